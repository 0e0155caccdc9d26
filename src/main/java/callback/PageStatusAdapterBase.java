package callback;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.baidu.homework.common.ui.widget.PageStateListener;

/**
 * Page load listener that remembers whether the page finished and whether the load failed, and
 * can pass the events on to a next listener.
 */
public abstract class PageStatusAdapterBase implements PageStateListener {
    public boolean receivedError;
    public boolean pageFinished;
    public PageStatusAdapterBase next;

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }
}
