package com.syronix.action.base;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

import hybrid.HybridStateListener;

/**
 * An action that works on the page hosting the web view. When it is called without a page host,
 * the activity stands in for the host if it is one, else the host is null.
 */
public abstract class BaseHybridPageAction extends WebAction {

    public void onAction(HybridStateListener page, Activity activity, JSONObject params, JsCallback returnCallback) throws JSONException {
        action(page, params, returnCallback);
    }

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) throws JSONException {
        action(activity instanceof HybridStateListener ? (HybridStateListener) activity : null, params, returnCallback);
    }

    public abstract void action(HybridStateListener page, JSONObject params, JsCallback returnCallback) throws JSONException;
}
