package hybrid;

import androidx.viewpager2.widget.h_2;

import com.syronix.hybrid.util.HybridLogUtils;
import com.syronix.widget.CacheHybridWebView;

import webview.WebViewHost;

/**
 * <p> WebView控制器
 */
public final class BaseHybridController extends h_2 {

    public BaseHybridController(WebViewHost host) {
        super(host);
        System.currentTimeMillis();
    }

    public BaseHybridController() {
    }

    /**
     * Runs the superclass a() before logging the view and URL, so the log entry comes after the
     * base handling.
     */
    @Override
    public final void a(CacheHybridWebView webView, String url) {
        super.a(webView, url);
        StringBuilder stringBuilder
                = new StringBuilder("BaseHybridController.onStart view = [");
        stringBuilder.append(webView).append("], url = [");
        stringBuilder.append(url).append("]");
        HybridLogUtils.e(stringBuilder.toString());
        System.currentTimeMillis();
    }
}
