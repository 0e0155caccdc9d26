package ra;

import android.app.Activity;
import android.view.View;

/**
 * Where a switch-view presenter puts its views: the main view, its index in the parent and the
 * view shown now.
 */
public final class SwitchViewState {
    public Activity activity;
    public View mainView;
    public View currentView;
    public View emptyView;
    public View errorView;
    public boolean hideOld;
    public int insertIndex;
}
