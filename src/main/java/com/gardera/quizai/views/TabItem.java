package com.gardera.quizai.views;

import android.view.View;

/**
 * One item of the bottom tab bar: the fragment class of the tab, its title and icon, and the item
 * view built for it in the bar.
 */
public final class TabItem {
    public final Class<?> clazz;
    public final String title;
    public final int iconRes;
    public View container;

    public TabItem(Class<?> clazz, String title, int iconRes) {
        this.clazz = clazz;
        this.title = title;
        this.iconRes = iconRes;
    }
}
