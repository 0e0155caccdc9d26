package callback;

/**
 * Implemented by a binding that owns a FocusChangeListener.
 */
public interface FocusChangeCallback {
    void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1);
}
