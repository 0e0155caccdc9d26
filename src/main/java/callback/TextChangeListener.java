package callback;

/**
 * Forwards an onTextChanged from the text watcher to the binding as
 * _internalCallbackOnTextChanged. A binding holds one such listener, so its source id is always 1.
 */
public final class TextChangeListener implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    final TextChangeCallback mListener;
    final int mSourceId;

    public TextChangeListener(TextChangeCallback listener) {
        mListener = listener;
        mSourceId = 1;
    }

    @Override
    public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        mListener._internalCallbackOnTextChanged(mSourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }
}
