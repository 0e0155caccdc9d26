package com.dradenor.camera.entity;

import android.os.Binder;

/**
 * Carries image bytes to another page through a Bundle's binder slot, which has no size limit
 * inside one process.
 */
public class IntentTransmitBinder extends Binder {
    public byte[] byteArray;
}
