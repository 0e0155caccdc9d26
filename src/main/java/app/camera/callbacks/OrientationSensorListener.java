/*
 * Turns accelerometer and magnetometer events into two camera-view reactions: a shake check that
 * requests autofocus, and a tilt check that shows or hides the level guide on the hosting
 * fragment. The accelerometer pass accepts at most one sample per 70 ms and leaves its reading in
 * prevAccelValues. The magnetometer pass runs only while gyroEnabled is set and at most once per
 * 300 ms. It combines that reading with the field values into orientation angles, then zeroes both
 * arrays. The caller must allocate every float array before events arrive, since nothing here
 * creates them.
 */
package app.camera.callbacks;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.View;

import anim.AnimatorCallback;
import app.camera.BaseCameraFragment2;
import app.camerakit.DeviceMoveCallback;
import com.gardera.quizai.databinding.FragmentCameraBinding;
import com.syronix.camel.ZybCameraView;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

/**
 * 传感器用于测角度
 */
public final class OrientationSensorListener implements SensorEventListener {
    public static final Logger logger = LoggerFactory.getLogger("ZybCameraViewDebug");
    public float[] prevAccelValues;
    public long lastAccelTime;
    public float[] magValues;
    public long lastGyroTime;
    public SensorManager sensorManager;
    public Sensor accelerometer, magnetometer, gyroscope;
    public float[] accelValues;
    public float[] rotationMatrix;
    public float[] inclinationMatrix;
    public float[] orientationAngles;
    public ZybCameraView listener;
    public float lastX;
    public float lastY;
    public float lastZ;
    public long lastShakeTime;
    public boolean gyroEnabled;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long now = SystemClock.elapsedRealtime();
            long dt = now - lastAccelTime;
            // Events closer than 70 ms to the last accepted one are dropped, which also keeps dt
            // above zero for the division below.
            if (dt < 70) return;
            lastAccelTime = now;
            // 复制当前传感器数据
            for (int i = 0; i < 3; i++) accelValues[i] = event.values[i];
            float curX = accelValues[0], curY = accelValues[1], curZ = accelValues[2];
            float deltaX = curX - lastX, deltaY = curY - lastY, deltaZ = curZ - lastZ;
            lastX = curX;
            lastY = curY;
            lastZ = curZ;
            // Speed is the length of the change vector per millisecond, scaled by 8000. A change
            // of (2,0,0) over 100 ms gives 160 and counts as a shake, while (1,1,1) over 100 ms
            // gives about 138.6 and does not.
            double speed = (Math.sqrt(deltaZ * deltaZ + (deltaY * deltaY + deltaX * deltaX)) / dt) * 8000.0;
            // 检测抖动，抖动时触发自动对焦
            if (speed > 140) {
                if (listener != null) {
                    ZybCameraView view = (ZybCameraView) listener;
                    // Autofocus is requested at most once per 500 ms, timed through view.lastFocusTime, and
                    // not while view.sensorsPaused is set.
                    if (!view.sensorsPaused && SystemClock.elapsedRealtime() - view.lastFocusTime > 500L) {
                        view.cameraView.setAutoFocus(true);
                        view.lastFocusTime = SystemClock.elapsedRealtime();
                    }
                }
                lastShakeTime = SystemClock.elapsedRealtime();
            } else if (speed <= 140 && lastShakeTime > 0 && SystemClock.elapsedRealtime() - lastShakeTime > 300) {
                lastShakeTime = 0;
            }
            // The sample moves into prevAccelValues for the magnetometer pass, and accelValues is
            // zeroed for the next copy.
            for (int i = 0; i < 3; i++) {
                prevAccelValues[i] = accelValues[i];
                accelValues[i] = 0;
            }
        }

        if (gyroEnabled && event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            long now = SystemClock.elapsedRealtime();
            // This returns from the whole method, so a magnetometer event within 300 ms of the
            // last accepted one changes nothing.
            if (now - lastGyroTime < 300) return;
            lastGyroTime = now;
            // 复制当前传感器数据
            for (int i = 0; i < 3; i++) magValues[i] = event.values[i];
            // The matrix is built from whatever prevAccelValues holds, which is all zeros unless
            // an accelerometer sample was accepted since the last magnetometer pass; the boolean
            // result of getRotationMatrix is ignored.
            SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, prevAccelValues, magValues);
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            // getOrientation yields radians; they are turned into degrees so the 15 and 75
            // thresholds below are in degrees.
            orientationAngles[0] = (float) Math.toDegrees(orientationAngles[0]);
            orientationAngles[1] = (float) Math.toDegrees(orientationAngles[1]);
            orientationAngles[2] = (float) Math.toDegrees(orientationAngles[2]);
            if (listener != null) {
                float azimuth = orientationAngles[0];
                float pitch = orientationAngles[1];
                float roll = orientationAngles[2];
                ZybCameraView view = (ZybCameraView) listener;
                if (!view.sensorsPaused) {
                    DeviceMoveCallback orientationHost = view.deviceMoveCallback;
                    if (orientationHost != null) {
                        BaseCameraFragment2 fragment = (BaseCameraFragment2) orientationHost;
                        Math.abs(azimuth);
                        float absPitch = Math.abs(pitch);
                        float absRoll = Math.abs(roll);
                        // 手机接近水平放置或接近竖直时视为放平
                        fragment.levelOk = absPitch < 15.0F && absRoll < 15.0F || absPitch > 75.0F;
                        if (((FragmentCameraBinding) fragment.getBinding()).cacmqLevelGuide != null) {
                            // The guide reacts to tilt only outside camera mode 1, while the
                            // many-question toast is not visible and either the camera toast is
                            // not visible or the photo is a paper upload; otherwise it is only
                            // marked hidden.
                            if (fragment.cameraMode != 1
                                    && ((FragmentCameraBinding) fragment.getBinding()).cameraSingleManyToast.getVisibility() != View.VISIBLE
                                    && (((FragmentCameraBinding) fragment.getBinding()).cameraToast.getVisibility() != View.VISIBLE
                                    || fragment.photoId == PhotoId.PAPER_UPLOAD)) {
                                if (fragment.levelOk) {
                                    ((FragmentCameraBinding) fragment.getBinding()).cacmqLevelGuide.animate().alpha(0.0F)
                                            .setDuration(200L).setListener(new AnimatorCallback(fragment, 8)).start();
                                } else {
                                    ((FragmentCameraBinding) fragment.getBinding()).cameraFlAskTips.setVisibility(View.GONE);
                                    // The fade-in from alpha 0 runs only if levelGuideHidden was
                                    // set, which in this method happens only in the blocked branch
                                    // below; the level branch fades out without setting it.
                                    if (fragment.levelGuideHidden) {
                                        ((FragmentCameraBinding) fragment.getBinding()).cacmqLevelGuide.setAlpha(0.0F);
                                        ((FragmentCameraBinding) fragment.getBinding()).cacmqLevelGuide.animate().alpha(1.0F)
                                                .setDuration(200L).start();
                                    }
                                    fragment.levelGuideHidden = false;
                                }
                            } else {
                                fragment.levelGuideHidden = true;
                                if (fragment.cameraMode != 1) {
                                    ((FragmentCameraBinding) fragment.getBinding()).cameraFlAskTips.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
            // Clearing both arrays means each orientation pass needs a new accelerometer sample
            // and a new magnetometer sample.
            for (int i = 0; i < 3; i++) {
                magValues[i] = 0;
                prevAccelValues[i] = 0;
            }
        }

    }
}
