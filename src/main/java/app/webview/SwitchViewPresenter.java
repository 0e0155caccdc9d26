/*
 * Shows state views such as error, empty or no-network alongside the web container. init wraps
 * params.container, the main view, in a SwitchViewState and builds a StateViewHolder with an empty
 * view map, a reload listener and an unset background colour. showView then swaps the state view
 * into the main view's parent and records it in switchState.currentView. init must run after bind;
 * until it does, viewSwitcher is null and showView does nothing.
 */
package app.webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.EnumMap;
import java.util.HashMap;

import hybrid.HybridController;

import app.device2.DeviceUtils;

import app.tasks.Logger2;

import qa.StateViewHolder;
import qa.ViewState;

import ra.SwitchViewState;

public class SwitchViewPresenter extends BaseWebPresenter {
    public StateViewHolder viewSwitcher;

    public SwitchViewPresenter() {
    }

    @Override
    public void bind(HybridController hybridController) {
        super.bind(hybridController);
    }

    public void showMainView() {
        this.showView(ViewState.MAIN_VIEW);
    }

    public final void showNoNetworkView() {
        this.showView(ViewState.NO_NETWORK_VIEW);
    }

    /**
     * Looks up the view for the state. MAIN_VIEW removes any state view and shows the main view.
     * Error, empty, retry and no-network states also get the reload listener. Loading, no-login
     * and content-deleted states keep their view without one. Any other state becomes null, which
     * falls back to the main view.
     */
    public void showView(ViewState viewState) {
        StateViewHolder holder = this.viewSwitcher;
        if (holder != null) {
            View view = (View) holder.views.get(viewState);
            SwitchViewState switchState = holder.switchState;
            // Visibility 0 is View.VISIBLE.
            if (viewState.equals(ViewState.MAIN_VIEW)) {
                View current = (View) switchState.currentView;
                if (current != null) {
                    DeviceUtils.removeFromParent(current);
                    switchState.currentView = null;
                }

                ((View) switchState.mainView).setVisibility(0);
            } else {
                // This listener is the ReloadClickListener from init, so tapping a retriable state
                // view reloads the web view.
                View.OnClickListener clickListener = holder.clickListener;
                if (viewState.equals(ViewState.ERROR_VIEW)) {
                    if (clickListener != null) {
                        view.setOnClickListener(clickListener);
                    }
                } else if (!viewState.equals(ViewState.LOADING_VIEW)) {
                    if (viewState.equals(ViewState.EMPTY_VIEW)) {
                        if (clickListener != null) {
                            view.setOnClickListener(clickListener);
                        }
                    } else if (viewState.equals(ViewState.LOADING_ERROR_RETRY)) {
                        if (clickListener != null) {
                            view.setOnClickListener(clickListener);
                        }
                    } else if (viewState.equals(ViewState.NO_NETWORK_VIEW)) {
                        if (clickListener != null) {
                            view.setOnClickListener(clickListener);
                        }
                    } else if (!viewState.equals(ViewState.NO_LOGIN_VIEW)
                            && !viewState.equals(ViewState.CONTENT_DELETED)) {
                        // A null view makes the swap below show the main view and clear
                        // currentView.
                        view = null;
                    }
                }
            }

            View current = (View) switchState.currentView;
            // When the same view is already current, only the translation and background below are
            // reapplied.
            if (view != current) {
                // The main view itself is never detached; only a previous state view is.
                if (current != null && current != (View) switchState.mainView) {
                    DeviceUtils.removeFromParent(current);
                    switchState.currentView = null;
                }

                if (view != null) {
                    View mainView = (View) switchState.mainView;
                    if (view != mainView) {
                        boolean hideOld = switchState.hideOld;
                        if (hideOld) {
                            // Visibility 8 is View.GONE.
                            mainView.setVisibility(8);
                        }

                        // With no parent the view is not added, yet it is still recorded as
                        // current below.
                        ViewGroup parent = (ViewGroup) ((View) switchState.mainView).getParent();
                        if (parent != null) {
                            if (view.getParent() != null) {
                                // In a test environment a view that already has a parent is an
                                // error; otherwise it is detached first, since addView throws for
                                // a child that still has a parent.
                                if (DeviceUtils.isTestEnvironment()) {
                                    Logger2.getLogger("SwitchListViewUtil").log("showView params newView already has a parent");
                                    throw new IllegalArgumentException("showView params newView already has a parent");
                                }

                                DeviceUtils.removeFromParent(view);
                            }

                            // The new view goes in place of the main view, or right after it when the main view stays visible.
                            parent.addView(view, hideOld ? switchState.insertIndex : switchState.insertIndex + 1,
                                    ((View) switchState.mainView).getLayoutParams());
                        }
                    } else {
                        ((View) switchState.mainView).setVisibility(0);
                    }
                } else {
                    ((View) switchState.mainView).setVisibility(0);
                }

                // Records the new view so that the next call can detach it.
                switchState.currentView = view;
            }

            if (view != null) {
                // Clears any leftover vertical offset so the view appears at its laid-out
                // position.
                view.setTranslationY(0.0F);
                int backgroundColor = holder.backgroundColor;
                // 16777215 marks an unset background colour
                if (backgroundColor != 16777215) {
                    view.setBackgroundColor(backgroundColor);
                }
            }
        }
    }

    @Override
    public void init() {
        // The container must already sit in a ViewGroup parent, since its index there is read
        // below.
        View mainView = this.params.container;

        Activity activity = this.activity;
        ReloadClickListener clickListener = new ReloadClickListener(this);
        SwitchViewState state = new SwitchViewState();
        state.emptyView = null;
        // hideOld is true, so state views take the main view's slot. For example, with the main
        // view at index 2, a state view goes in at 2 and the hidden main view moves to 3.
        state.hideOld = true;
        state.activity = activity;
        state.mainView = mainView;
        state.errorView = null;
        if (mainView == null) {
            Logger2.getLogger("SwitchListViewUtil").log("mainView can't be null");
            throw new RuntimeException();
        } else {
            // The index is taken once here and is not recomputed by showView.
            state.insertIndex = ((ViewGroup) mainView.getParent()).indexOfChild((View) state.mainView);
            StateViewHolder holder = new StateViewHolder();
            new HashMap<>();
            new HashMap<>();
            new HashMap<>();
            holder.views = new EnumMap<>(ViewState.class);
            // Starting at the unset marker means showView leaves state-view backgrounds alone
            // until the colour is changed.
            holder.backgroundColor = 16777215;
            holder.switchState = state;
            holder.clickListener = clickListener;
            // Only once this is assigned does showView act.
            viewSwitcher = holder;
        }
    }

}
