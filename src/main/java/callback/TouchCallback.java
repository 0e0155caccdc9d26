package callback;

/**
 * Implemented by a binding that owns a TouchCallbackImpl.
 */
public interface TouchCallback {
    boolean _internalCallbackOnTouch(int sourceId , android.view.View callbackArg_0, android.view.MotionEvent callbackArg_1);
}
