/*
 * A plain ListView subclass whose three constructors only pass their arguments to ListView, so it
 * can be created from code or inflated from layouts under this class name.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AlertController$RecycleListView extends ListView {
    public AlertController$RecycleListView(Context context) {
        super(context);
    }

    public AlertController$RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertController$RecycleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
