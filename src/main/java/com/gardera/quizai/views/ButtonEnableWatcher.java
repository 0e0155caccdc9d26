/*
 * Text watcher that enables a TextView and sets its "true" color while the watched text has
 * non-whitespace content, and disables it with the "false" color otherwise.
 */
package com.gardera.quizai.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.gardera.quizai.R;

import kotlin.text.StringsKt;

/**
 * 文本监听器用于启用/禁用按钮
 *
 * 根据输入文本是否为空动态改变文本颜色和启用状态
 */
public final class ButtonEnableWatcher implements TextWatcher {
    public final TextView textView;
    public final Context context;

    public ButtonEnableWatcher(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    /**
     * Left empty on purpose, since the state is recomputed in onTextChanged on each edit.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // String.valueOf turns a null sequence into "null", which is not blank, so it enables;
        // whitespace-only text such as "  " counts as blank and disables.
        boolean isBlank = StringsKt.isBlank(String.valueOf(s));
        if (!isBlank) {
            textView.setTextColor(context.getColor(R.color.day_night_button_textview_true));
            textView.setEnabled(true);
        } else {
            textView.setTextColor(context.getColor(R.color.day_night_button_textview_false));
            textView.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
