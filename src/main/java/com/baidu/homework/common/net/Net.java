/*
 * Sends the app's request models through one shared Volley queue and turns each JSON reply into
 * the model's class. init and setCommonParams fill a shared map of common params that each request
 * copies when it is built, so a later change does not reach requests already made. post sends a
 * GET with the params in the url or a POST form, and postFileList sends a multipart POST.
 * ModelRequest adds the session cookie and reads errNo from the reply: the success listener gets
 * the parsed data, and the error listener gets a NetError.
 */
package com.baidu.homework.common.net;

import android.content.Context;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.config3.SecureConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's Volley client for the request models ({@link InputBase}): every request carries the
 * common params and a signed-in user's session, and the reply envelope {errNo, errMsg, data} is
 * unwrapped into the model class.
 */
public final class Net {
    /**
     * One Gson, shared by every request, parses the data field into the model class.
     */
    private static final Gson GSON = new Gson();
    /**
     * Access is locked on the map itself. A LinkedHashMap keeps the order in which keys were first
     * put, so a repeated key keeps its place but takes the latest value.
     */
    private static final Map<String, String> commonParams = new LinkedHashMap<>();
    /**
     * Made once by queue() on the application context, so the queue holds no activity.
     */
    private static RequestQueue requestQueue;

    private Net() {
    }

    public static void init(Context context, Map<String, String> params) {
        synchronized (commonParams) {
            // With null params nothing is added, but the queue is still created.
            if (params != null) {
                commonParams.putAll(params);
            }
        }
        queue(context);
    }

    public static void setCommonParams(String key, String value) {
        synchronized (commonParams) {
            // A null value is stored as an empty string, so the url builder and the form never get
            // a null.
            commonParams.put(key, value == null ? "" : value);
        }
    }

    private static Map<String, String> commonParams() {
        synchronized (commonParams) {
            // Returns a copy, so callers can add to it without the lock and without changing the
            // shared map.
            return new LinkedHashMap<>(commonParams);
        }
    }

