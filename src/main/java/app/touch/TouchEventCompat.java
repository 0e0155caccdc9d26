/*
 * Gets pointer X and Y from a MotionEvent through o_2.D, passing the method name, parameter types
 * and index. TouchState uses these getters only when the direct getX/getY calls throw. Both return
 * -1 when the call gives null. getPointerX also catches exceptions from the call, while
 * getPointerY lets them reach the caller. Loading the class runs the static block once.
 */
package app.touch;

import android.view.MotionEvent;

import com.facebook.appevents.o_2;

public abstract class TouchEventCompat {

    private static final Class MOTION_EVENT_CLASS = MotionEvent.class;
    private static final String ACTION_POINTER_DOWN = "ACTION_POINTER_DOWN";
    private static final String ACTION_POINTER_UP = "ACTION_POINTER_UP";
    private static final String ACTION_MASK = "ACTION_MASK";

    static {
        // The action constants are looked up reflectively; their values are not kept.
        try {
            // Resolving MotionEvent by name gives the same class; getField(...).get reads a static
            // field, so the receiver passed in is ignored.
            Class temp = Class.forName(MOTION_EVENT_CLASS.getName());
            ((Integer) temp.getField(ACTION_POINTER_DOWN).get(temp)).intValue();

            temp = Class.forName(MOTION_EVENT_CLASS.getName());
            ((Integer) temp.getField(ACTION_POINTER_UP).get(temp)).intValue();

            temp = Class.forName(MOTION_EVENT_CLASS.getName());
            ((Integer) temp.getField(ACTION_MASK).get(temp)).intValue();
        } catch (final Exception e) {
            // The first failed lookup, such as a missing field, is printed and skips the remaining
            // ones; the class still finishes initialising.
            e.printStackTrace();
        }
    }

    /**
     * Returns the call's value as a float, or -1 when the call throws or returns null.
     */
    public static float getPointerX(final MotionEvent motionEvent, final int pointerIndex) {
        Object tmp;
        try {
            tmp = o_2.D(motionEvent, "getX", new Class[]{int.class}, new Object[]{pointerIndex});
        } catch (final Exception e) {
            e.printStackTrace();
            tmp = null;
        }
        if (tmp != null) {
            return (float) tmp;
        }
        return -1;
    }

    /**
     * Unlike getPointerX, an exception from the call propagates to the caller.
     */
    public static float getPointerY(final MotionEvent motionEvent, final int pointerIndex) {
        Object tmp = o_2.D(motionEvent, "getY", new Class[]{int.class}, new Object[]{pointerIndex});
        if (tmp != null) {
            return (float) tmp;
        }
        return -1;
    }
}
