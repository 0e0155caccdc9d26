/*
 * A text view used as a dialog button. The shorter constructors chain into the three-argument one,
 * so every instance is made clickable and centred there.
 */
package com.baidu.homework.common.ui.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A dialog button: a text view that is clickable and centres its text.
 */
public class CustomDialogButton extends AppCompatTextView {

    public CustomDialogButton(Context context) {
        this(context, null);
    }

    public CustomDialogButton(Context context, AttributeSet attrs) {
        // Uses the platform's textViewStyle as the default style, which attrs can override.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomDialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setGravity(android.view.Gravity.CENTER);
    }
}
