package config;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Settings of one hybrid web page: what to load and how the web view and its screen behave.
 * It travels in the fragment arguments under "hybridInfo".
 */
public class HybridConfig implements Serializable {
    public String url;
    public String originalUrl;
    public String finalUrl;
    public String inputHtml;
    public int pageType;
    public String postParam;
    public int postFunction;

    public String title;
    public String staticTitle;
    public String titlePlaceholder;
    public boolean showTitleBar = true;
    public int hideStatus;
    public int statusBarStyle;

    public int isLandscape;
    public int landscapeType;
    public boolean forceLandscape;
    public int sensorOrientation;
    public int landscapeOrientation;
    public int immersiveMode;
    public int screenMode;
    public int layoutMode;
    public int padPhone;
    public float fePadSpace;

    public boolean keepScreenOn;
    public int cacheMode;
    public boolean stayApp = true;
    public boolean enableSlipBack;
    public boolean backShowDialog;
    public Serializable backDialogBean;
    public boolean isFinish;
    public boolean forbidBack;
    public boolean banAllHybridAction;
    public String[] hostWhiteList;
    public boolean delayedPresenterEnabled;

    public int bridgeVersion = 1;
    public String backgroundColor;
    public boolean blockLongClick;
    public boolean wideViewPort;
    public boolean loadImages = true;
    public boolean autoLoadImages;
    public boolean ignoreUnknownProtocol;

    public HybridConfig() {
    }

    /**
     * Runs once all arguments are set: reads the page flags, then resolves the URL to load.
     */
    public void prepare() {
        parseParams();
        resolveUrl();
    }

    /**
     * Reads the page flags that the URL carries in its query.
     */
    public void parseParams() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if ("1".equals(queryParameter("hideNav"))) {
            showTitleBar = false;
        }
        if ("1".equals(queryParameter("keepScreenOn"))) {
            keepScreenOn = true;
        }
    }

    public void resolveUrl() {
        finalUrl = url;
    }

    private String queryParameter(String key) {
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }
}
