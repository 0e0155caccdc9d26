/*
 * Lists the integer identifiers of the custom attributes that configure a camera view.
 */
package com.syronix.camel;

/**
 * Each value matches one entry of R$styleable.CameraView, in the same order.
 */
public final class R$attr {
    public static final int adjustViewBounds = 2130968623;
    public static final int aspectRatio = 2130968689;
    public static final int facing = 2130969180;
    public static final int flash = 2130969192;
    public static final int forceLegacyCamera = 2130969241;
    public static final int minExpandHeight = 2130969599;
    public static final int minExpandWidth = 2130969600;
    public static final int scaleEnable = 2130969804;
    public static final int useMultithread = 2130970169;
}
