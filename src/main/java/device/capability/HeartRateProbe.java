/*
 * Checks for a heart rate sensor by registering, and at once unregistering, a shared no-op
 * listener on sensor type 21. If either call throws, the result falls back to the declared
 * heartrate feature and is true when that feature is not declared.
 */
package device.capability;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class HeartRateProbe {
    public final Context context;
    public final static EmptySensorListener sensorListener;

        static {
            EmptySensorListener listener = new EmptySensorListener();
            sensorListener = listener;
        }

    public HeartRateProbe(Context context) {
        this.context = context;
    }

    public final boolean hasHeartRateSensor() {
        SensorManager sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        try {
            Sensor sensor = sensorManager.getDefaultSensor(21);
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.unregisterListener(sensorListener, sensor);
            // Reaching here means both calls returned without throwing; the listener is not left
            // registered.
            return true;
        } catch (Throwable e) {
            boolean hasFeature = this.context.getPackageManager().hasSystemFeature("android.hardware.sensor.heartrate");
            return !hasFeature;
        }
    }
}
