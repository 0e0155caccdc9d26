// Stand-in for the app's backend (not available): one parsed HTTP request (query, form, multipart, cookies).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Request {
    final HttpExchange exchange;
    final String method;
    final String path;
    /** Text parameters from the query string and the body (body wins). */
    final Map<String, String> params = new HashMap<>();
    /** File parts of a multipart body, by part name. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> cookies = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseUrlEncoded(query, params);
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        if (method.equals("POST") || method.equals("PUT")) {
            byte[] body = readAll(exchange.getRequestBody());
            String type = header("Content-Type");
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            }
        }
    }

    String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    long longParam(String name, long fallback) {
        try {
            return Long.parseLong(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The app's chat stream URL-encodes every multipart text value (SseMessenger.openStream); undo it. */
    void urlDecodeParams() {
        params.replaceAll((k, v) -> decode(v));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            addPart(headers, content);
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String disposition = "", type = "";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) disposition = line;
            if (lower.startsWith("content-type:")) type = lower.substring(13).trim();
        }
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(disposition);
        if (!name.find()) return;
        if (disposition.contains("filename=\"")) {
            files.put(name.group(1), content);
            return;
        }
        String text = new String(content, StandardCharsets.UTF_8);
        // Retrofit with the Gson converter sends @Part String values as a JSON string literal.
        if (type.startsWith("application/json") && text.startsWith("\"")) {
            try {
                text = LocalServer.GSON.fromJson(text, String.class);
            } catch (RuntimeException ignored) {
                // keep the raw text
            }
        }
        params.put(name.group(1), text);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
