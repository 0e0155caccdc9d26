package hybrid;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;

/**
 * Receives the scroll, over-scroll and touch events of a HybridWebView. Each method passes the
 * event on to the WebView's own handling; subclasses add to it.
 */
public class HybridCallbackClient {
    protected final HybridWebView webView;

    public HybridCallbackClient(HybridWebView webView) {
        this.webView = webView;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, View scrollView) {
        webView.onSuperScrollChanged(l, t, oldl, oldt);
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View scrollView) {
        webView.onSuperOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public boolean onTouchEvent(MotionEvent event, View scrollView) {
        return webView.onSuperTouchEvent(event);
    }
}
