/*
 * Picks a preview aspect ratio for a camera size and formats size lists for logging.
 * chooseAspectRatio returns 16:9 for one specific brand and model pair. Otherwise, when
 * CameraDefaults.enabled is set, it returns the closest entry of ASPECT_RATIOS, and if it is not
 * set it falls back to 4:3. Each instance also holds preview, picture and maximum dimensions, all
 * starting at -1.
 */
package app.camera3;

import com.syronix.camel.cameraview.AspectRatio;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;

import app.camera.callbacks.CameraDefaults;
import app.device.ActivityHolder;

public abstract class AspectRatioUtils {

    public static final Logger logger = LoggerFactory.getLogger("ZybCameraViewDebug");
    public static final ArrayList<AspectRatio> ASPECT_RATIOS = new ArrayList<>(Arrays.asList(AspectRatio.e(4, 3), AspectRatio.e(16, 9)));

    /**
     * Joins sizes as "WxH" entries separated by commas with no spaces, for example
     * "640x480,1280x720". An empty list gives an empty string, and the first flag keeps a comma
     * from leading the result.
     */
    public static String formatSizes(ArrayList<CameraSize> sizes) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (CameraSize size : sizes) {
            if (!first) {
                sb.append(",");
            }
            first = false;
            sb.append(size.width);
            sb.append("x");
            sb.append(size.height);
        }
        return sb.toString();
    }

    public static AspectRatio chooseAspectRatio(CameraSize size) {
        Logger debugLogger = CameraViewUtils.logger;
        if (ActivityHolder.isBrand("ChinaTelecom") && ActivityHolder.isModel("TYP211C")) {
            return AspectRatio.e(16, 9);
        }
        if (CameraDefaults.enabled) {
            int longSide = Math.max(size.width, size.height);
            int shortSide = Math.min(size.width, size.height);
            // The short side is divided by the long side, so the value is at most 1 for positive
            // sizes; 1920x1080 gives 0.5625. If both sides are 0, this is NaN.
            double ar = (double) shortSide * 1.0D / (double) longSide;
            AspectRatio ratio = null;
            double delta = Double.MAX_VALUE;
            // pick the supported ratio closest to the size's short/long ratio
            for (AspectRatio candidate : ASPECT_RATIOS) {
                double difference = Math.abs(candidate.u * 1.0D / (double) candidate.n - ar);
                // A strict less-than means that on a tie the earlier list entry (4:3) wins. A NaN
                // difference never passes this test.
                if (difference < delta) {
                    ratio = candidate;
                    delta = difference;
                }
            }
            // This is null when ASPECT_RATIOS is empty or ar is NaN.
            return ratio;
        }
        return AspectRatio.e(4, 3);
    }

    /**
     * Every dimension starts at -1 until something assigns it.
     */
    public int previewWidth = -1;
    public int previewHeight = -1;
    public int pictureWidth = -1;
    public int pictureHeight = -1;
    public int maxWidth = -1;
    public int maxHeight = -1;
}
