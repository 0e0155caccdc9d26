/*
 * Base request that owns its URL and an extra-header map, and encodes POST parameters as a form
 * body. getUrl filters the stored URL through NetController.filterUrl on every call, so a setUrl
 * call changes what the next getUrl returns. getHeaders merges the superclass headers into that
 * same map. A marker ending in -queue-take triggers prepareUrl, which does nothing at this level.
 */
package com.android.volley;

import com.baidu.homework.common.net.NetController;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;

import text.StringConcat;

public abstract class d_2 extends u_2 {
    private HashMap<String, String> mBaseHashHeaders;
    private String mBaseUrl;

    public d_2(int i, String str, x_2 errorListener) {
        super(i, str, errorListener);
        // b_2.a() returns e rather than the inherited value, so setting e to 2500 makes the policy
        // report 2500; left alone, it would report 0.
        b_2 retryPolicy = new b_2();
        retryPolicy.e = 2500;
        setRetryPolicy(retryPolicy);
        this.mBaseUrl = str;
        this.mBaseHashHeaders = new HashMap<>();
    }

    @Override // com.android.volley.u_2
    public void addMarker(String str) {
        super.addMarker(str);
        // The cache dispatcher's cache-queue-take marker matches this check, so prepareUrl runs a
        // second time right after that dispatcher's own direct call.
        if (str != null && str.endsWith("-queue-take")) {
            prepareUrl();
        }
    }

    public void addRequestHeader(String str, String str2) {
        removeRequestHeader(str);
        this.mBaseHashHeaders.put(str, str2);
    }

    public j0_2 asZybRequestAdapter() {
        return new j0_2(this);
    }

    public void deliverCancel() {
    }

    public void deliverDownloadProgress(long j, long j2) {
    }

    @Override // com.android.volley.u_2
    public Map getHeaders() {
        // Superclass headers are copied into the stored map itself, so they persist across calls
        // and replace same-named headers added with addRequestHeader.
        HashMap<String, String> hashMap = this.mBaseHashHeaders;
        hashMap.putAll(super.getHeaders());
        return hashMap;
    }

    @Override // com.android.volley.u_2
    public byte[] getPostBody() throws a_2 {
        Map<String, String> postParams = getPostParams();
        if (postParams != null && postParams.size() > 0) {
            String postParamsEncoding = getPostParamsEncoding();
            StringBuilder sb = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : postParams.entrySet()) {
                    if (!NetController.isForbiddenKey(entry.getKey())) {
                        sb.append(URLEncoder.encode(entry.getKey(), postParamsEncoding));
                        sb.append('=');
                        sb.append(URLEncoder.encode(entry.getValue(), postParamsEncoding));
                        // Every kept pair ends with '&', so parameters a=1 and b=2 give "a=1&b=2&"
                        // in map iteration order. If every key is forbidden, the body is an empty
                        // array, not null; null or empty parameters give null.
                        sb.append('&');
                    }
                }
                return sb.toString().getBytes(postParamsEncoding);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(StringConcat.concat("Encoding not supported: ", postParamsEncoding), e);
            }
        }
        return null;
    }

    @Override // com.android.volley.u_2
    public String getUrl() {
        return NetController.filterUrl(this.mBaseUrl);
    }

    @Override // com.android.volley.u_2
    public void prepareUrl() {
    }

    public byte[] preHandleResponse(HttpResponse httpResponse) throws IOException, l_2 {
        // A response without an entity yields an empty array rather than null.
        if (httpResponse.getEntity() != null) {
            return k_2.a(httpResponse.getEntity());
        }
        return new byte[0];
    }

    public void removeRequestHeader(String str) {
        this.mBaseHashHeaders.remove(str);
    }

    public void setUrl(String str) throws IllegalStateException {
        this.mBaseUrl = str;
    }
}
