/*
 * Pixel sizes for the scan screen, computed once at class load: a 318 by 209 dp frame converted
 * through DensityUtil, 63 percent of the display width stored in two fields, and a shared logger.
 */
package app.scan;

import app.tasks.Logger2;
import util.DensityUtil;

public abstract class ScanLayoutConfig {

    public static final int frameWidth = (int)DensityUtil.dp2px(318);
    public static final int frameHeight = (int)DensityUtil.dp2px(209);

    public static final int screenWidthScaled;

    public static final int previewWidthScaled;

    public static final Logger2 LOG;
    static {
        // Example: a display 1080 pixels wide gives (int) 680.4 = 680.
        screenWidthScaled = (int)((double)DensityUtil.getDisplayMetrics().widthPixels * 0.63D);

        previewWidthScaled = (int)((double)DensityUtil.getDisplayMetrics().widthPixels * 0.63D);
        LOG = Logger2.getLogger("ScanCodeCameraUtil");
    }
}
