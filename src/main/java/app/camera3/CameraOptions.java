package app.camera3;

import android.content.Context;

import app.vision.MultiHandler;

/**
 * Mutable holder with public fields and no defaults beyond Java's.
 */
public final class CameraOptions {

    public boolean enabled;

    public int rotation;

    public MultiHandler size;

    public CameraViewImpl settings;

    public Context context;

}
