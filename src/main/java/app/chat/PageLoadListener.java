/*
 * Watches the chat web page and measures how long it took to become ready. On the first finish,
 * while pageReadyTime is still 0, it stores the current time and computes cost as ready time minus
 * start time. It logs that cost with both timestamps and sends a stat event; every finish then
 * resets the fragment's translation.
 */
package app.chat;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.baidu.homework.common.ui.widget.PageStateListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.mars.xlog.Log;

import java.util.Locale;

import app.analytics.DeliverEvents;
import app.tasks.Logger2;
import app.util2.AppUtils;

public final class PageLoadListener implements PageStateListener {
    public final BaseChatFragment fragment;

    public PageLoadListener(BaseChatFragment baseChatFragment) {
        this.fragment = baseChatFragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        BaseChatFragment baseChatFragment = this.fragment;
        Logger2.log("onPageFinished, url ", str, baseChatFragment.getLogTag());
        // Later finishes, such as reloads, skip timing because pageReadyTime is already non-zero.
        if (baseChatFragment.getPageReadyTime() == 0) {
            Locale locale = AppUtils.DEFAULT_LOCALE;
            baseChatFragment.setPageReadyTime(System.currentTimeMillis());
            long j = baseChatFragment.getPageStartTime();
            StringBuilder sb = new StringBuilder();
            long j2 = baseChatFragment.getPageReadyTime() - j;
            // Filled as key and value pairs: with a start of 1000 and a ready time of 1450, it
            // becomes cost, 450, chatFrom and the log tag.
            String[] objArr = new String[4];
            objArr[0] = "cost";
            String valueOf = String.valueOf(j2);
            String pageName = baseChatFragment.getLogTag();
            sb.append("onPageFinished, cost: ");
            sb.append(valueOf);
            sb.append(", webViewPageFinishedTimestamp: ");
            sb.append(baseChatFragment.getPageReadyTime());
            sb.append(", webViewStartLoadTimestamp: ");
            sb.append(j);
            String sb2 = sb.toString();
            objArr[1] = valueOf;
            objArr[2] = "chatFrom";
            Log.e(pageName, sb2);
            FirebaseAnalytics firebaseAnalytics = DeliverEvents.firebaseAnalytics;
            objArr[3] = baseChatFragment.getLogTag();
            DeliverEvents.logNlogStatEvent("CHAT_PAGE_LOAD_FINISHED", objArr);
        }
        // Runs on every finish, not just the first.
        baseChatFragment.resetTranslation();
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
    }
}
