package app.device;

import android.os.Build;

/**
 * Checks of the device's brand and model, for workarounds on named devices.
 */
public final class ActivityHolder {
    private ActivityHolder() {
    }

    public static boolean isBrand(String brand) {
        return brand != null && brand.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isModel(String model) {
        return model != null && model.equalsIgnoreCase(Build.MODEL);
    }
}
