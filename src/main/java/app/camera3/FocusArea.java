/*
 * Mutable holder for a rectangle, a lock flag and a completion action.
 */
package app.camera3;

import kotlin.jvm.functions.Function0;

public final class FocusArea {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean locked;
    public Function0 onComplete;

    public FocusArea() {
    }
}
