package com.gardera.quizai.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A TabHost whose tabs are fragments shown in a container of the caller's layout. The caller
 * builds the {@link com.gardera.quizai.views.TabSpec} list itself ({@link #tabs}) in the order of the host's tabs; a fragment
 * made ahead of time (preloaded) is kept in {@link #fragmentCache} by class and used when its tab
 * is first shown. Hidden tabs are detached, as in the AndroidX FragmentTabHost.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    public final ArrayList<com.gardera.quizai.views.TabSpec> tabs = new ArrayList<>();
    public final HashMap<Class<?>, Fragment> fragmentCache = new HashMap<>();
    public Context hostContext;
    public FragmentManager fragmentManager;
    private int containerId;
    private TabHost.OnTabChangeListener onTabChangeListener;
    public com.gardera.quizai.views.TabSpec currentTabInfo;
    public boolean attached;
    public boolean preloaded;
    public com.gardera.quizai.views.TabSpec preloadTab;

    public FragmentTabHost(Context context) {
        super(context, null);
        initFragmentTabHost(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFragmentTabHost(context, attrs);
    }

    private void initFragmentTabHost(Context context, AttributeSet attrs) {
        super.setOnTabChangedListener(this);
    }

    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            tw.setOrientation(TabWidget.HORIZONTAL);
            tw.setVisibility(View.GONE);
            addView(tw, new FrameLayout.LayoutParams(0, 0));

            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            addView(fl, new FrameLayout.LayoutParams(0, 0));
        }
    }

    /**
     * Makes the (hidden) tab widget and content views if the layout has none; the tabs'
     * fragments are shown in the view with containerId.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        ensureHierarchy(context);
        super.setup();
        hostContext = context;
        fragmentManager = manager;
        this.containerId = containerId;

        // We must have an ID to be able to save/restore our state. If
        // the owner hasn't set one at this point, we will set it ourselves.
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
    }

    public Context getTabContext() {
        return hostContext;
    }

    public ArrayList<com.gardera.quizai.views.TabSpec> getTabSpecs() {
        return tabs;
    }

    public com.gardera.quizai.views.TabSpec getCurrentTabSpec() {
        return currentTabInfo;
    }

    @Override
    public void setOnTabChangedListener(TabHost.OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        final String currentTag = getCurrentTabTag();

        // Go through all tabs and make sure their fragments match
        // the correct state.
        FragmentTransaction ft = null;
        for (int i = 0, count = tabs.size(); i < count; i++) {
            final com.gardera.quizai.views.TabSpec tab = tabs.get(i);
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tag.equals(currentTag)) {
                    // The fragment for this tab is already there and
                    // active, and it is what we really want to have
                    // as the current tab. Nothing to do.
                    currentTabInfo = tab;
                } else {
                    // This fragment was restored in the active state,
                    // but is not the current tab. Deactivate it.
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction();
                    }
                    ft.detach(tab.fragment);
                }
            }
        }

        // We are now ready to go. Make sure we are switched to the
        // correct tab.
        attached = true;
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.currentTabTag = getCurrentTabTag();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCurrentTabByTag(ss.currentTabTag);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (attached) {
            final FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
        final com.gardera.quizai.views.TabSpec newTab = getTabInfoForTag(tag);
        if (currentTabInfo != newTab) {
            if (ft == null) {
                ft = fragmentManager.beginTransaction();
            }

            if (currentTabInfo != null && currentTabInfo.fragment != null) {
                ft.detach(currentTabInfo.fragment);
            }

            if (newTab != null) {
                if (newTab.fragment == null) {
                    // A fragment made ahead of time for this class is used before a new one.
                    newTab.fragment = fragmentCache.get(newTab.fragmentClass);
                }
                if (newTab.fragment == null) {
                    newTab.fragment = fragmentManager.getFragmentFactory().instantiate(
                            hostContext.getClassLoader(), newTab.fragmentClass.getName());
                    newTab.fragment.setArguments(newTab.args);
                    fragmentCache.put(newTab.fragmentClass, newTab.fragment);
                }
                if (newTab.fragment.isDetached() || newTab.fragment.isAdded()) {
                    // Attached again also while a detach of it waits to run (home's tab set-up detaches
                    // the tabs that its child manager restored).
                    ft.attach(newTab.fragment);
                } else {
                    // A fragment made ahead of time has not been added yet.
                    ft.add(containerId, newTab.fragment, newTab.tag);
                }
            }

            currentTabInfo = newTab;
        }
        return ft;
    }

    private com.gardera.quizai.views.TabSpec getTabInfoForTag(String tabId) {
        for (int i = 0, count = tabs.size(); i < count; i++) {
            final com.gardera.quizai.views.TabSpec tab = tabs.get(i);
            if (tab.tag.equals(tabId)) {
                return tab;
            }
        }
        return null;
    }

    public static class SavedState extends BaseSavedState {
        public String currentTabTag;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the view state only; {@link SavedStateCreator} reads the tag after it.
         */
        public SavedState(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(currentTabTag);
        }

        @Override
        public String toString() {
            return "FragmentTabHost.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " curTab=" + currentTabTag + "}";
        }

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    }
}
