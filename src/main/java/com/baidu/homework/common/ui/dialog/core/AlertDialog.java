/*
 * A Dialog that keeps its texts, icon id and click listener in an AlertController and builds its
 * views in onCreate from a fixed layout. It shows or hides the title, the message and up to three
 * buttons depending on which texts are set. Texts must be on the controller before the first show,
 * since onCreate reads them once; only setTitle also updates the view afterwards. Key events go to
 * the controller's scroll view first. show does nothing over a finishing activity, and when
 * dialogConfig is set it reshapes the views after the base show has created them.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.stats.StatParamCollector;

import com.dradenor.api.R;

import java.util.ArrayList;

import messaging.AlertDialogBuilderHelper;
import messaging.DialogParams;

import pa.OnButtonClickListener;
import pa.AlertController;

import util.DensityUtil;

public class AlertDialog extends Dialog implements DialogInterface {
    /**
     * Holds the window, views and texts for this dialog. It is built with this dialog's window in
     * the constructor, and onCreate and show fill in its view fields.
     */
    public final AlertController controller;
    /**
     * Optional; only show reads it, and only a non-null value makes show rework the layout, icon
     * and margins.
     */
    public StatParamCollector dialogConfig;

    public AlertDialog(Context context, int theme) {
        super(context, theme);
        this.controller = new AlertController(this, this.getWindow());
    }

    @Override
    public final void dismiss() {
        // Exceptions thrown by the base dismiss are printed and swallowed, so callers never
        // receive them.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertController mController = this.controller;
        Window mWindow = mController.window;
        // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView below,
        // because the window throws if features are requested after content is set. Flag 1 << 17
        // is WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM.
        mWindow.requestFeature(1);
        mWindow.setFlags(1 << 17, 1 << 17);
        mWindow.setContentView(R.layout.common_alert_dialog_custom);
        ViewGroup mParentPanel = (ViewGroup) mWindow.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel);
        ScrollView scrollView = mController.scrollView = (ScrollView) mWindow.findViewById(R.id.iknow_alert_dialog_content_scroll_view);
        scrollView.setFocusable(false);
        TextView messageView = (TextView) mWindow.findViewById(R.id.iknow_alert_dialog_content_message);
        mController.messageView = messageView;
        // With no message, the text view is set to GONE (8) and removed from the scroll view, and
        // the whole content panel is hidden as well.
        if(messageView != null) {
            CharSequence message = mController.message;
            if(message != null) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(8);
                mController.scrollView.removeView(mController.messageView);
                mParentPanel.setVisibility(8);
            }
        }

        TextView button1 = (TextView) mWindow.findViewById(R.id.iknow_alert_dialog_button1);
        mController.button1 = button1;
        boolean hasButtons;
        // whichButtons is a bit set: 1 for button1, 2 for button2 and 4 for button3, each set only
        // when that button's text is non-empty. For example, texts only for buttons 2 and 3 give
        // 6, so hasButtons is true. Buttons 2 and 3 are looked up only when button1 exists, and
        // all three share one click listener.
        if(button1 != null) {
            OnButtonClickListener listener = mController.buttonClickListener;
            button1.setOnClickListener(listener);
            int whichButtons;
            if(TextUtils.isEmpty(mController.button1Text)) {
                mController.button1.setVisibility(8);
                whichButtons = 0;
            } else {
                mController.button1.setText(mController.button1Text);
                mController.button1.setVisibility(0);
                whichButtons = 1;
            }

            mController.button2 = (TextView) mWindow.findViewById(R.id.iknow_alert_dialog_button2);
            mController.button2.setOnClickListener(listener);
            if(TextUtils.isEmpty(mController.button2Text)) {
                mController.button2.setVisibility(8);
            } else {
                mController.button2.setText(mController.button2Text);
                mController.button2.setVisibility(0);
                whichButtons |= 2;
            }

            mController.button3 = (TextView) mWindow.findViewById(R.id.iknow_alert_dialog_button3);
            mController.button3.setOnClickListener(listener);
            if(TextUtils.isEmpty(mController.button3Text)) {
                mController.button3.setVisibility(8);
            } else {
                mController.button3.setText(mController.button3Text);
                mController.button3.setVisibility(0);
                whichButtons |= 4;
            }

            hasButtons = whichButtons != 0;
        } else {
            hasButtons = false;
        }

        RelativeLayout titleTemplate = (RelativeLayout) mWindow.findViewById(R.id.iknow_alert_dialog_title_template);
        boolean hasTitle = !TextUtils.isEmpty(mController.title);
        mController.iconView = (ImageView) mWindow.findViewById(R.id.iknow_alert_dialog_title_icon);
        if(hasTitle) {
            mController.titleView = (TextView) mWindow.findViewById(R.id.iknow_alert_dialog_title_text);
            mController.titleView.setText(mController.title);
            // A positive icon id is shown as the image. Zero hides the icon and gives its padding
            // to the title text. A negative id leaves the icon view as the layout has it.
            int iconId = mController.iconId;
            if(iconId > 0) {
                mController.iconView.setImageResource(iconId);
            } else if(iconId == 0) {
                // without an icon the title text takes over the icon's padding
                mController.titleView.setPadding(mController.iconView.getPaddingLeft(),
                        mController.iconView.getPaddingTop(), mController.iconView.getPaddingRight(),
                        mController.iconView.getPaddingBottom());
                mController.iconView.setVisibility(8);
            }
        } else {
            // Without a title, both the title row and the icon are set to GONE.
            mWindow.findViewById(R.id.iknow_alert_dialog_title_template).setVisibility(8);
            mController.iconView.setVisibility(8);
        }

        if(!hasTitle) {
            View v2 = mWindow.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel);
            // Without a title, a visible content panel gets a 25dp top padding instead; a panel
            // hidden for lack of a message is left alone.
            if(v2.getVisibility() == 0) {
                v2.setPadding(v2.getPaddingLeft(), DensityUtil.dp2px(25.0F), v2.getPaddingRight(),
                        v2.getPaddingBottom());
            }
        }

        View buttonPanel = mWindow.findViewById(R.id.iknow_alert_dialog_button_panel);
        // The button panel is hidden when no button has text, or when the layout has no button1.
        if(!hasButtons) {
            buttonPanel.setVisibility(8);
        }

        FrameLayout customPanel = (FrameLayout) mWindow.findViewById(R.id.iknow_alert_dialog_custom_panel);
        // The custom panel is always hidden in onCreate.
        customPanel.setVisibility(8);
        View[] panels = new View[4];
        boolean[] fillsParent = new boolean[4];
        int index;
        if(hasTitle) {
            panels[0] = titleTemplate;
            fillsParent[0] = false;
            index = 1;
        } else {
            index = 0;
        }

        panels[index] = mParentPanel.getVisibility() == 8 ? null : mParentPanel;
        fillsParent[index] = false;
        int next = index + 1;
        if(customPanel != null) {
            panels[next] = customPanel;
            fillsParent[next] = false;
            next = index + 2;
        }

        if(hasButtons) {
            panels[next] = buttonPanel;
            fillsParent[next] = true;
        }

        for(int i = 0; i < 4; ++i) {
            if(panels[i] != null) {
                boolean fill = fillsParent[i];
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Before onCreate has run, scrollView is null, so keys go straight to the base Dialog.
        // Afterwards the scroll view gets the event first, and the base handler runs only when
        // executeKeyEvent reports it unused.
        if(this.controller.scrollView == null) {
            handled = false;
        } else {
            handled = this.controller.scrollView.executeKeyEvent(event);
        }

        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        // Same order as onKeyDown, so key up events reach the same scroll view that saw the key
        // down.
        if(this.controller.scrollView == null) {
            handled = false;
        } else {
            handled = this.controller.scrollView.executeKeyEvent(event);
        }

        return handled || super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void setTitle(CharSequence title) {
        // Stores the title on the controller so a later onCreate shows it, and updates the view at
        // once when onCreate has already created it.
        super.setTitle(title);
        AlertController alertController = this.controller;
        alertController.title = title;
        if(alertController.titleView != null) {
            alertController.titleView.setText(title);
        }

    }

    @Override
    public final void show() {
        Context context = this.getContext();
        // Returns without showing when the hosting activity is finishing or destroyed; a context
        // that is not an Activity is always shown.
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            if(activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        // The base show runs onCreate the first time, so the views looked up in the block below
        // exist only after this call.
        super.show();
        if(this.dialogConfig != null) {
            WindowManager.LayoutParams p = this.getWindow().getAttributes();
            // Gravity 17 is Gravity.CENTER, written into the attributes object that the window
            // returned.
            p.gravity = 17;
            AlertController mController = this.controller;
            if(mController != null) {
                StatParamCollector config = this.dialogConfig;
                Window mWindow = mController.window;
                View panelWrapper = mWindow == null ? null : mWindow.findViewById(R.id.iknow_alert_dialog_panel_wrapper);
                // The controller's custom view is cleared before refreshViews is called on the
                // controller.
                mController.customView = null;
                mController.refreshViews();
                LinearLayout buttonPanel = (LinearLayout) mWindow.findViewById(R.id.iknow_alert_dialog_button_panel);
                if(buttonPanel != null) {
                    // 0 is LinearLayout.HORIZONTAL, so the visible buttons sit side by side.
                    buttonPanel.setOrientation(0);
                }
                ((ImageView) mWindow.findViewById(R.id.iknow_alert_dialog_title_icon)).setVisibility(8);
                mController.setIcon(0, null);
                ArrayList helpers = config.helpers;
                if(helpers != null) {
                    // Each helper is checked on its own params. Any helper with neither positive
                    // nor negative text gives the content panel a 28dp bottom margin, and several
                    // such helpers just set the same value again.
                    for(AlertDialogBuilderHelper helper : (ArrayList<AlertDialogBuilderHelper>) helpers) {
                        DialogParams params = helper.params;
                        // no button texts: keep some space below the content
                        if(TextUtils.isEmpty(params.positiveText) && TextUtils.isEmpty(params.negativeText)) {
                            View scrollPanel = panelWrapper.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel);
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollPanel.getLayoutParams();
                            layoutParams.bottomMargin = DensityUtil.dp2px(28.0F);
                            scrollPanel.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        }

    }
}
