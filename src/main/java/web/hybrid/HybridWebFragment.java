/*
 * Hosts a hybrid web page inside a fragment. initViews turns the fragment arguments into a
 * HybridConfig and takes a web view from the pool or creates one. It then wires a HybridController
 * with its listeners and presenters, and loads a URL, a POST or inline HTML. Lifecycle callbacks
 * forward to that controller: pause and resume, a resign message on stop, and a full teardown on
 * destroy. Activity results are replayed to actions that HybridActionHandler queued on the web
 * view, and back requests go through a back presenter created on first use.
 */
package web.hybrid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.web.actions.WebAction;

import java.util.ArrayList;
import java.util.List;

import app.config.FragmentUtils;
import app.web.WebHelper;
import app.webview.BackHandler;
import app.webview.BaseWebPresenter;
import app.webview.PlainWebPresenter;
import app.webview.SwitchViewPresenter;
import app.webview2.DefaultWebViewConfigurator;
import app.webview2.WebViewConfigurator;

import base.BaseTitleFragment;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.gardera.quizai.R;
import com.syronix.hybrid.util.WebViewPoolUtil;
import com.syronix.widget.CacheHybridWebView;

import util.DensityUtil;

import hybrid.BaseHybridController;
import hybrid.DefaultPageStatusAdapter;
import hybrid.HybridController;
import hybrid.HybridPageHost;
import hybrid.HybridStateListener;
import hybrid.LayoutChangeAdapter;

import config.HybridConfig;

import callback.PageStatusAdapterBase;

import control.WebProgressController;

import presenter.PresenterHolder;

import sdk.HybridUrls;

import urlload.UrlLoadListener;

import qa.ViewState;

public class HybridWebFragment extends BaseTitleFragment implements HybridStateListener, HybridPageHost {
    /**
     * Taken at construction from the monotonic clock, and passed to the web view in initViews as
     * its container creation time.
     */
    public final long createTime;
    public HybridConfig params;
    /**
     * Stays null until the end of initViews, so lifecycle methods that run earlier skip their
     * controller work.
     */
    public HybridController controller;
    public CacheHybridWebView webView;


    public HybridWebFragment() {
        this.createTime = SystemClock.elapsedRealtime();
    }

    /**
     * Hook for subclasses, used when the arguments carry no readable hybridInfo.
     */
    public HybridConfig createParams() {
        return new HybridConfig();
    }

    /**
     * Hook for subclasses. Returning null makes initViews fall back to a
     * DefaultWebViewConfigurator.
     */
    public WebViewConfigurator createDefaultHelper() {
        return new DefaultWebViewConfigurator();
    }

    /**
     * Hook for subclasses. The result becomes the controller's resource cache, which holds the
     * back, switch-view and other presenters.
     */
    public PresenterHolder createOptionalHelper() {
        return null;
    }

    /**
     * True once the page in the web view has finished loading.
     */
    public boolean isReady() {
        // False before initViews has stored the controller. Also false when no progress controller
        // existed, because only then is the status adapter created.
        return this.controller != null && this.controller.pageStatusAdapter != null
                && this.controller.pageStatusAdapter.pageFinished;
    }

    /**
     * True when the page keeps back presses to itself (the forbidBack argument).
     */
    public boolean getInterceptBack() {
        // False before initViews has filled params.
        return this.params != null && this.params.forbidBack;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.hybrid_cache_web_layout;
    }

