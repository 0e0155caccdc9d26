package com.syronix.action.core;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.action.base.HybridWebAction;

import org.json.JSONObject;

/**
 * Leaves the web page, whatever its own history holds: the back goes straight to the activity's
 * back callbacks (the navigation's), not to the page.
 */
public class CoreExitWebAction extends HybridWebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        returnCallback.sendSuccess();
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.onBackPressed();
        }
    }
}
