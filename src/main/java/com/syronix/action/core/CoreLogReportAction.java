package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.action.base.HybridWebAction;
import com.tencent.mars.xlog.Log;

import org.json.JSONObject;

/**
 * Puts a report of the page (its content, under the page's url) into the app's own log, the log
 * that is uploaded with a feedback. An empty content is refused with errNo 5.
 */
public class CoreLogReportAction extends HybridWebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        String content = params.optString("content");
        if (content.isEmpty()) {
            JSONObject result = new JSONObject();
            try {
                result.put("errNo", 5);
                result.put("errMsg", "content is empty");
            } catch (Exception e) {
                e.printStackTrace();
            }
            returnCallback.call(result);
            return;
        }
        Log.i("HybridLogReport", returnCallback.getWebview().getUrl() + " " + content);
        returnCallback.sendSuccess();
    }
}
