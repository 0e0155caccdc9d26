/*
 * Holds integer identifiers named for camera views and camera option values.
 */
package com.syronix.camel;

/**
 * The names surface_view and texture_view also appear in R$layout with different values, because
 * id and layout identifiers are kept apart.
 */
public final class R$id {
    public static final int auto = 2131362358;
    public static final int back = 2131362363;
    public static final int front = 2131362629;
    public static final int internal_camera_view = 2131362708;
    public static final int off = 2131363107;
    public static final int on = 2131363111;
    public static final int redEye = 2131363157;
    public static final int surface_view = 2131363298;
    public static final int texture_view = 2131363338;
    public static final int torch = 2131363357;
}
