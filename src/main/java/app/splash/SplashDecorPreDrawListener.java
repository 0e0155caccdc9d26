/*
 * Holds back drawing of a view tree until the splash condition reached through the controller
 * allows it.
 */
package app.splash;

import android.view.View;
import android.view.ViewTreeObserver;

import com.gardera.quizai.ui.splash.SplashActivity;

public final class SplashDecorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final SplashController holder;
    public final View rootView;

    public SplashDecorPreDrawListener(SplashController holder, View rootView) {
        this.holder = holder;
        this.rootView = rootView;
    }

    @Override
    public final boolean onPreDraw() {
        // Kinds 0 and 25 remove this listener and return true so the frame draws; any other kind
        // keeps the listener and returns false, cancelling this frame and checking again on the
        // next.
        switch (((SplashCondition) holder.condition).kind) {
            case 0 -> {
            }
            case 25 -> {
                // reading the static field initializes SplashActivity's class
                int marker = SplashActivity.classInitMarker;
            }
            default -> {
                int marker = SplashActivity.classInitMarker;
                return false;
            }
        }
        View rootView = this.rootView;
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.removeOnPreDrawListener(this);
        return true;
    }
}
