/*
 * Reads photo quality and width preferences once, when the class first initialises, and keeps
 * quality and width as static finals for the rest of the process.
 */
package app.touch;

import com.gardera.quizai.lib_homework.perference.CommonPreference;

import app.storage.KeyValueStore;

public abstract class ImageQualityConfig {
    public static final int photoQuality = KeyValueStore.getInt(CommonPreference.PHOTO_QUALITY);
    public static final int photoWidth;

    static {
        // The remaining preferences are read but not stored.
        KeyValueStore.getInt(CommonPreference.PHOTO_QUALITY_WHOLE);
        KeyValueStore.getInt(CommonPreference.PHOTO_QUALITY_CORRECT);
        Math.pow(KeyValueStore.getInt(CommonPreference.PHOTO_WIDTH), 2);
        // Assigned only here; because the field is final, a later change to the PHOTO_WIDTH
        // preference is not seen until the process restarts.
        photoWidth = KeyValueStore.getInt(CommonPreference.PHOTO_WIDTH);
        KeyValueStore.getInt(CommonPreference.PHOTO_WIDTH);
        KeyValueStore.getInt(CommonPreference.PHOTO_WIDTH_WHOLE);
        KeyValueStore.getInt(CommonPreference.PHOTO_WIDTH_CORRECT);
    }
}
