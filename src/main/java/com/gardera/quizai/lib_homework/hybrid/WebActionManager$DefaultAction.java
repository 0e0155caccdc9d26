/*
 * Answers any web action with a JSON object whose callResult is false, ignoring the activity and
 * input; with a null callback it does nothing.
 */
package com.gardera.quizai.lib_homework.hybrid;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActionManager$DefaultAction extends WebAction {
    @Override
    public final void onAction(Activity activity, JSONObject json, JsCallback callback) throws JSONException {
        if (callback != null) {
            callback.call(new JSONObject().put("callResult", false));
        }
    }
}
