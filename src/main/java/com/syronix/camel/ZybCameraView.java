package com.syronix.camel;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tencent.mars.xlog.Log;

/**
 * The camera preview of the camera pages, on android.hardware.camera2. A device without a camera
 * (or without the permission) is a normal state: the view stays empty and {@link #isCameraOpened()}
 * stays false.
 */
public class ZybCameraView extends FrameLayout {
    private static final String TAG = "ZybCameraView";

    /** 0 = back camera, 1 = front camera. */
    private int facing = 0;
    private String photoPath;
    private CameraDevice cameraDevice;

    public ZybCameraView(Context context) {
        this(context, null);
    }

    public ZybCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZybCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    /** Where the next picture is written. */
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isCameraOpened() {
        return cameraDevice != null;
    }

    /** Opens the camera of the chosen facing; returns false when there is none to open. */
    public boolean start() {
        if (cameraDevice != null) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "start: no camera permission");
            return false;
        }
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        String cameraId = manager == null ? null : findCameraId(manager);
        if (cameraId == null) {
            Log.i(TAG, "start: no camera on this device");
            return false;
        }
        try {
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    cameraDevice = camera;
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    Log.e(TAG, "camera error " + error);
                    camera.close();
                    cameraDevice = null;
                }
            }, getHandler());
            return true;
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "start: " + e);
            return false;
        }
    }

    /** Closes the camera; safe to call when it is not open. */
    public void stop() {
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    private String findCameraId(CameraManager manager) {
        int wanted = facing == 1 ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager.getCameraIdList()) {
                Integer lens = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lens != null && lens == wanted) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "findCameraId: " + e);
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
