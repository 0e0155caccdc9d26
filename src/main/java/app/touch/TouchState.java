/*
 * Holds the fields of a touch gesture and measures the distance between the first two pointers for
 * pinch scaling.
 */
package app.touch;

import android.graphics.PointF;
import android.view.MotionEvent;

public final class TouchState {
    public GestureState gestureMode;
    public boolean active;
    public float scale;
    public int pointerCount;
    public PointF center;

    /**
     * Euclidean distance between pointers 0 and 1; for example, pointers at (0,0) and (3,4) give
     * sqrt(9+16) = 5.
     */
    public static float getPinchSpan(MotionEvent event) {
        float spanX;
        float spanY;
        try {
            spanX = Math.abs(event.getX(0) - event.getX(1));
            spanY = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException e) {
            // Fallback taken when getX/getY throw for pointer index 1. Here the differences are
            // signed, but squaring removes the sign.
            spanX = TouchEventCompat.getPointerX(event, 0)
                    - TouchEventCompat.getPointerX(event, 1);
            spanY = TouchEventCompat.getPointerY(event, 0)
                    - TouchEventCompat.getPointerY(event, 1);
        }
        return (float) Math.sqrt(spanX * spanX + spanY * spanY);
    }

}
