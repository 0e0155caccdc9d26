/*
 * Holds device-specific camera limits: a fixed list of four device model names, a preview-limit
 * flag that starts null, and the maximum preview width.
 */
package app.camera3;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

import java.util.Arrays;
import java.util.List;

import app.device.ActivityHolder;

public abstract class CameraViewUtils {

    public static final Logger logger = LoggerFactory.getLogger("ZybCameraViewDebug");
    public static Boolean hasPreviewLimit = null;
    public static final List<String> pixelModels;

    static {
        pixelModels = Arrays.asList("Pixel 2", "Pixel 2 XL", "Pixel 3", "Pixel 3 XL");
    }

    public static int getMaxPreviewWidth() {
        // Returns 1080 only for two models of one brand. Every other device gets
        // Integer.MAX_VALUE, so its preview width is effectively uncapped.
        return ActivityHolder.isBrand("HUAWEI") && (ActivityHolder.isModel("BLM-00") || ActivityHolder.isModel("MLB-00")) ? 1080 : Integer.MAX_VALUE;
    }
}
