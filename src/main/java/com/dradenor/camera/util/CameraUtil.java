/*
 * Copies a gallery picture, read through the content resolver, into a file in 8 KB chunks.
 */
package com.dradenor.camera.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CameraUtil {
    private CameraUtil() {
    }

    /** Copies the picture at uri (from the gallery) into file. */
    public static void copyGalleryImage(Context context, Uri uri, File file) throws IOException {
        // Try-with-resources closes both streams even on failure. The output file is already
        // created or truncated before the null check below.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // The resolver may return null instead of throwing; this turns that into an
            // IOException.
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
