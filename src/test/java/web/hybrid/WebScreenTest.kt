package web.hybrid

import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import app.mivelin.FeRouterHelper
import app.mivelin.FeedbackEntry
import app.mivelin.HelperEntry
import app.mivelin.SubscriptionCenterEntry
import app.mivelin.UseTermEntry
import app.mivelin.UserAgreementEntry
import app.web.LoadingErrorViewController
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.subscribe.SubscribeWebFragment
import host.AppHost
import host.WebPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class WebScreenTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /** The web view reports the page loaded, as the engine does. */
    private fun loaded(page: WebPage) = shadowOf(page.webView).webViewClient.run {
        onPageStarted(page.webView, page.webView.firstUrl, null)
        onPageFinished(page.webView, page.webView.firstUrl)
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun states(page: WebPage) = page.fragment.controller.resourceCache.switchViewPresenter as LoadingErrorViewController

    @Test
    fun aPageLoadsItsFileBehindTheLoadingViewAndAnErrorOffersRetryAndClose() {
        val page = WebPage.open(HelperEntry.INSTANCE, mapOf("ZybHideTitle" to 0, "CustomAppBar" to 0)) { controller = it }
        val url = page.webView.firstUrl
        assertTrue(url, url.startsWith("file:///android_asset/chat/helper/index.html?") && url.contains("CustomAppBar=0"))
        // Every page the router opens is a file of the FE package shipped in assets.
        for (entry in listOf(FeedbackEntry.INSTANCE, HelperEntry.INSTANCE, SubscriptionCenterEntry.INSTANCE, UseTermEntry.INSTANCE, UserAgreementEntry.INSTANCE)) {
            page.activity.assets.open(FeRouterHelper.buildPageUrl(entry).removePrefix("file:///android_asset/")).close()
        }

        val views = states(page)
        assertTrue(views.loadingView.isAttachedToWindow)
        loaded(page)
        assertFalse(views.loadingView.isAttachedToWindow)
        assertEquals(View.VISIBLE, page.webView.visibility)

        // The page's requests for KaTeX and for the offline package's path are served from the app.
        val client = shadowOf(page.webView).webViewClient
        val katex = client.shouldInterceptRequest(page.webView, request("https://cdn.example/katex/dist/katex.min.js"))!!
        assertEquals(page.activity.resources.openRawResource(R.raw.katex_js).readBytes().size, katex.data.readBytes().size)
        val offline = client.shouldInterceptRequest(page.webView, request("http://127.0.0.1/static/hy/helper/index.html"))!!
        assertTrue(offline.data.reader().readText().contains("<title>Help</title>"))
        assertNull(client.shouldInterceptRequest(page.webView, request("https://cdn.example/app.js")))

        // A failed load shows the error view; retry reloads behind the loading view.
        val request = request(url)
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        shadowOf(page.webView).webViewClient.onReceivedError(page.webView, request, error)
        assertTrue(views.errorView.isAttachedToWindow)
        // The failed load still ends with page finished: the error view stays.
        client.onPageFinished(page.webView, url)
        assertTrue(views.errorView.isAttachedToWindow)
        views.errorView.findViewById<View>(R.id.btn_retry).performClick()
        assertTrue(views.loadingView.isAttachedToWindow)
        assertEquals(1, shadowOf(page.webView).reloadInvocations)
        shadowOf(page.webView).webViewClient.onReceivedError(page.webView, request, error)
        views.errorView.findViewById<View>(R.id.btn_close_error).performClick()
        assertTrue(AppHost.runUntil { page.activity.getCurrentFragment() is HomeFragment })
    }

    @Test
    fun thePageHearsItsScreenGoAndComeBackAndTheBackButtonLeavesIt() {
        val page = WebPage.open(UseTermEntry.INSTANCE, mapOf("ZybHideTitle" to 1)) { controller = it }
        assertEquals(View.GONE, page.fragment.titleBar.visibility)
        loaded(page)
        controller!!.pause()
        assertTrue(shadowOf(page.webView).lastLoadedUrl.contains("window.fePagePause()"))
        controller!!.resume()
        assertTrue(shadowOf(page.webView).lastLoadedUrl.contains("window.fePageResume()"))

        // The system back on a loaded page, and the title bar's back, each leave a page.
        FeRouterHelper.openPage(HelperEntry.INSTANCE, emptyMap())
        val next = WebPage.of(page.activity).also { assertTrue(it.fragment !== page.fragment) }
        loaded(next)
        page.activity.onBackPressed()
        assertTrue(AppHost.runUntil { WebPage.of(page.activity).webView.firstUrl.contains("/useTerm/") })
        WebPage.of(page.activity).fragment.titleBar.findViewById<View>(R.id.backBtn).performClick()
        assertTrue(AppHost.runUntil { page.activity.getCurrentFragment() is HomeFragment })
    }

    @Test
    fun thePaywallPageEndsTheSplashAndItsLoadingViewWhenItSaysItIsReady() {
        // With the audit switch off a returning user without VIP starts on the subscription page; the launch
        // keeps the splash screen until the page says it is ready.
        AppHost.startServer(mapOf("auditSwitch" to false))
        app.config.AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is SubscribeWebFragment })
        val page = WebPage.of(activity)
        assertTrue(page.webView.firstUrl.startsWith("file:///android_asset/chat/subscription-center/index.html?"))
        // The splash holds back every frame (the draw is cancelled) while it is kept.
        val content = activity.findViewById<View>(android.R.id.content)
        assertTrue(content.viewTreeObserver.dispatchOnPreDraw())

        // The page asked with FeEndLoading=1 keeps the loading view once loaded, until it ends it itself.
        loaded(page)
        val views = states(page)
        assertTrue(views.loadingView.isAttachedToWindow)
        val skus = page.call("core_get_subscribe_info")!!.getString("home")
        assertTrue(skus, skus.contains("quizai_vip_monthly"))
        assertEquals(0, page.call("feEndCloseLoading")!!.getInt("errNo"))
        assertNull(views.loadingView.parent)
        assertEquals(0, page.call("feCloseSplashScreen")!!.getInt("errNo"))
        assertFalse(content.viewTreeObserver.dispatchOnPreDraw())
        // Back on the subscription page goes home.
        activity.onBackPressed()
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is HomeFragment })
    }
}
