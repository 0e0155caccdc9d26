package callback;

/**
 * Forwards a checked-state change to the binding as _internalCallbackOnCheckedChanged. A binding
 * holds one such listener, so its source id is always 1.
 */
public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final CheckedChangeCallback mListener;
    final int mSourceId;

    public CheckedChangeListener(CheckedChangeCallback listener) {
        mListener = listener;
        mSourceId = 1;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId , callbackArg_0, callbackArg_1);
    }
}
