/*
 * Extends UrlLoadListener, keeps the parent's URL-load handling, and adds an error-level log line
 * that names the web view and URL of each load.
 */
package hybrid;

import com.syronix.hybrid.util.HybridLogUtils;
import com.syronix.widget.CacheHybridWebView;

import urlload.UrlLoadListener;

/**
 * <p> WebView控制器
 */
public final class BaseHybridController extends UrlLoadListener {

    public BaseHybridController(UrlLoadListener host) {
        super(host);
        System.currentTimeMillis();
    }

    public BaseHybridController() {
    }

    @Override
    public final void onUrlLoad(CacheHybridWebView webView, String url) {
        // The parent's handling runs first, and the log line follows it.
        super.onUrlLoad(webView, url);
        StringBuilder stringBuilder
                = new StringBuilder("BaseHybridController.onStart view = [");
        stringBuilder.append(webView).append("], url = [");
        stringBuilder.append(url).append("]");
        HybridLogUtils.e(stringBuilder.toString());
        System.currentTimeMillis();
    }
}
