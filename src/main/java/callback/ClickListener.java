package callback;

/**
 * Forwards a view click to the binding as _internalCallbackOnClick(sourceId, view). kind is 0 for
 * every click listener.
 */
public final class ClickListener implements android.view.View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;
    final int mKind;

    public ClickListener(ClickCallback listener, int sourceId, int kind) {
        mListener = listener;
        mSourceId = sourceId;
        mKind = kind;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
}
