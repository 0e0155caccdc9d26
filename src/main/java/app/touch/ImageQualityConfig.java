package app.touch;

import com.gardera.quizai.lib_homework.perference.CommonPreference;

import sa.PrefUtil;

/**
 * Quality and width are read once, when the class is initialised. Later preference changes are not
 * seen while the process lives.
 */
public abstract class ImageQualityConfig {
    public static final int photoQuality = PrefUtil.getInt(CommonPreference.PHOTO_QUALITY);
    public static final int photoWidth;

    static {
        // The remaining preferences are read but not stored.
        PrefUtil.getInt(CommonPreference.PHOTO_QUALITY_WHOLE);
        PrefUtil.getInt(CommonPreference.PHOTO_QUALITY_CORRECT);
        Math.pow(PrefUtil.getInt(CommonPreference.PHOTO_WIDTH), 2);
        photoWidth = PrefUtil.getInt(CommonPreference.PHOTO_WIDTH);
        PrefUtil.getInt(CommonPreference.PHOTO_WIDTH);
        PrefUtil.getInt(CommonPreference.PHOTO_WIDTH_WHOLE);
        PrefUtil.getInt(CommonPreference.PHOTO_WIDTH_CORRECT);
    }
}
