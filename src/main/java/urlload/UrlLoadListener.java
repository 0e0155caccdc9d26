package urlload;

import com.syronix.widget.CacheHybridWebView;

/**
 * Told each time the web view starts loading a URL; passes the call on to the wrapped listener.
 */
public class UrlLoadListener {
    public UrlLoadListener next;

    public UrlLoadListener() {
    }

    public UrlLoadListener(UrlLoadListener next) {
        this.next = next;
    }

    public void onUrlLoad(CacheHybridWebView webView, String url) {
        if (next != null) {
            next.onUrlLoad(webView, url);
        }
    }
}
