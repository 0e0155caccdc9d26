package com.syronix.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.JsApiHandler;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.ui.widget.PageStateListener;
import com.baidu.homework.common.ui.widget.WebDownloadListener;
import com.syronix.action.HybridActionManager;
import com.syronix.hybrid.HybridWebViewSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cache.CacheMode;
import urlload.UrlLoadListener;

/**
 * The hybrid WebView of the H5 pages. The page calls a native action through the "jsBridge"
 * object: jsBridge.call(action, paramsJson, callbackName). Each listener added with
 * addActionListener gets the call on the main thread with a JsCallback that answers the named
 * page function. Page load state goes to the listener set with setPageStatusListener.
 */
public class CacheHybridWebView extends HybridWebView {
    public static final String BRIDGE_NAME = "jsBridge";

    public final List<WebAction> activityResultActions = new ArrayList<>();
    private final List<JsApiHandler> actionListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PageStateListener pageStatusListener;
    private UrlLoadListener urlLoadListener;
    private String containerName;
    private long containerCreateTime;
    private boolean banAllHybridAction;
    private String[] hostWhiteList;
    private boolean ignoreUnknownProtocol;
    private String firstUrl;

    public CacheHybridWebView(Context context) {
        super(context);
        init();
    }

    public CacheHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CacheHybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        setWebViewClient(new PageClient());
        setDownloadListener(new WebDownloadListener(this));
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Loads url; the first page this view loads (not a javascript: call) is kept as its first URL.
     */
    @Override
    public void loadUrl(String url) {
        if (firstUrl == null && url != null && !url.startsWith("javascript:")) {
            firstUrl = url;
        }
        super.loadUrl(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (firstUrl == null) {
            firstUrl = url;
        }
        super.postUrl(url, postData);
    }

    /**
     * The first page this view loaded, or "" before any.
     */
    public String getFirstUrl() {
        return firstUrl == null ? "" : firstUrl;
    }

    public void addActionListener(JsApiHandler listener) {
        if (listener != null && !actionListeners.contains(listener)) {
            actionListeners.add(listener);
        }
    }

    public void setPageStatusListener(PageStateListener listener) {
        this.pageStatusListener = listener;
    }

    public void setAllowFileSchema(boolean allow) {
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(allow);
        settings.setAllowFileAccessFromFileURLs(allow);
        settings.setAllowUniversalAccessFromFileURLs(allow);
    }

    public void setCacheStrategy(CacheMode mode) {
        int cacheMode;
        if (mode == CacheMode.FORCE) {
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
        } else if (mode == CacheMode.NO_CACHE) {
            cacheMode = WebSettings.LOAD_NO_CACHE;
        } else {
            cacheMode = WebSettings.LOAD_DEFAULT;
        }
        getSettings().setCacheMode(cacheMode);
    }

    /**
     * Hands one page call to every action listener; a call with no action name is dropped.
     */
    void dispatchCall(String action, String params, String callbackName) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        JSONObject data;
        try {
            data = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
        } catch (JSONException e) {
            data = new JSONObject();
        }
        if (isActionBanned()) {
            return;
        }
        JsCallback callback = new JsCallback(callbackName, this);
        for (JsApiHandler listener : new ArrayList<>(actionListeners)) {
            listener.handleCall(action, data, callback);
        }
    }

    /**
     * Runs the registered native action for a page call with the activity of this view, for
     * callers that handle some calls themselves. Without an activity the action does not run.
     */
    public void dispatchAction(String action, JSONObject params, JsCallback callback) {
        WebAction webAction = HybridActionManager.getInstance().getWebAction(this, action);
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        if (webAction.isNeedOnActiviyResult) {
            synchronized (this) {
                activityResultActions.add(webAction);
            }
        }
        try {
            webAction.onAction(activity, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            releaseAction(webAction);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Forgets an action that waited for an activity result, once it has answered.
     */
    public void releaseAction(WebAction action) {
        synchronized (this) {
            activityResultActions.remove(action);
        }
    }

    /**
     * Calls the page's handler window[event] with data as a string, when the page has one.
     */
    public void fireEvent(String event, String data) {
        String fn = "window." + event;
        evaluateJavascript("if(window&&" + fn + "){" + fn + "(" + JSONObject.quote(data == null ? "" : data) + ")}void(0);", null);
    }

    /**
     * Drops the listeners and the bridge, stops loading and destroys the view.
     */
    public void release() {
        actionListeners.clear();
        activityResultActions.clear();
        pageStatusListener = null;
        mainHandler.removeCallbacksAndMessages(null);
        removeJavascriptInterface(BRIDGE_NAME);
        stopLoading();
        setWebViewClient(new WebViewClient());
        removeAllViews();
        destroy();
    }

    /**
     * An action whose parameters could not be read gives up waiting for an activity result.
     */
    public void onActionError(WebAction action) {
        releaseAction(action);
    }

    public void setContainerName(String name) {
        this.containerName = name;
    }

    public void setContainerCreateTime(long time) {
        this.containerCreateTime = time;
    }

    /**
     * With ban on, page calls are dropped unless the page's host is in the white list.
     */
    public void setBanAllHybridActionSwitch(boolean ban, String[] whiteList) {
        this.banAllHybridAction = ban;
        this.hostWhiteList = whiteList;
    }

    private boolean isActionBanned() {
        if (!banAllHybridAction) {
            return false;
        }
        String url = getUrl();
        String host = url == null ? null : android.net.Uri.parse(url).getHost();
        if (host != null && hostWhiteList != null) {
            for (String allowed : hostWhiteList) {
                if (host.equals(allowed)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setUrlLoadListener(UrlLoadListener listener) {
        this.urlLoadListener = listener;
    }

    /**
     * With it on, links whose scheme the web view cannot open are dropped.
     */
    public void setIgnoreUnknownProtocol(boolean ignore) {
        this.ignoreUnknownProtocol = ignore;
    }

    /**
     * Sends a JSON message ({"action_type":…,"data":…}) to the page's onNativeMessage handler.
     */
    public void dispatchJsonMessage(String json) {
        evaluateJavascript("if(window&&window.onNativeMessage){window.onNativeMessage(" + json + ")}void(0);", null);
    }

    private final class Bridge {
        @JavascriptInterface
        public void call(final String action, final String params, final String callbackName) {
            mainHandler.post(() -> dispatchCall(action, params, callbackName));
        }
    }

    private final class PageClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return HybridWebViewSdk.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String scheme = request.getUrl().getScheme();
            boolean known = scheme == null || scheme.equals("http") || scheme.equals("https")
                    || scheme.equals("file") || scheme.equals("about") || scheme.equals("data")
                    || scheme.equals("javascript");
            return ignoreUnknownProtocol && !known;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (urlLoadListener != null) {
                urlLoadListener.onUrlLoad(CacheHybridWebView.this, url);
            }
            if (pageStatusListener != null) {
                pageStatusListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (pageStatusListener != null) {
                pageStatusListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (pageStatusListener != null && request.isForMainFrame()) {
                pageStatusListener.onReceivedError(view, error.getErrorCode(),
                    String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }
    }
}
