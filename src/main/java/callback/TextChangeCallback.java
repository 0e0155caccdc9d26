package callback;

/**
 * Implemented by a binding that owns a TextChangeListener.
 */
public interface TextChangeCallback {
    void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3);
}
