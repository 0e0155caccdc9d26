package com.baidu.homework.common.ui.widget;

import org.json.JSONObject;

/**
 * hack js的操作处理
 */
public interface JsApiHandler {

    /**
     * 处理回调
     * @param actionName action
     * @param data json参数
     * @param onJsCallListener 回调处理
     */
    void handleCall(String actionName, JSONObject data , JsCallback onJsCallListener);
}
