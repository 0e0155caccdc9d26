package com.dradenor.camera.util;

public final class CameraStatisticUtil {
    private CameraStatisticUtil() {
    }

    /** The params followed by the extra key/value pairs; a null params array counts as empty. */
    public static String[] mergeNLogParam(String[] params, String... extra) {
        int size = params == null ? 0 : params.length;
        String[] merged = new String[size + extra.length];
        if (size > 0) {
            System.arraycopy(params, 0, merged, 0, size);
        }
        System.arraycopy(extra, 0, merged, size, extra.length);
        return merged;
    }
}
