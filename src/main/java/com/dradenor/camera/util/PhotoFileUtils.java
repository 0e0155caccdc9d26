package com.dradenor.camera.util;

import com.dradenor.camera.entity.PhotoId;

import java.io.File;

import app.AppContext;

public final class PhotoFileUtils {
    private PhotoFileUtils() {
    }

    /** The capture file of the given page, under the app's files dir. */
    public static File getPhotoFile(PhotoId photoId) {
        File dir = new File(AppContext.application.getFilesDir(), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, photoId.name() + "_capture_photo.jpg");
    }
}
