// Stand-in for the AI SDK's worker thread (com.homework.searchai.ui.helper, in the feature_ai module): a
// named HandlerThread whose handler takes the SDK's work.
package com.homework.searchai.ui.helper;

import android.os.Handler;
import android.os.HandlerThread;

public class SearchAIHandlerThread {
    private HandlerThread thread;
    private Handler checkMsgHandler;

    public void initAIThread(String name) {
        thread = new HandlerThread(name);
        thread.start();
        checkMsgHandler = new Handler(thread.getLooper());
    }

    public void quitHandlerThread() {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
