/*
 * Routes calls from page script to native handling, choosing the route by kind. Kind 0 treats
 * owner as a HybridWebFragment and runs the registered WebAction against its activity. Any other
 * kind treats owner as a CacheHybridWebView and hands the call to its dispatchAction. Actions that
 * need activity results are queued on the web view, and HybridWebFragment.onActivityResult replays
 * them.
 */
package web.hybrid;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.syronix.action.HybridActionManager;
import com.syronix.action.base.BaseHybridPageAction;

import org.json.JSONException;
import org.json.JSONObject;

public final class HybridActionHandler implements com.baidu.homework.common.ui.widget.JsApiHandler {
    /**
     * Selects the route in handleCall. It must match the type of owner, because owner is cast
     * without a check.
     */
    public final int kind;
    public final Object owner;

    public HybridActionHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleCall(String action, JSONObject param, com.baidu.homework.common.ui.widget.JsCallback callback) {
        switch(kind) {
            case 0:
                // An unknown action yields null, and the call is dropped without touching the
                // callback.
                WebAction webAction = HybridActionManager.getInstance().getWebAction(((HybridWebFragment)owner).webView, action);
                if (webAction != null) {
                    // Locks the web view, the same monitor onActivityResult holds while copying
                    // the list, so an add and a copy never interleave.
                    synchronized (((HybridWebFragment)owner).webView) {
                        if (webAction.isNeedOnActiviyResult && ((HybridWebFragment)owner).webView.activityResultActions != null) {
                            ((HybridWebFragment)owner).webView.activityResultActions.add(webAction);
                        }
                    }
                    // Only JSONException is reported back through onActionError; other exceptions
                    // propagate to the caller.
                    try {
                        if (webAction instanceof BaseHybridPageAction) {
                            BaseHybridPageAction baseHybridPageAction = (BaseHybridPageAction) webAction;
                            FragmentActivity activity = ((HybridWebFragment)owner).getActivity();
                            // With no attached activity, the action is skipped silently.
                            if (activity != null) {
                                baseHybridPageAction.onAction(((HybridWebFragment)owner), activity, param, callback);
                            }
                        } else {
                            FragmentActivity activity2 = ((HybridWebFragment)owner).getActivity();
                            if (activity2 != null) {
                                webAction.onAction(activity2, param, callback);
                            }
                        }
                    } catch (JSONException e) {
                        ((HybridWebFragment)owner).webView.onActionError(webAction);
                    }
                }
                break;
            default:
                ((com.syronix.widget.CacheHybridWebView)owner).dispatchAction(action, param, callback);
        }
    }
}
