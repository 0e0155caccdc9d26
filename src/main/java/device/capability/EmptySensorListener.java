/*
 * Sensor listener that ignores every reading and accuracy change, for places where a listener must
 * be registered but its events are not needed.
 */
package device.capability;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

public final class EmptySensorListener implements android.hardware.SensorEventListener {
    @Override
    public final void onSensorChanged(SensorEvent event) {

    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
