package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One native action a web page can call by name. The action answers the page through the
 * JsCallback, at once or later. An action with isNeedOnActiviyResult set is kept by the web view
 * until it has answered.
 */
public abstract class WebAction {
    public boolean isNeedOnActiviyResult = false;

    public abstract void onAction(Activity activity, JSONObject params, JsCallback returnCallback) throws JSONException;

    /**
     * The result of an activity that the page's screen started, handed to each action still
     * waiting (isNeedOnActiviyResult); an action that does not wait for one ignores it.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
