/*
 * Sends results back to a page by running a call to a named JavaScript function in a WebView. Each
 * call overload and sendSuccess builds "fn(arg);void(0);" and hands it to evaluate, which picks
 * how to run it and then sets callbackExecuted. An empty function name becomes "void".
 */
package com.baidu.homework.common.ui.widget;

import android.text.TextUtils;
import android.webkit.WebView;

import com.syronix.hybrid.plugin.IReturnCallback;

import java.io.Serializable;

import org.json.JSONObject;

import app.device.ActivityHolder;

public class JsCallback implements IReturnCallback, Serializable {
    private final static String PREFIX = "javascript:";
    private final static String SUFFIX = "void(0);";
    private final static String EMPTY_CALLBACK = "void";

    private String callbackFun;
    private WebView webview;
    private boolean callbackExecuted = false;

    public JsCallback(String function, WebView webview) {
        this.webview = webview;
        if (TextUtils.isEmpty(function)) {
            callbackFun = EMPTY_CALLBACK;
        } else {
            callbackFun = function;
        }
    }

    /**
     * Uses evaluateJavascript and falls back to loadUrl with the javascript: prefix if it throws.
     * On the one brand and model pair checked here, loadUrl is used directly.
     */
    public final void evaluate(String funcStr) {
        if (!(ActivityHolder.isBrand("EEBBK") && ActivityHolder.isModel("S2"))) {
            try {
                this.webview.evaluateJavascript(funcStr, null);
            } catch (Exception e) {
                e.printStackTrace();
                this.webview.loadUrl(PREFIX + funcStr);
            }
        } else {
            this.webview.loadUrl(PREFIX + funcStr);
        }
        // Set once the script is handed to the WebView, not when the page has run it.
        callbackExecuted = true;
    }

    @Override
    public void call(JSONObject jsonObject) {
        // A null result becomes {}, so callback "cb" runs "cb({});void(0);".
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            evaluate(callbackFun + "(" + jsonObject.toString() + ");" + SUFFIX);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void call(String str) {
        try {
            // str is inserted verbatim, so it must already be a JavaScript expression.
            evaluate(callbackFun + "(" + str + ");" + SUFFIX);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers the page with success and no data: {"errNo":0,"errMsg":""}.
     */
    public void sendSuccess() {
        JSONObject result = new JSONObject();
        try {
            result.put("errNo", 0);
            result.put("errMsg", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        call(result);
    }

    public boolean isWebViewCallback() {
        return true;
    }

    public String getCallbackFun() {
        return callbackFun;
    }

    public WebView getWebview() {
        return webview;
    }

    public boolean isCallbackExecuted() {
        return callbackExecuted;
    }
}
