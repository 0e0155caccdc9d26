package callback;

/**
 * Implemented by a binding that owns ClickListener instances; sourceId tells which listener fired.
 */
public interface ClickCallback {
    void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
}
