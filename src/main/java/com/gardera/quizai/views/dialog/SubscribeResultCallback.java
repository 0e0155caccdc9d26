/*
 * WebView value callback that casts each received value to a String and hands it to the subscribe
 * retain dialog's static handler.
 */
package com.gardera.quizai.views.dialog;

import android.webkit.ValueCallback;

public final class SubscribeResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        SubscribeRetainDialog$build$1$1$1.onValueReceived((String) obj);
    }
}
