package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.action.base.HybridWebAction;

import org.json.JSONObject;

/**
 * Leaves the web page, whatever its own history holds, as the system back does for the screen.
 */
public class CoreExitWebAction extends HybridWebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        returnCallback.sendSuccess();
        activity.onBackPressed();
    }
}
