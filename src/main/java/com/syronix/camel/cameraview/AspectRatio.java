package com.syronix.camel.cameraview;

import app.camera3.CameraSize;

/**
 * A width:height ratio such as 4:3, kept with its long side as n and its short side as u.
 */
public final class AspectRatio {
    public final int n;
    public final int u;

    private AspectRatio(int x, int y) {
        this.n = x;
        this.u = y;
    }

    public static AspectRatio e(int x, int y) {
        return new AspectRatio(x, y);
    }

    /** True when the size has this ratio, in either orientation. */
    public boolean matches(CameraSize size) {
        return size.width * u == size.height * n || size.height * u == size.width * n;
    }

    @Override
    public String toString() {
        return n + ":" + u;
    }
}
