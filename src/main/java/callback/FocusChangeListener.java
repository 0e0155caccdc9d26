package callback;

/**
 * Forwards a focus change to the binding as _internalCallbackOnFocusChange. A binding holds one
 * such listener, so its source id is always 1.
 */
public final class FocusChangeListener implements android.view.View.OnFocusChangeListener {
    final FocusChangeCallback mListener;
    final int mSourceId;

    public FocusChangeListener(FocusChangeCallback listener) {
        mListener = listener;
        mSourceId = 1;
    }

    @Override
    public void onFocusChange(android.view.View callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnFocusChange(mSourceId , callbackArg_0, callbackArg_1);
    }
}
