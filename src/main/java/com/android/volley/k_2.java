/*
 * Byte helpers for HTTP entities: a reads a whole entity body into an array using pooled buffers,
 * and b reads the charset from a Content-Type header.
 */
package com.android.volley;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpEntity;

import http.EntityBufferPool;
import http.PooledByteArrayOutputStream;

public abstract class k_2 {
    public static byte[] a(HttpEntity httpEntity) {
        try {
            PooledByteArrayOutputStream outputStream = new PooledByteArrayOutputStream(EntityBufferPool.get(), (int) httpEntity.getContentLength());
            byte[] buffer = null;
            try {
                InputStream content = httpEntity.getContent();
                if (content == null) {
                    // A null content stream raises l_2 rather than yielding an empty array.
                    throw new l_2();
                }
                buffer = EntityBufferPool.get().getBuffer(1024);
                while (true) {
                    int read = content.read(buffer);
                    if (read == -1) {
                        return outputStream.toByteArray();
                    }
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                try {
                    httpEntity.consumeContent();
                } catch (IOException unused) {
                    i0_2.e("Error occured when calling consumingContent");
                }
                EntityBufferPool.get().returnBuffer(buffer);
                outputStream.close();
            }
        } catch (Throwable th) {
            // Rethrows the throwable unchanged, checked exceptions included, though the method
            // declares none.
            throw sneakyThrow(th);
        }
    }

    public static String b(Map map) {
        if (map != null) {
            String str = (String) map.get("Content-Type");
            if (str != null) {
                String[] split = str.split(";");
                // Index 0 is the media type, so parameters start at 1. For example, "text/html;
                // charset=ISO-8859-1" yields ISO-8859-1, while a missing map, header or charset
                // gives UTF-8.
                for (int i = 1; i < split.length; i++) {
                    String[] split2 = split[i].trim().split("=");
                    if (split2.length == 2 && split2[0].equals("charset")) {
                        return split2[1];
                    }
                }
            }
            return "UTF-8";
        }
        return "UTF-8";
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
