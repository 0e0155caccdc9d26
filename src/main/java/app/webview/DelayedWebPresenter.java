package app.webview;

import android.app.Activity;
import android.os.Handler;

import hybrid.HybridController;

public final class DelayedWebPresenter extends BaseWebPresenter {

    public DelayedWebPresenter() {
    }

    @Override
    public void bind(HybridController hybridController) {
        super.bind(hybridController);
    }

    public void scheduleInit(Activity activity, Handler handler) {
        // Posts the task one second later; until then it holds references to this presenter and
        // the activity.
        handler.postDelayed(new com.android.volley.g_2(13, this, activity), 1000L);
    }
}
