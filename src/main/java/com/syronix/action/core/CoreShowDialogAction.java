package com.syronix.action.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.action.base.HybridWebAction;

import org.json.JSONObject;

/**
 * Shows a native dialog with title, content, an okText button (default OK) and, when cancelText
 * is given, a cancel button. The page is answered when the dialog goes: data.button is 1 for ok,
 * 0 for cancel or back.
 */
public class CoreShowDialogAction extends HybridWebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        final int[] button = {0};
        String okText = params.optString("okText");
        String cancelText = params.optString("cancelText");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(params.optString("title"))
                .setMessage(params.optString("content"))
                .setPositiveButton(TextUtils.isEmpty(okText) ? activity.getString(android.R.string.ok) : okText,
                        (dialog, which) -> button[0] = 1)
                .setOnDismissListener(dialog -> {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("errNo", 0);
                        result.put("errMsg", "");
                        result.put("data", new JSONObject().put("button", button[0]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    returnCallback.call(result);
                });
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null);
        }
        builder.show();
    }
}
