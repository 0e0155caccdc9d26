package com.gardera.quizai.views;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives the TabHost an empty, zero-sized view for each tab; the tab's fragment is shown in the
 * fragment container instead.
 */
public final class TabContentFactory implements TabHost.TabContentFactory {
    private final Context context;

    public TabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View v = new View(context);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
    }
}
