package com.syronix.camel;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.AttributeSet;
import android.util.Size;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.syronix.camel.cameraview.CameraView;
import com.tencent.mars.xlog.Log;

import app.camera.callbacks.OrientationSensorListener;
import app.camerakit.CamelConfig;
import app.camerakit.CameraListener;
import app.camerakit.DeviceMoveCallback;
import app.camerakit.FocusListener;
import app.camerakit.PreviewListener;
import app.camerakit.StatisticsCallback;
import app.camerakit.TakePictureListener;
import app.camerakit.TouchMoveListener;

/**
 * The camera preview of the camera pages, on android.hardware.camera2. A device without a camera
 * (or without the permission) is a normal state: the view stays empty and {@link #isCameraOpened()}
 * stays false.
 */
public class ZybCameraView extends FrameLayout {
    private static final String TAG = "ZybCameraView";
    public static final Logger R_2 = LoggerFactory.getLogger("ZybCameraViewDebug");

    /** Times of one camera start, from start to first frame and capture. */
    public static class EventRecorder {
        public final Logger log = LoggerFactory.getLogger("CameraEventRecorder");
        public long startTime;
        public long previewStartTime;
        public long openStartTime;
        public long openEndTime;
        public long firstFrameTime;
        public long captureTime;
        public int facing;
        public Boolean permissionGranted;

        public synchronized void onPermissionResult(boolean granted) {
            permissionGranted = granted;
            log.i("onPermissionResult " + granted);
        }
    }

    /** The preview surface and capture settings. */
    public final CameraView y;
    /** Shake (refocus) and level sensing. */
    public final OrientationSensorListener z = new OrientationSensorListener();
    public EventRecorder M = new EventRecorder();
    /** Sensor events are ignored while set. */
    public boolean N;
    /** Time of the last autofocus request (elapsedRealtime). */
    public long E;
    /** Pending preview-timeout task. */
    public Runnable Q;
    public CameraListener F;
    public PreviewListener G;
    public FocusListener H;
    public TakePictureListener I;
    public DeviceMoveCallback J;
    public TouchMoveListener touchMoveListener;
    public StatisticsCallback statisticsCallback;
    public CamelConfig camelConfig = new CamelConfig();
    public boolean restartPreviewAfterCapture;
    public boolean radicalCaptureMode;
    private Size previewSize = new Size(1440, 1080);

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
        y = new CameraView(context, this);
        addView(y, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        OrientationSensorListener sensors = z;
        sensors.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensors.sensorManager != null) {
            sensors.accelerometer = sensors.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensors.magnetometer = sensors.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensors.gyroscope = sensors.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
        sensors.gyroEnabled = sensors.magnetometer != null;
        sensors.accelValues = new float[3];
        sensors.prevAccelValues = new float[3];
        sensors.magValues = new float[3];
        sensors.rotationMatrix = new float[9];
        sensors.inclinationMatrix = new float[9];
        sensors.orientationAngles = new float[3];
        sensors.listener = this;
    }

    public void setFocusListener(FocusListener listener) {
        H = listener;
    }

    public void setTakePictureListener(TakePictureListener listener) {
        I = listener;
    }

    public void setCameraListener(CameraListener listener) {
        F = listener;
    }

    public void setPreviewListener(PreviewListener listener) {
        G = listener;
    }

    public void setDeviceMoveCallback(DeviceMoveCallback callback) {
        J = callback;
    }

    public void setTouchMoveListener(TouchMoveListener listener) {
        touchMoveListener = listener;
    }

    public void setStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public void setRestartPreviewAfterCapture(boolean restart) {
        restartPreviewAfterCapture = restart;
    }

    public void setRadicalCaptureMode(boolean radical) {
        radicalCaptureMode = radical;
    }

    public void setCamelConfig(CamelConfig config) {
        camelConfig = config;
    }

    /** Turns the black-preview detection on or off. */
    public void setEnableDetect(boolean enable) {
        y.A.enabled = enable;
    }

    public int getFlashMode() {
        return y.getFlash();
    }

    /** The preview size of the open camera (landscape: width is the long side). */
    public Size getPreviewSize() {
        return previewSize;
    }

    public void setFacing(int facing) {
        this.facing = facing;
        y.facing = facing;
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

    /** The smallest output size that covers the configured minimum, else the largest one. */
    private void choosePreviewSize(CameraCharacteristics characteristics) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map == null ? null : map.getOutputSizes(SurfaceTexture.class);
        if (sizes == null || sizes.length == 0) {
            return;
        }
        Size best = null;
        Size largest = sizes[0];
        for (Size size : sizes) {
            if ((long) size.getWidth() * size.getHeight() > (long) largest.getWidth() * largest.getHeight()) {
                largest = size;
            }
            if (size.getWidth() >= camelConfig.minWidth && size.getHeight() >= camelConfig.minHeight
                    && (best == null || (long) size.getWidth() * size.getHeight() < (long) best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        previewSize = best != null ? best : largest;
    }

    private String findCameraId(CameraManager manager) {
        int wanted = facing == 1 ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer lens = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lens != null && lens == wanted) {
                    choosePreviewSize(characteristics);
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
