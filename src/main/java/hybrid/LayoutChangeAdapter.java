/*
 * Handles layout changes of a watched view: it runs the base listener's handling, then may re-lay
 * out the controller's web view. activity, config and webView are read from the controller on
 * every callback.
 */
package hybrid;

import android.content.Context;
import android.view.View;

import callback.LayoutChangeListenerBase;
import config.HybridConfig;

/**
 * <p> WebView Layout被修改的回调
 */
public final class LayoutChangeAdapter extends LayoutChangeListenerBase {

    public final HybridController controller;

    public LayoutChangeAdapter(HybridController controller) {
        this.controller = controller;
    }

    public LayoutChangeAdapter(
            HybridController controller, View.OnLayoutChangeListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        super.onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        HybridController controller = this.controller;
        HybridConfig config = controller.config;
        if (config != null) {
            Context context = controller.activity;
            // Acts only on a real resize of a view that already had a positive size, when
            // layoutMode is not 1 and either screenMode is 1 or the device is in landscape
            // (orientation 2 is Configuration.ORIENTATION_LANDSCAPE).
            if (context != null && controller.webView != null
                    && config.layoutMode != 1
                    && oldRight > 0
                    && oldBottom > 0
                    && (oldRight != right || oldBottom != bottom)
                    && (config.screenMode == 1
                    || context.getResources().getConfiguration().orientation == 2)) {
                // When the old right edge was past the old bottom edge and the new right edge is
                // above the new bottom edge, the web view keeps its old bounds. For example, going
                // from (0,0,1920,1080) to (0,0,1080,1920) lays it out at the old rectangle; any
                // other change uses the new bounds.
                if (oldRight > oldBottom && right < bottom) {
                    controller.webView.layout(oldLeft, oldTop, oldRight, oldBottom);
                } else {
                    controller.webView.layout(left, top, right, bottom);
                }
            }
        }
    }
}