    /**
     * Synchronized on the class, so two first calls at the same time cannot make two queues.
     */
    private static synchronized RequestQueue queue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /** Appends the common params and the given ones, each only when the url does not carry it yet. */
    public static String appendUniqueCommonParamsForUrl(String url, Map<String, String> params) {
        // The request's params are put after the common ones, so on the same key the request wins:
        // common vc=5 with params vc=6 sends vc=6.
        Map<String, String> all = commonParams();
        if (params != null) {
            all.putAll(params);
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            if (uri.getQueryParameter(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /** Sends the model with its own method (__method: 0 GET with the params in the url, 1 POST as a form). */
    public static <T> Request<T> post(Context context, InputBase input, SuccessListener<T> successListener, ErrorListener errorListener) {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Object> inputParams = input.getParams();
        if (inputParams != null) {
            for (Map.Entry<String, Object> entry : inputParams.entrySet()) {
                // A null value is sent as an empty string; any other value goes through
                // String.valueOf, so 3 becomes "3".
                params.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        // toString is the full address; its query is left out, the params are sent from getParams.
        String url = input.toString();
        int query = url.indexOf('?');
        if (query >= 0) {
            url = url.substring(0, query);
        }
        ModelRequest<T> request;
        // Only __method 1 posts; every other value is sent as a GET.
        if (input.__method == 1) {
            Map<String, String> form = commonParams();
            form.putAll(params);
            request = new ModelRequest<>(Request.Method.POST, url, form, input.__aClass, successListener, errorListener);
        } else {
            // A GET gets a null form. Volley then sends no body, and every param travels in the
            // url.
            request = new ModelRequest<>(Request.Method.GET, appendUniqueCommonParamsForUrl(url, params), null,
                    input.__aClass, successListener, errorListener);
        }
        queue(context).add(request);
        return request;
    }

    /** Sends the model's params and the files as one multipart POST; file i goes under the part name names[i]. */
    public static <T> Request<T> postFileList(Context context, InputBase input, List<String> names, List<File> files,
                                              SuccessListener<T> successListener, ErrorListener errorListener) {
        // Common params come first and the model's params overwrite them on the same key, as in
        // post.
        Map<String, String> form = commonParams();
        Map<String, Object> inputParams = input.getParams();
        if (inputParams != null) {
            for (Map.Entry<String, Object> entry : inputParams.entrySet()) {
                form.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        String url = input.toString();
        int query = url.indexOf('?');
        if (query >= 0) {
            url = url.substring(0, query);
        }
        ModelRequest<T> request = new ModelRequest<>(Request.Method.POST, url, form, input.__aClass, successListener, errorListener);
        // Setting files switches both the content type and the body to multipart. names needs an
        // entry for each index of files, or getBody fails on fileNames.get(i).
        request.fileNames = names;
        request.files = files;
        queue(context).add(request);
        return request;
    }

    public abstract static class SuccessListener<T> {
        public abstract void onResponse(T response);
    }

    public abstract static class ErrorListener {
        public abstract void onErrorResponse(NetError e);
    }

    private static final class ModelRequest<T> extends Request<T> {
        private final Map<String, String> form;
        private final Class<?> modelClass;
        private final SuccessListener<T> successListener;
        /**
         * One random boundary per request, used in both the Content-Type header and the body, so
         * the two always match.
         */
        private final String boundary = UUID.randomUUID().toString();
        List<String> fileNames;
        List<File> files;

        ModelRequest(int method, String url, Map<String, String> form, Class<?> modelClass,
                     SuccessListener<T> successListener, ErrorListener errorListener) {
            // A NetError made in parseNetworkResponse reaches here as the cause of a VolleyError
            // and is unwrapped. Any other failure, such as a timeout, is wrapped in a new
            // NetError.
            super(method, url, error -> {
                if (errorListener != null) {
                    Throwable cause = error.getCause();
                    errorListener.onErrorResponse(cause instanceof NetError ? (NetError) cause : new NetError(error));
                }
            });
            this.form = form;
            this.modelClass = modelClass;
            this.successListener = successListener;
        }

        @Override
        protected Map<String, String> getParams() {
            return form;
        }

        /** A signed-in user's session goes as the cookie, as on the app's other business calls (ServiceLocator). */
        @Override
        public Map<String, String> getHeaders() {
            String uss = SecureConfig.readPassportUss();
            // Without a stored session no header is sent, and the server treats the request as
            // signed out.
            return uss.isBlank() ? Collections.emptyMap() : Collections.singletonMap("Cookie", "zybuss=" + uss);
        }

        @Override
        public String getBodyContentType() {
            return files == null ? super.getBodyContentType() : "multipart/form-data; boundary=" + boundary;
        }

        @Override
        public byte[] getBody() throws com.android.volley.AuthFailureError {
            if (files == null) {
                return super.getBody();
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (Map.Entry<String, String> entry : form.entrySet()) {
                    // Each form field becomes one text part, written as UTF-8.
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
                }
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileNames.get(i)
                            + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    // The whole file is read into memory. A read failure is raised as
                    // AuthFailureError, the only checked exception getBody may throw.
                    out.write(Files.readAllBytes(file.toPath()));
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
                // The closing delimiter ends with two dashes, which marks the end of the multipart
                // body.
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                return out.toByteArray();
            } catch (IOException e) {
                throw new com.android.volley.AuthFailureError("cannot read the files to upload", e);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // Uses the charset named in the Content-Type header, or utf-8 when there is none.
                String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8")));
                JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
                // A reply without errNo counts as success. {"errNo":3,"errMsg":"x"} becomes
                // NetError(3, "x"); 3 is BindingUtils.ERRNO_SESSION_INVALID.
                int errNo = envelope.has("errNo") ? envelope.get("errNo").getAsInt() : 0;
                if (errNo != 0) {
                    String errMsg = envelope.has("errMsg") ? envelope.get("errMsg").getAsString() : "";
                    return Response.error(new VolleyError(new NetError(errNo, errMsg)));
                }
                JsonElement data = envelope.get("data");
                // A missing or JSON-null data field gives success with a null model. The cast is
                // unchecked, so modelClass must match T or the listener's code fails.
                T model = data == null || data.isJsonNull() ? null : (T) GSON.fromJson(data, modelClass);
                return Response.success(model, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // A body that is not a JSON object, or a data field that does not fit the class,
                // reaches the error listener as a NetError wrapping this ParseError.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            // Volley delivers here on the main thread.
            if (successListener != null) {
                successListener.onResponse(response);
            }
        }
    }
}
