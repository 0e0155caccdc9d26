package callback;

/**
 * Implemented by a binding that owns a CheckedChangeListener.
 */
public interface CheckedChangeCallback {
    void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
}
