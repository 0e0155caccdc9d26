/*
 * Keeps a process-wide map of debug strings by key, and every write goes through one shared lock.
 * appendValue builds a dash-joined history per key and trims it when it grows too long, while the
 * put methods overwrite the stored value.
 */
package app.camera3;

import java.util.HashMap;

public final class CameraDebugInfo {

    public static final CameraDebugInfo instance = new CameraDebugInfo();

    public final HashMap<String, String> values = new HashMap<>();
    public final Object lock = new Object();

    /**
     * With a positive length and a longer result, the first length/2 characters are cut once; for
     * example, length 1000 and a 1005-char result leaves 505. A length of zero or less never
     * trims.
     */
    public final void appendValue(int length, String key, String value) {
        StringBuilder result;
        synchronized (lock) {
            if(values.containsKey(key)) {
                result = new StringBuilder(values.get(key)).append('-').append(value);
            } else {
                result = new StringBuilder(value);
            }
            if(length > 0 && result.length() > length) {
                result.delete(0, length/2);
            }
            values.put(key, result.toString());
        }
    }

    public final void append(String key, String value) {
        appendValue(1000, key, value);
    }

    public final void putPreviewAndPictureSizes(CameraSize previewSize, CameraSize pictureSize) {
        putString("PRE_WIDTH", previewSize.width + "");
        putString("PRE_HEIGHT", previewSize.height + "");
        putString("PIC_WIDTH", pictureSize.width + "");
        putString("PIC_HEIGHT", pictureSize.height + "");
    }

    public final void putInt(int value, String key) {
        synchronized (lock) {
            values.put(key, value + "");
        }
    }

    public final void putString(String key, String value) {
        // A null value is dropped, so the key keeps its previous entry.
        if(value == null) {
            return;
        }
        synchronized (lock) {
            values.put(key, value);
        }
    }
}
