package qa;

import android.view.View;

import java.util.EnumMap;

import ra.SwitchViewState;

/**
 * The view registered for each state, the reload listener and the background colour of the
 * state views.
 */
public final class StateViewHolder {
    public EnumMap<ViewState, View> views;
    public SwitchViewState switchState;
    public View.OnClickListener clickListener;
    public int backgroundColor;

    public void addView(View view, ViewState state) {
        views.put(state, view);
    }
}
