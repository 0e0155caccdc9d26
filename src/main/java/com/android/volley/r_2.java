/*
 * Reads a whole HttpResponse body into a byte array using buffers from ResponseBufferPool,
 * following the same steps as k_2.a but starting from the response.
 */
package com.android.volley;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

import http.PooledByteArrayOutputStream;
import http.ResponseBufferPool;

public abstract class r_2 {
    public static byte[] a(HttpResponse httpResponse) {
        try {
            HttpEntity entity = httpResponse.getEntity();
            PooledByteArrayOutputStream outputStream = new PooledByteArrayOutputStream(ResponseBufferPool.get(), (int) entity.getContentLength());
            byte[] buffer = null;
            try {
                InputStream content = entity.getContent();
                if (content == null) {
                    // A null content stream raises l_2(0) rather than returning an empty array.
                    throw new l_2(0);
                }
                buffer = ResponseBufferPool.get().getBuffer(1024);
                while (true) {
                    int read = content.read(buffer);
                    if (read == -1) {
                        return outputStream.toByteArray();
                    }
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                // Consuming the entity, returning the buffer and closing the stream happen on
                // every exit; a consume failure goes to i0_2.e and is not rethrown.
                try {
                    entity.consumeContent();
                } catch (IOException unused) {
                    i0_2.e("Error occured when calling consumingContent");
                }
                ResponseBufferPool.get().returnBuffer(buffer);
                outputStream.close();
            }
        } catch (Throwable th) {
            // Rethrows the throwable unchanged, checked exceptions included, without declaring
            // them.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
