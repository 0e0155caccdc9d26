/*
 * Collects the camera view's attribute identifiers into one array and gives each attribute's index
 * within it.
 */
package com.syronix.camel;

public final class R$styleable {
    /**
     * Each CameraView_ constant indexes this array and the TypedArray returned by
     * obtainStyledAttributes; e.g. CameraView_facing is 2, the position of R$attr.facing.
     */
    public static final int[] CameraView = {2130968623, 2130968689, 2130969180, 2130969192, 2130969241, 2130969599, 2130969600, 2130969804, 2130970169};
    public static final int CameraView_adjustViewBounds = 0;
    public static final int CameraView_aspectRatio = 1;
    public static final int CameraView_facing = 2;
    public static final int CameraView_flash = 3;
    public static final int CameraView_forceLegacyCamera = 4;
    public static final int CameraView_minExpandHeight = 5;
    public static final int CameraView_minExpandWidth = 6;
    public static final int CameraView_scaleEnable = 7;
    public static final int CameraView_useMultithread = 8;
}
