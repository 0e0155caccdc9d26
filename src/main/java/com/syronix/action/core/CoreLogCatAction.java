package com.syronix.action.core;

import android.app.Activity;
import android.util.Log;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.action.base.HybridWebAction;

import org.json.JSONObject;

/**
 * Writes a line of the page to logcat: tag (default "HybridWeb"), msg, and level d, i, w or e
 * (anything else is d).
 */
public class CoreLogCatAction extends HybridWebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        String tag = params.optString("tag", "HybridWeb");
        String msg = params.optString("msg");
        switch (params.optString("level")) {
            case "i":
                Log.i(tag, msg);
                break;
            case "w":
                Log.w(tag, msg);
                break;
            case "e":
                Log.e(tag, msg);
                break;
            default:
                Log.d(tag, msg);
        }
        returnCallback.sendSuccess();
    }
}
