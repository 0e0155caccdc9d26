/*
 * Contract for applying a HybridConfig to an activity and its hybrid WebView.
 */
package app.webview2;

import android.app.Activity;

import com.syronix.widget.CacheHybridWebView;

import config.HybridConfig;

public interface WebViewConfigurator {

    void configure(Activity activity, CacheHybridWebView cacheHybridWebView, HybridConfig hybridConfig);
}