    @Override
    public final void initViews() {
        if (this.titleBar != null) {
            // Back taps on the title bar go to InitTriggerListener, which drives the back
            // presenter.
            this.titleBar.setTitleBarClickListener(new InitTriggerListener(this));
        }
        // The arguments bundle is read without a null check, so arguments must be set before the
        // views are built.
        Bundle bundle = getArguments();
        // A serialized HybridConfig, when present and readable, becomes the base that the keys
        // below override; otherwise createParams supplies a fresh one.
        if (bundle.containsKey("hybridInfo")) {
            HybridConfig info = null;
            try {
                info = (HybridConfig)bundle.getSerializable("hybridInfo");
            } catch (Exception e) {
                // an unreadable value falls back to fresh params
            }
            if (info == null) {
                this.params = this.createParams();
            } else {
                this.params = info;
            }
        } else {
            this.params = this.createParams();
        }
        // Reset before the keys are read, so a landscapeType carried in hybridInfo is dropped
        // unless the landscapeType key itself is present.
        this.params.landscapeType = 0;
        // Each key overrides the config only when it is present. The getter defaults apply only
        // when the stored value has another type, because Bundle then returns the default.
        if (bundle.containsKey("url")) {
            this.params.url = bundle.getString("url");
        }
        if (bundle.containsKey("inputHtml")) {
            this.params.inputHtml = bundle.getString("inputHtml");
        }
        if (bundle.containsKey("isLandscape")) {
            this.params.isLandscape = bundle.getInt("isLandscape", 0);
        }
        if (bundle.containsKey("landscapeType")) {
            this.params.landscapeType = bundle.getInt("landscapeType", 0);
        }
        if (bundle.containsKey("postParam")) {
            this.params.postParam = bundle.getString("postParam");
        }
        if (bundle.containsKey("postFunction")) {
            this.params.postFunction = bundle.getInt("postFunction", 0);
        }
        if (bundle.containsKey("hideNav")) {
            // Only hideNav equal to 1 hides the title bar; 0 or any other value shows it.
            this.params.showTitleBar = bundle.getInt("hideNav", 0) != 1;
        }
        if (bundle.containsKey("hideStatus")) {
            this.params.hideStatus = bundle.getInt("hideStatus", 0);
        }
        if (bundle.containsKey("keep")) {
            this.params.keepScreenOn = bundle.getBoolean("keep", false);
        }
        if (bundle.containsKey("staticTitle")) {
            this.params.staticTitle = bundle.getString("staticTitle");
        }
        if (bundle.containsKey("cacheStrategy")) {
            this.params.cacheMode = bundle.getInt("cacheStrategy", 0);
        }
        if (bundle.containsKey("stayApp")) {
            // Unlike the other flags, stayApp falls back to true when the key holds a non-boolean
            // value.
            this.params.stayApp = bundle.getBoolean("stayApp", true);
        }
        if (bundle.containsKey("dialogTitle")) {
            bundle.getString("dialogTitle");
        }
        if (bundle.containsKey("dialogSubTitle")) {
            bundle.getString("dialogSubTitle");
        }
        if (bundle.containsKey("dialogCloseBtn")) {
            bundle.getInt("dialogCloseBtn", 1);
        }
        if (bundle.containsKey("enableSlipBack")) {
            this.params.enableSlipBack = bundle.getBoolean("enableSlipBack", false);
        }
        if (bundle.containsKey("backShowDialog")) {
            this.params.backShowDialog = bundle.getBoolean("backShowDialog", false);
        }
        // A backDialogBean that fails to deserialize is logged, and the earlier value stays in
        // place.
        try {
            if (bundle.containsKey("backDialogBean")) {
                this.params.backDialogBean = bundle.getSerializable("backDialogBean");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bundle.containsKey("isFinish")) {
            this.params.isFinish = bundle.getBoolean("isFinish", false);
        }
        if (bundle.containsKey("forbidBack")) {
            this.params.forbidBack = bundle.getBoolean("forbidBack", false);
        }
        if (bundle.containsKey("padPhone")) {
            this.params.padPhone = bundle.getInt("padPhone", 0);
        }
        if (bundle.containsKey("padSpace")) {
            bundle.getFloat("padSpace", 0.0F);
        }
        if (bundle.containsKey("fePadSpace")) {
            this.params.fePadSpace = bundle.getFloat("fePadSpace", 0.0F);
        }
        if (bundle.containsKey("staBarStyle")) {
            this.params.statusBarStyle = bundle.getInt("staBarStyle", 0);
        }
        if (bundle.containsKey("staBarFull")) {
            bundle.getInt("staBarFull", 0);
        }
        if (bundle.containsKey("banAllHybridAction")) {
            this.params.banAllHybridAction = bundle.getBoolean("banAllHybridAction", false);
        }
        if (bundle.containsKey("hostWhiteList")) {
            this.params.hostWhiteList = bundle.getStringArray("hostWhiteList");
        }
        // Runs after all keys are applied, so it sees the final argument values.
        this.params.prepare();
        // A URL with the zyb: scheme is handed to the hosting activity when that activity is a
        // ZybBaseActivity; setup continues either way.
        if (!TextUtils.isEmpty(this.params.url) && this.params.url.startsWith("zyb:")) {
            FragmentActivity activity = this.getActivity();
            if (activity instanceof ZybBaseActivity) {
                ((ZybBaseActivity)activity).handleZybUrl(this.params.url);
            }
        } else {
            if (!TextUtils.isEmpty("")) {
                FragmentActivity activity = this.getActivity();
                if (activity instanceof ZybBaseActivity) {
                    ((ZybBaseActivity)activity).handleZybUrl("");
                }
            }
        }
        // Reuses a web view from the pool when there is one; otherwise a new one is built for this
        // context.
        this.webView = WebViewPoolUtil.getInstance().getWebView(this.getContext(), false);
        if (this.webView == null) {
            this.webView = new CacheHybridWebView(this.getContext());
        }

        // 2131363447 is the web content container of the fragment layout
        RelativeLayout wrapper = (RelativeLayout) this.rootLayout.findViewById(2131363447);

        // A width and height of -1 mean MATCH_PARENT, so the web view fills the container.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(-1, -1);
        wrapper.addView(this.webView, lps);
        // Uses the runtime class name, so a subclass reports its own name rather than this
        // class's.
        String containerName = this.getClass().getName();
        this.webView.setContainerName(containerName);
        this.webView.setContainerCreateTime(this.createTime);
        // Kind 0 makes the handler treat this fragment as its owner and take the WebAction route.
        this.webView.addActionListener(new HybridActionHandler(this, 0));
        CacheHybridWebView actionWebView = this.webView;
        // The ban switch and its host whitelist come from the banAllHybridAction and hostWhiteList
        // arguments.
        actionWebView.setBanAllHybridActionSwitch(this.params.banAllHybridAction, this.params.hostWhiteList);

        WebViewConfigurator configurator = this.createDefaultHelper();
        PresenterHolder presenterHolder = this.createOptionalHelper();
        // The activity and the three values checked below must all be present; a missing one
        // throws a NullPointerException before the controller is built.
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            throw new NullPointerException("ControllerBuilder activity can not be null .");
        }
        HybridConfig config = this.params;
        CacheHybridWebView controllerWebView = this.webView;
        ViewGroup container = (ViewGroup) this.rootLayout.findViewById(2131363447);
        if (config == null) {
            throw new NullPointerException("mHybridParamsInfo must not be null");
        }
        if (controllerWebView == null) {
            throw new NullPointerException("webView must not be null");
        }
        if (container == null) {
            throw new NullPointerException("mRootView must not be null");
        }

        // The listener slots and the helper start as null, so the setup below installs default
        // instances for each of them.
        HybridController hybridController = new HybridController();

        hybridController.activity = activity;
        hybridController.webView = controllerWebView;
        hybridController.statusListener = this;
        hybridController.resourceCache = presenterHolder;
        hybridController.config = config;
        hybridController.overlayController = configurator;
        hybridController.webViewHost = null;
        hybridController.pageStatusAdapter = null;
        hybridController.layoutChangeListener = null;
        hybridController.container = container;
        hybridController.autoTitle = true;
        hybridController.helper = null;
        // This handler is bound to the main looper; the delayed presenter is scheduled on it, and
        // onDestroy clears its queue.
        Handler handler = hybridController.handler = new Handler(Looper.getMainLooper());

        // Covers a createDefaultHelper override that returns null.
        if (hybridController.overlayController == null) {
            hybridController.overlayController = new DefaultWebViewConfigurator();
        }

        // A configurator that also implements WebProgressController doubles as the progress
        // controller.
        if (hybridController.progressController == null) {
            WebViewConfigurator overlay = hybridController.overlayController;
            if (overlay instanceof WebProgressController) {
                hybridController.progressController = (WebProgressController) overlay;
            }
        }

        // The configurator sets up the web view from the activity and config before any listener
        // is attached.
        hybridController.overlayController.configure(hybridController.activity, hybridController.webView, hybridController.config);
        // The page status, layout and URL listeners are installed only when a progress controller
        // exists; without one, pageStatusAdapter stays null.
        if (hybridController.progressController != null) {
            CacheHybridWebView statusWebView = hybridController.webView;
            if (hybridController.pageStatusAdapter == null) {
                hybridController.pageStatusAdapter = new DefaultPageStatusAdapter(hybridController);
            }

            PageStatusAdapterBase currentStatusListener = hybridController.pageStatusAdapter;
            // An adapter of any other type would be wrapped in a DefaultPageStatusAdapter built
            // with it as the second argument; the layout and URL listeners below follow the same
            // pattern.
            if (!(currentStatusListener instanceof DefaultPageStatusAdapter)) {
                hybridController.pageStatusAdapter = new DefaultPageStatusAdapter(hybridController, currentStatusListener);
            }

            statusWebView.setPageStatusListener(hybridController.pageStatusAdapter);
            View layoutView = hybridController.webView;
            if (hybridController.layoutChangeListener == null) {
                hybridController.layoutChangeListener = new LayoutChangeAdapter(hybridController);
            }

            View.OnLayoutChangeListener currentLayoutListener = hybridController.layoutChangeListener;
            if (!(currentLayoutListener instanceof LayoutChangeAdapter)) {
                hybridController.layoutChangeListener = new LayoutChangeAdapter(hybridController, currentLayoutListener);
            }

            layoutView.addOnLayoutChangeListener(hybridController.layoutChangeListener);
            CacheHybridWebView urlWebView = hybridController.webView;
            if (hybridController.webViewHost == null) {
                BaseHybridController urlLoader = new BaseHybridController();
                System.currentTimeMillis();
                hybridController.webViewHost = urlLoader;
            }

            UrlLoadListener currentUrlListener = hybridController.webViewHost;
            if (!(currentUrlListener instanceof BaseHybridController)) {
                hybridController.webViewHost = new BaseHybridController(currentUrlListener);
            }
            urlWebView.setUrlLoadListener(hybridController.webViewHost);
        }

        // Gives the resource cache a reference back to the controller; the back presenter is later
        // bound to the controller through holder.controller.
        hybridController.getResourceCache().controller = hybridController;
        HybridPageHost host = hybridController.statusListener;
        if (host != null) {
            // The title bar is hidden when showTitleBar is false, which a hideNav value of 1
            // produces, and the static title is applied right after.
            boolean showTitleBar = hybridController.config.showTitleBar;
            ((HybridWebFragment) host).titleBar.setVisibility(!showTitleBar ? View.GONE : View.VISIBLE);
            hybridController.setTitle(hybridController.config.staticTitle, null);
        }

        SwitchViewPresenter stateController = hybridController.resourceCache.getSwitchViewPresenter();
        if (stateController != null) {
            // The loading view is shown before any URL is requested.
            stateController.showView(ViewState.LOADING_VIEW);
        }

        if (hybridController.statusListener != null) {
            boolean enableSlipBack = hybridController.config.enableSlipBack;
        }

        // The delayed presenter is initialised through the main-thread handler, whose queue
        // onDestroy clears.
        if (hybridController.config.delayedPresenterEnabled) {
            hybridController.resourceCache.getDelayedPresenter().scheduleInit(hybridController.activity, handler);
        }

        if (hybridController.helper == null) {
            hybridController.helper = new WebHelper();
        }

        HybridConfig loadConfig = hybridController.config;
        CacheHybridWebView loadWebView = hybridController.webView;
        // How the page is loaded: with a finalUrl, a postFunction of 1 sends postParam as the POST
        // body and any other value loads by GET. Without a finalUrl, inputHtml is loaded against
        // the base URL from HybridUrls; with neither, nothing is loaded.
        if (!TextUtils.isEmpty(loadConfig.finalUrl)) {
            if (loadConfig.postFunction == 1) {
                // postParam must be set when postFunction is 1, since its bytes are taken
                // directly.
                loadWebView.postUrl(loadConfig.finalUrl, loadConfig.postParam.getBytes());
            } else {
                loadWebView.loadUrl(loadConfig.finalUrl);
            }
        } else if (!TextUtils.isEmpty(loadConfig.inputHtml)) {
            loadWebView.loadDataWithBaseURL(HybridUrls.getBaseUrl(), loadConfig.inputHtml, "text/html", "utf-8", "");
        }
        // Stored last, so a throw anywhere above leaves controller null and the lifecycle methods
        // skip it.
        this.controller = hybridController;

        LinearLayout rootLayout = this.rootLayout;
        if (rootLayout != null) {
            HybridConfig padConfig = this.params;
            if (padConfig != null) {
                // fePadSpace is a fraction of the screen width, applied to both sides. For
                // example, 0.05 on a 1080 px screen gives (int) 54.0 = 54 px on the left and on
                // the right.
                if (padConfig.fePadSpace > 0.0F) {
                    int padding = (int) (DensityUtil.getScreenWidth() * this.params.fePadSpace);
                    rootLayout.setPadding(padding, 0, padding, 0);
                }
            }
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        HybridConfig params = this.params;
        // Once initViews has filled params, launch failures are logged instead of thrown; before
        // that, they reach the caller.
        if (params != null) {
            try {
                super.startActivityForResult(intent, requestCode, options);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        if (this.webView != null) {
            List<WebAction> waiting;
            // The list is copied under the web view's lock, the monitor HybridActionHandler holds
            // when adding, so the actions run outside the lock on a stable snapshot. Actions stay
            // in the list, so each later result is offered to them again.
            synchronized (this.webView) {
                waiting = new ArrayList<>(this.webView.activityResultActions);
            }
            for (WebAction action : waiting) {
                action.onActivityResult(getActivity(), reqCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (this.controller != null) {
            boolean onMainThread = true;
            // onPageDestroy is sent to the page first, while the web view is still intact.
            if (this.controller.webView != null) {
                this.controller.webView.fireEvent("onPageDestroy", "");
            }

            HybridController controller = this.controller;
                if ((controller).webView != null) {
                    // Web view teardown runs only on the main thread. On any other thread the view
                    // is kept, and only the references below are cleared.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        onMainThread = false;
                    }

                    if (onMainThread) {
                        try {
                            (controller).webView.stopLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Teardown order: drop queued messages, detach from the parent, clear the
                        // clients and tag, clear history, release, then drop the reference.
                        // clearHistory has its own guard, so release still follows if it throws.
                        try {
                            if ((controller).webView.getHandler() != null) {
                                (controller).webView.getHandler().removeCallbacksAndMessages(null);
                            }

                            ViewParent parent = (controller).webView.getParent();
                            if (parent instanceof ViewGroup) {
                                ((ViewGroup)parent).removeView((controller).webView);
                            }

                            (controller).webView.setWebChromeClient(null);
                            (controller).webView.setWebViewClient(null);
                            (controller).webView.setTag(null);
                            CacheHybridWebView webView = (controller).webView;
                            try {
                                (webView).clearHistory();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            (controller).webView.release();
                            (controller).webView = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The holder's presenter references are cleared once the web view is gone.
                PresenterHolder holder = (controller).resourceCache;
                    if ((holder).pagePresenter != null) {
                        (holder).pagePresenter = null;
                    }

                    FragmentUtils.INSTANCE.throwIfNotNull((holder).binding);
                    if ((holder).backPresenter != null) {
                        (holder).backPresenter = null;
                    }

                    if ((holder).switchViewPresenter != null) {
                        (holder).switchViewPresenter = null;
                    }

                    if ((holder).auxiliaryPresenter != null) {
                        (holder).auxiliaryPresenter = null;
                    }

                (controller).activity = null;
                (controller).config = null;
                // Removing every queued message and callback stops anything posted to the
                // main-thread handler from running after destroy.
                if ((controller).handler != null) {
                    (controller).handler.removeCallbacksAndMessages(null);
                }

                (controller).statusListener = null;
        }

        // super.onDestroy runs only after the controller has been torn down.
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Pause and resume are forwarded only after initViews has stored the controller.
        if (this.controller != null) {
            this.controller.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.controller != null) {
            this.controller.resume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        CacheHybridWebView webView;
        // A resign message sent to the page, with isHomeClick set to false.
        String message = "{\"action_type\":\"appWillResignActive\",\"data\":{\"isHomeClick\":\"false\"}}";
        super.onStop();
        if (this.controller != null) {
            webView = this.controller.webView;
            if (webView != null) {
                // Sent only when the page has finished loading, so a page that is still loading
                // does not receive it.
                if (this.controller.pageStatusAdapter.pageFinished) {
                    webView.dispatchJsonMessage(message);
                }
            }
        }
    }

    @Override
    public void onStatusChanged(int mask) {
        // A mask of 1 sets isFinish to true; any other value sets it to false.
        boolean needRefresh = mask == 1;
        if (this.params != null) {
            this.params.isFinish = needRefresh;
        }
        // the back dialog stays off while the back action runs
        boolean dlgBk = this.params.backShowDialog;
        // The saved flag is restored after onBack, so later back presses see the argument's value
        // again.
        this.params.backShowDialog = false;
        PresenterHolder rc = this.controller.getResourceCache();
        // Same creation on first use as in InitTriggerListener: the presenter is stored in the
        // holder, bound to the controller, then initialised before its first onBack.
        if ((BaseWebPresenter) rc.backPresenter == null) {
            BaseWebPresenter created = (BaseWebPresenter) (rc.backPresenter = rc.createBackPresenter());
            HybridController owner = (HybridController) rc.controller;
            PlainWebPresenter plain = (PlainWebPresenter) created;
            plain.bind(owner);
            plain.init();
        }
        ((BackHandler) rc.backPresenter).onBack();
        this.params.backShowDialog = dlgBk;
    }

    /**
     * Loads no data here; all setup happens in initViews.
     */
    @Override
    public final void initData() {}
}
