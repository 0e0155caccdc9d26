/*
 * Receives the result code of a soft keyboard request and acts only when that code reports the
 * keyboard hidden.
 */
package com.gardera.quizai.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

import app.core.ServiceLocator;

class KeyboardUtils$1 extends ResultReceiver {
    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        // The keyboard ended up hidden, so toggle it back on.
        if (resultCode == 1 || resultCode == 3) {
            HashMap hashMap = KeyboardUtil.map;
            // Codes 1 and 3 are the InputMethodManager results for unchanged-hidden and hidden;
            // codes 0 and 2 are ignored.
            InputMethodManager inputMethodManager = (InputMethodManager) ServiceLocator.getAppContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(0, 0);
            }
        }
    }

    public KeyboardUtils$1(Handler handler) {
        // Results are delivered through this handler when it is not null.
        super(handler);
    }
}
