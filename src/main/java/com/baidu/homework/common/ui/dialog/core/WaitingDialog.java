/*
 * A non-cancelable waiting dialog built on the platform AlertDialog with its own layout. create
 * makes and shows it, then sets the title and message. setMessage writes into the layout's message
 * view, which exists only after onCreate has run.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.gardera.quizai.R;

public class WaitingDialog extends android.app.AlertDialog implements DialogInterface {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate clears any message text, so a message shows only when setMessage is called
        // after the first show.
        setContentView(R.layout.common_alert_dialog_waiting);
        setCancelable(false);
        TextView messageTextView = (TextView) findViewById(R.id.iknow_alert_dialog_waiting_message);
        if (messageTextView != null) {
            messageTextView.setText(null);
        }
    }

    public static WaitingDialog create(Context context, CharSequence title, CharSequence message) {
        WaitingDialog dialog = null;
        try {
            dialog = new WaitingDialog(context, R.style.common_alert_dialog_theme_transparent);
            // show comes before setMessage because the message view exists only once onCreate has
            // set the layout. Any Throwable is printed and the dialog is still returned: null if
            // construction failed, or one already showing if a later step failed.
            dialog.show();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setOnCancelListener(null);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return dialog;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    @Override
    public final void setMessage(final CharSequence message) {
        // An empty or null message is ignored, and the current text stays.
        if (!TextUtils.isEmpty(message)) {
            final TextView messageTextView = (TextView) findViewById(R.id.iknow_alert_dialog_waiting_message);
            messageTextView.setText(message);
        }
    }

    public WaitingDialog(Context context, int theme) {
        super(context, theme);
    }
}
