/*
 * Holds one shared logger, created once under the name CameraSizeStrategy.
 */
package app.camera2;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

public final class CameraSizeLogs {
    public static final Logger LOGGER = LoggerFactory.getLogger("CameraSizeStrategy");
}
