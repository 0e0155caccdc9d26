/*
 * Holds one shared time trace counted in milliseconds, created once when the class loads.
 */
package app.camera;

import com.dradenor.trace.SLogTimeTraceFactory;
import com.dradenor.trace.TimeTrace;

public abstract class BaseCameraFragment {

    public static final TimeTrace timeTrace = SLogTimeTraceFactory.countByMilliseconds("BaseCameraFragment");
}
