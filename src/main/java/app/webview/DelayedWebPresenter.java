/*
 * Presenter that adds scheduleInit, which posts a task to the given handler; after 1000 ms the
 * task forces the soft keyboard to toggle through InputMethodManager. bind only delegates to the
 * base class.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import hybrid.HybridController;

public final class DelayedWebPresenter extends BaseWebPresenter {

    public DelayedWebPresenter() {
    }

    @Override
    public void bind(HybridController hybridController) {
        super.bind(hybridController);
    }

    /**
     * The lambda keeps a reference to the activity until the posted task runs, one second later.
     */
    public void scheduleInit(Activity activity, Handler handler) {
        handler.postDelayed(() -> ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0), 1000L);
    }
}
