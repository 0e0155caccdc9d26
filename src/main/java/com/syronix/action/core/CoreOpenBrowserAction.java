package com.syronix.action.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.action.base.HybridWebAction;

import org.json.JSONObject;

/**
 * Opens url in the phone's browser, outside the app. Answers errNo 0 once the browser is asked,
 * 5 without a url and -1 when no app can open it.
 */
public class CoreOpenBrowserAction extends HybridWebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        String url = params.optString("url");
        int errNo = 0;
        if (TextUtils.isEmpty(url)) {
            errNo = 5;
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                errNo = -1;
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("errNo", errNo);
            result.put("errMsg", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        returnCallback.call(result);
    }
}
