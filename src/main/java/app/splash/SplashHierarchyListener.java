/*
 * Watches for a SplashScreenView being added as a child, hands it to SplashController, then
 * detaches from the activity's decor view so later child additions are ignored.
 */
package app.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.window.SplashScreenView;

public final class SplashHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final SplashController controller;
    public final Activity activity;

    public SplashHierarchyListener(SplashController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (child instanceof SplashScreenView) {
            SplashScreenView target = (SplashScreenView) child;
            SplashController.handleSplashScreenView(target);
            // The decor view's listener is cleared whichever parent reported the child.
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            viewGroup.setOnHierarchyChangeListener(null);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
