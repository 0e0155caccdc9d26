package callback;

/**
 * Forwards a touch event to the binding as _internalCallbackOnTouch and returns its answer. A
 * binding holds one such listener, so its source id is always 1.
 */
public final class TouchCallbackImpl implements android.view.View.OnTouchListener {
    final TouchCallback mListener;
    final int mSourceId;

    public TouchCallbackImpl(TouchCallback listener) {
        mListener = listener;
        mSourceId = 1;
    }

    @Override
    public boolean onTouch(android.view.View callbackArg_0, android.view.MotionEvent callbackArg_1) {
        return mListener._internalCallbackOnTouch(mSourceId , callbackArg_0, callbackArg_1);
    }
}
