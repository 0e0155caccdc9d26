package callback;

import android.view.View;

/**
 * Layout change listener that passes each change on to the wrapped listener, when there is one.
 */
public abstract class LayoutChangeListenerBase implements View.OnLayoutChangeListener {
    public View.OnLayoutChangeListener listener;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (listener != null) {
            listener.onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }
}
