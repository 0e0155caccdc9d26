package com.dradenor.camera.statics;

/**
 * Timing of one camera session: when the ask camera was opened and when its preview was ready.
 */
public class CameraStatistic {
    private static final CameraStatistic INSTANCE = new CameraStatistic();

    /** Where the crop page was opened from ("1" = camera capture). */
    public static String CROP_FROM = "";
    public static long sPreviewReadyTime = 0L;

    private long askCameraClickTime = 0L;

    public static CameraStatistic getInstance() {
        return INSTANCE;
    }

    public void reset() {
        askCameraClickTime = 0L;
        sPreviewReadyTime = 0L;
    }

    public void setAskCameraClickTime(long time) {
        askCameraClickTime = time;
    }

    public long getAskCameraClickTime() {
        return askCameraClickTime;
    }
}
