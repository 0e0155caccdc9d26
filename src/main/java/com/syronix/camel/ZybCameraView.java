package com.syronix.camel;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Size;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.syronix.camel.cameraview.CameraView;

import app.camera.callbacks.OrientationSensorListener;
import app.camera.callbacks.PictureProcessor;
import app.camera3.Camera2Controller;
import app.camera3.CameraSize;
import app.camerakit.CamelConfig;
import app.camerakit.CameraListener;
import app.camerakit.DeviceMoveCallback;
import app.camerakit.FocusListener;
import app.camerakit.PreviewListener;
import app.camerakit.StatisticsCallback;
import app.camerakit.TakePictureListener;
import app.camerakit.TouchMoveListener;

/**
 * The camera preview of the camera pages: a camel {@link CameraView} and the listeners of its
 * events. Pictures are written to the photo path; the PictureProcessor of this view gets them.
 */
public class ZybCameraView extends GestureLayout {
    public static final Logger LOG = LoggerFactory.getLogger("ZybCameraViewDebug");

    /** Times of one camera start, from start to first frame and capture. */
    public static class EventRecorder {
        public final Logger log = LoggerFactory.getLogger("CameraEventRecorder");
        public long startTime;
        public long previewStartTime;
        public long openStartTime;
        public long openEndTime;
        public long firstFrameTime;
        public long captureTime;
        public long captureEndTime;
        public int facing;
        public Boolean permissionGranted;
        public Boolean pictureSaved;

        public synchronized void onPermissionResult(boolean granted) {
            permissionGranted = granted;
            log.i("onPermissionResult " + granted);
        }

        /** A picture is being processed. */
        public synchronized void begin() {
            captureTime = android.os.SystemClock.elapsedRealtime();
            pictureSaved = null;
        }

        public synchronized void setResult(boolean saved) {
            pictureSaved = saved;
        }

        public synchronized void end() {
            captureEndTime = android.os.SystemClock.elapsedRealtime();
            log.i("picture " + pictureSaved + " in " + (captureEndTime - captureTime) + "ms");
        }
    }

    /** The preview surface and capture settings. */
    public final CameraView cameraView;
    /** Shake (refocus) and level sensing. */
    public final OrientationSensorListener orientationSensor = new OrientationSensorListener();
    public EventRecorder eventRecorder = new EventRecorder();
    /** Sensor events are ignored while set. */
    public boolean sensorsPaused;
    /** Pictures may be turned upright in place rather than by an EXIF tag. */
    public boolean turnInPlace = true;
    /** Where the next picture is written. */
    public String photoPath;
    /** Time of the last autofocus request (elapsedRealtime). */
    public long lastFocusTime;
    /** Pending preview-timeout task. */
    public Runnable previewTimeoutTask;
    public CameraListener cameraListener;
    public PreviewListener previewListener;
    public FocusListener focusListener;
    public TakePictureListener takePictureListener;
    public DeviceMoveCallback deviceMoveCallback;
    public TouchMoveListener touchMoveListener;
    public StatisticsCallback statisticsCallback;
    public CamelConfig camelConfig = new CamelConfig();
    public boolean restartPreviewAfterCapture;
    public boolean radicalCaptureMode;
    /** A picture was asked for and has not arrived yet. */
    public volatile boolean capturing;
    /** The zoom of the preview, 1 showing the whole sensor. */
    public float zoom = 1f;

    public ZybCameraView(Context context) {
        this(context, null);
    }

    public ZybCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZybCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cameraView = new CameraView(context, this);
        cameraView.callback.processors.add(new PictureProcessor(this));
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        OrientationSensorListener sensors = orientationSensor;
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
        focusListener = listener;
    }

    public void setTakePictureListener(TakePictureListener listener) {
        takePictureListener = listener;
    }

    public void setCameraListener(CameraListener listener) {
        cameraListener = listener;
    }

    public void setPreviewListener(PreviewListener listener) {
        previewListener = listener;
    }

    public void setDeviceMoveCallback(DeviceMoveCallback callback) {
        deviceMoveCallback = callback;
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
        cameraView.blackScreenDetector.enabled = enable;
    }

    public CameraView getCameraView() {
        return cameraView;
    }

    public int getFlashMode() {
        return cameraView.getFlash();
    }

    /** The preview size of the open camera (landscape: width is the long side). */
    public Size getPreviewSize() {
        CameraSize size = cameraView.controller == null ? null : cameraView.controller.getPreviewSize();
        return size == null || size.width == 0 ? new Size(1440, 1080) : new Size(size.width, size.height);
    }

    public void setFacing(int facing) {
        cameraView.facing = facing;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /** Focuses at (x, y), given as fractions of the preview's width and height. */
    public void focusAt(float x, float y) {
        lastFocusTime = android.os.SystemClock.elapsedRealtime();
        if (cameraView.controller != null) {
            cameraView.controller.setFocusPoint(x, y);
        }
    }

    @Override
    public void onSingleTap() {
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onLongPress() {
    }

    /** A tap at (x, y), fractions of this view's size: the camera focuses there. */
    @Override
    public void onScroll(float x, float y) {
        focusAt(x, y);
    }

    /** A pinch step scaling the preview by ratio. */
    @Override
    public void onZoom(float ratio) {
        if (cameraView.controller instanceof Camera2Controller) {
            zoom = Math.max(1f, Math.min(((Camera2Controller) cameraView.controller).maxZoom(), zoom * ratio));
            cameraView.controller.setZoom(zoom);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cameraView.stop();
        // The back end and its thread go with the view; a new one opens when it is started again.
        if (cameraView.controller != null) {
            cameraView.controller.release();
            cameraView.controller = null;
        }
        super.onDetachedFromWindow();
    }
}
