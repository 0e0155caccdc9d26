/*
 * Applies a HybridConfig to an activity's window and its hybrid WebView in one pass: fixed
 * WebSettings first, then window format, screen-on, fullscreen and orientation flags, status bar
 * style, a bridge user agent, background colour, long-press blocking, viewport, image loading,
 * protocol and cache handling, and remote debugging. Later steps can override earlier ones, as the
 * wide-viewport block does for overview mode.
 */
package app.webview2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syronix.hybrid.util.HybridLogUtils;
import com.syronix.widget.CacheHybridWebView;

import cache.CacheMode;

import ga.AppInfo;

import config.HybridConfig;

import control.WebProgressController;

import app.config3.SecureConfig;

import app.tasks.Logger2;

import java.io.File;
import java.util.Locale;

import com.blankj.utilcode.util.DeviceUtils;

public class DefaultWebViewConfigurator implements WebViewConfigurator, WebProgressController
{

    static
    {
        String separator = File.separator;
    }

    @Override
    public void configure(Activity mContext, CacheHybridWebView mWebView, HybridConfig hybridConfig)
    {
        mWebView.getSettings();
        final WebSettings webViewSetting = mWebView.getSettings();

        // Overridden to true further down when wideViewPort is set.
        webViewSetting.setLoadWithOverviewMode(false); // 是否缩放

        webViewSetting.setSaveFormData(true); // 是否保存表单数据

        webViewSetting.setSupportZoom(false); // 是否可用缩放
        webViewSetting.setBuiltInZoomControls(true); // 是否支持放大缩小
        webViewSetting.setDisplayZoomControls(false); // 是否显示缩放控件

        webViewSetting.setJavaScriptEnabled(true);
        webViewSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Compatibility mode lets an HTTPS page load some insecure subresources instead of
        // blocking all of them.
        webViewSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webViewSetting.setTextZoom(100); //百分比字体显示
        webViewSetting.setDomStorageEnabled(true); //支持 DOM storage API
        webViewSetting.setJavaScriptCanOpenWindowsAutomatically(true);


        //设置编码
        webViewSetting.setDefaultTextEncodingName("utf-8");

        //不保留密码
        webViewSetting.setSavePassword(false);


        // 设置webview背景透明
        mContext.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        //设置常亮
        if (hybridConfig.keepScreenOn)
        {
            // 设置常亮
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        // Immersive mode 1 always goes fullscreen on phones, but on tablets only when sensor or
        // landscape orientation is 1; a tablet with both at 0 keeps its current flags. Any other
        // mode forces non-fullscreen.
        if (hybridConfig.immersiveMode == 1)
        {
            if (DeviceUtils.isTablet())
            {
                if (hybridConfig.sensorOrientation == 1 || hybridConfig.landscapeOrientation == 1)
                {
                    mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } else
            {
                mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else
        {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        // Precedence is forceLandscape, then sensor, then landscape, then portrait; with
        // forceLandscape false and both sensor and landscape at 1 the result is SENSOR.
        if (hybridConfig.forceLandscape)
        {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else
        {
            if (hybridConfig.sensorOrientation == 1)
            {
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else if (hybridConfig.landscapeOrientation == 1)
            {
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else
            {
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }


        // Style values other than 0 and 1 leave the status bar untouched.
        if (hybridConfig.statusBarStyle == 0)
        {
            AppInfo.applyStatusBarNormal(mContext);
        } else if (hybridConfig.statusBarStyle == 1)
        {
            AppInfo.applyStatusBarAlternate(mContext);
        }

        final WebSettings uaSettings = mWebView.getSettings();
        // Appends bridge tokens to the current agent, so a base agent X with bridgeVersion 2
        // becomes X followed by jsBridge_isNewJsBridge/2 jsBridge_vc/3.0.0 and the OS release;
        // calling configure again on the same WebView appends them a second time. Locale.US keeps
        // the %d digits in ASCII.
        String newUa = String.format(Locale.US, "%s jsBridge_isNewJsBridge/%d jsBridge_vc/%s jsBridge_os_version/%s", uaSettings.getUserAgentString(), hybridConfig.bridgeVersion, "3.0.0", Build.VERSION.RELEASE);
        HybridLogUtils.e(Logger2.concat("jsbridgeUserAgent:", newUa));
        uaSettings.setUserAgentString(newUa);

        if (!TextUtils.isEmpty(hybridConfig.backgroundColor))
        {
            try
            {
                // Replacing 0x with # turns 0xFF112233 into #FF112233 for Color.parseColor; a
                // value it can't parse throws, is logged, and leaves the background as it was.
                mWebView.setBackgroundColor(Color.parseColor(hybridConfig.backgroundColor.replace("0x", "#")));
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        if (hybridConfig.blockLongClick)
        {
            // The listener reports every long press as handled, so the WebView's own long-press
            // handling doesn't run.
            mWebView.setOnLongClickListener(new LongClickConsumer());
        }

        if (hybridConfig.wideViewPort)
        {
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
        }
        if (hybridConfig.loadImages)
        {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        }

        mWebView.setIgnoreUnknownProtocol(hybridConfig.ignoreUnknownProtocol);
        // Cache mode 1 maps to FORCE, 2 to NO_CACHE, and any other value to NORMAL.
        mWebView.setCacheStrategy(hybridConfig.cacheMode == 1 ? CacheMode.FORCE : hybridConfig.cacheMode == 2 ? CacheMode.NO_CACHE : CacheMode.NORMAL);


        if (SecureConfig.isDebug)
        {
            // This static switch enables remote debugging for every WebView in the process, not
            // only this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
