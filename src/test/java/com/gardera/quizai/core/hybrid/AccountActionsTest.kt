/*
 * Drives the account and payment actions of the app's web pages end to end. Each test launches the
 * app against LocalServer and opens the chat tab's page or the signed-in help page. It then calls
 * the page bridge's call method by reflection, as page script would, and parses the reply from the
 * last JavaScript the WebView evaluated. BillingClient.store and LocalServer.billing set whether
 * the store sells and whether the server accepts a payment. tearDown destroys the activity and
 * then sets both back to unpaid, so no purchase state passes to the next test.
 */
package com.gardera.quizai.core.hybrid

import android.view.View
import android.view.ViewGroup
import app.navigation2.ActionGlobalHomeFragment
import com.gardera.quizai.ui.subscribe.SubscribeWebFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import app.mivelin.FeRouterHelper
import app.mivelin.HelperEntry
import com.gardera.quizai.ui.web.WebFragment
import android.webkit.WebView
import app.chat.MainChatFragment
import app.config.AppPreferences
import app.user.UserManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.pay.GooglePay
import com.gardera.quizai.ui.pay.billing.BillingHandler
import com.gardera.quizai.views.dialog.SubscribeDialog
import host.AppHost
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class AccountActionsTest {
    /**
     * Kept by chatPage so tearDown can destroy the launched activity.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Restores the unpaid store and a server that accepts no payment, so the next test starts
        // unpaid.
        BillingClient.store = BillingClient.UNPAID
        LocalServer.billing = LocalServer.Billing { false }
    }

    /** A Play Store that sells what is asked for and whose billing flows end paid with [token]: set by tests alone. */
    private class PaidStore(val token: String) : BillingClient.Store {
        /**
         * Answers every requested product with details holding a single subscription offer.
         */
        override fun products(products: List<QueryProductDetailsParams.Product>) = products.map {
            ProductDetails(it.productId, it.productType, listOf(ProductDetails.SubscriptionOfferDetails("monthly", "offer-1")))
        }

        /**
         * Every query reports one purchased subscription whose purchase token is the given token
         * and whose order id is that token prefixed with GPA.
         */
        override fun owned(productType: String) = listOf(Purchase(token, "GPA.$token", Purchase.PurchaseState.PURCHASED))
        /**
         * Ignores the flow's parameters and returns the owned purchase, so every purchase flow
         * ends paid.
         */
        override fun buy(params: BillingFlowParams) = owned(BillingClient.ProductType.SUBS)
    }

    /** Home's chat page; without the audit switch the app starts on the subscription page, which the page closes. */
    private fun chatPage(auditSwitch: Boolean = true): Pair<MainActivity, WebView> {
        AppHost.startServer(mapOf("auditSwitch" to auditSwitch))
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        // Without the audit switch, the app starts on SubscribeWebFragment, and the test moves on
        // only once that page is current.
        if (!auditSwitch) {
            // The page's close (core_aihomework_subscribe_close) goes home.
            assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is SubscribeWebFragment })
            // Navigates home directly, in place of the page's own close.
            activity.navigate(ActionGlobalHomeFragment(null))
        }
        fun home() = if (activity.findViewById<View>(R.id.main) != null) activity.getCurrentFragment() as? HomeFragment else null
        // Also waits for a signed-in user, because the account actions below act on UserManager's
        // user.
        assertTrue(AppHost.runUntil { home() != null && UserManager.getUser() != null })
        home()!!.binding.bottomView.tabs!![1].container!!.performClick()
        // Only a resumed chat fragment counts, so this stays null until the tab's page is really
        // showing.
        fun chat() = home()!!.childFragmentManager.fragments.filterIsInstance<MainChatFragment>().firstOrNull()?.takeIf { it.isResumed }
        assertTrue(AppHost.runUntil { chat() != null })
        return activity to chat()!!.chatListWebView
    }

    /** Calls the app through the page's bridge, as the page's script does, and returns what [callback] is given. */
    private fun call(web: WebView, action: String, params: String, callback: String): JSONObject {
        // The bridge's call method is looked up by name with three String parameters (action,
        // params, callback) and made accessible, so it can be called whatever its visibility.
        val bridge = shadowOf(web).getJavascriptInterface("jsBridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, action, params, callback)
        // Holds the latest evaluated script; it is updated on each poll so the matching one is
        // left here when runUntil stops.
        var answer = ""
        // The action name serves as the failure message if no reply starts with the callback's
        // name within 20 seconds.
        assertTrue(action, AppHost.runUntil(20_000) {
            answer = shadowOf(web).lastEvaluatedJavascript ?: ""
            answer.startsWith("$callback(")
        })
        // Strips the callback call around the reply, for example paid({"errNo":3});void(0);
        // becomes {"errNo":3}.
        return JSONObject(answer.removePrefix("$callback(").removeSuffix(");void(0);"))
    }

    /**
     * Builds the purchase request for a monthly contract. It copies productId, skuId and planId
     * from one entry of the server's skuList and leaves orderId empty.
     */
    private fun monthly(sku: JSONObject) = """{"channel":1,"info":{"productId":"${sku.getString("productId")}",""" +
        """"skuId":"${sku.getString("skuId")}","planId":"${sku.getString("planId")}","contractType":1,"orderId":""}}"""

    @Test
    fun aPurchaseFromTheSubscribeSheetEndsUnpaidAndThePageIsTold() {
        val (activity, chat) = chatPage()
        call(chat, "core_openSubscribe", """{"pageFrom":2,"freePageSource":3}""", "opened")
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<SubscribeDialog>().firstOrNull()?.view
        assertTrue(AppHost.runUntil { sheet() != null })
        val page = sheet()!!.findViewById<WebView>(R.id.hybrid_webView)
        // The URL is used as the failure message, so a wrong page shows what was loaded.
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.contains("subscription-center"))

        // The sheet's page shows the server's SKUs and buys the first one; the store has nothing to sell.
        val home = JSONObject(call(page, "core_get_subscribe_info", "{}", "info").getString("home"))
        val sku = home.getJSONArray("skuList").getJSONObject(0)
        val result = call(page, "core_FIRE_Android", monthly(sku), "paid")
        // With the default unpaid store, the purchase ends with errNo 3.
        assertEquals(result.toString(), 3, result.getInt("errNo"))
        // A missing user is read as vipStatus 0, so this holds whether or not a user is set.
        assertEquals(0, UserManager.getUser()?.vipStatus ?: 0)

        // The user closes the sheet without subscribing.
        call(page, "core_aihomework_subscribe_close", """{"isSubscribe":0}""", "closed")
        // The close action dismisses the sheet, so its view is gone.
        assertTrue(AppHost.runUntil { sheet() == null })
    }

    @Test
    fun aPaidPurchaseMakesVipOnlyOnceTheServerConfirmsIt() {
        val (_, chat) = chatPage()
        BillingClient.store = PaidStore("token-7")
        // The SKU is read from the stored subscribeHomeData rather than from a page.
        val sku = JSONObject(AppPreferences.subscribeHomeData).getJSONArray("skuList").getJSONObject(0)

        // The store says paid, but the server's record has no accepted payment: the report fails and is kept.
        val result = call(chat, "core_FIRE_Android", monthly(sku), "pay")
        // The store reports paid but the server accepts no payment yet, so the report fails with
        // errNo 1.
        assertEquals(result.toString(), 1, result.getInt("errNo"))
        assertEquals(0, UserManager.getUser()?.vipStatus ?: 0)
        // The failed report stays in lastPaySuccessData, found here by its token, for a later
        // retry.
        assertTrue(AppPreferences.lastPaySuccessData.contains("token-7"))

        // Once the server accepts the payment, the kept report is sent again when billing next connects.
        LocalServer.billing = LocalServer.Billing { it == "token-7" }
        // Reads the Lazy behind BillingHandler's mBillingClient property through its generated
        // delegate field. Ending that client's connection makes enableGooglePay connect again,
        // which resends the kept report.
        val client = BillingHandler::class.java.getDeclaredField("mBillingClient\$delegate")
            .apply { isAccessible = true }.get(BillingHandler.getInstance()) as Lazy<*>
        (client.value as BillingClient).endConnection()
        GooglePay.getInstance().enableGooglePay()
        // Both conditions must hold: VIP granted and the kept report cleared once the server
        // accepted it.
        assertTrue(AppHost.runUntil(15_000) { UserManager.getUser()?.vipStatus == 1 && AppPreferences.lastPaySuccessData == "" })
        // The order id that PaidStore built from the token, GPA.token-7, is now stored in
        // defaultUserInfo.
        assertEquals("GPA.token-7", AppPreferences.defaultUserInfo)
    }

    /** A signed-in user on the help page, an FE page of the web screen. */
    private fun helpPage(token: String): WebView {
        val (activity, _) = chatPage()
        // loginOauth suspends, so it is run to completion before the page opens.
        runBlocking { UserManager.loginOauth(token, "google") }
        FeRouterHelper.openPage(HelperEntry.INSTANCE, hashMapOf())
        // Finds the page by searching the current WebFragment's view tree; it is null while
        // another fragment is current.
        fun page() = (activity.getCurrentFragment() as? WebFragment)?.view?.let { find(it) }
        assertTrue(AppHost.runUntil { UserManager.isLoggedIn() && page() != null })
        return page()!!
    }

    /**
     * A depth-first search that returns the first WebView found, or null if there is none.
     */
    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    @Test
    fun thePageLogsTheUserOut() {
        // The page's text is shown as the logout toast.
        val result = call(helpPage("id token of fay@example.com"), "core_aihomework_logout", """{"text":"Bye"}""", "out")
        assertEquals(0, result.getInt("errNo"))
        assertFalse(UserManager.isLoggedIn())
        assertEquals("Bye", (ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message)).text.toString())
    }

    @Test
    fun thePageDeletesTheAccount() {
        val page = helpPage("id token of gus@example.com")
        // Captured before the cancel, so the server can still be asked about this session
        // afterwards.
        val session = UserManager.getPassportUss()
        val result = call(page, "core_aihomework_cancelAccount", "{}", "gone")
        assertEquals(0, result.getInt("errNo"))
        assertFalse(UserManager.isLoggedIn())
        // Asks the server directly for that session's user; a uid of 0 means the account is gone.
        val info = URL(AppPreferences.currentBusinessDomain + "/quizai/user/userInfo?zybuss=$session").readText()
        assertTrue(info, info.contains("\"uid\":0"))
    }

    /** Clicks the clickable view that holds [text] under [view]. */
    private fun click(view: View, text: String) {
        // Finds, depth first, the first TextView whose whole text equals the given text.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var target = find(view)!!
        // The text view itself may not be clickable, so the click goes to its nearest clickable
        // ancestor.
        while (!target.isClickable) target = target.parent as View
        target.performClick()
    }

    @Test
    fun theFreeUseBannerOpensThePaywallWhoseRetainDialogClosesTheDiscount() {
        val (activity, _) = chatPage(auditSwitch = false)
        // Takes the first chat fragment without waiting for it to resume; the banner check below
        // waits instead.
        val chat = (activity.getCurrentFragment() as HomeFragment).childFragmentManager.fragments.filterIsInstance<MainChatFragment>().first()
        assertTrue(AppHost.runUntil { chat.binding.freeUseBannerView.isShown })
        chat.binding.freeUseBannerView.performClick()
        fun paywall() = (activity.getCurrentFragment() as? WebFragment)?.view?.let { find(it) }
        assertTrue(AppHost.runUntil { paywall() != null })
        // The paywall URL is read from the navigation arguments of the current back stack entry.
        val url = activity.navController!!.currentBackStackEntry!!.arguments!!.getString("url")!!
        // A paywall opened from the banner carries freePageSource=5.
        assertTrue(url, url.contains("subscription-center") && url.contains("freePageSource=5"))

        // Leaving the offer, the page asks to hold the user back; closing the discount tells the page.
        call(paywall()!!, "core_showSubscribeRetainDialog", """{"freePageSource":"5"}""", "retain")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        click(dialog.window!!.decorView, "Close the discount")
        assertFalse(dialog.isShowing)
        // Closing the discount makes the app evaluate exactly this script on the paywall page,
        // which guards on the page defining fePageSubscribeClose.
        assertEquals("window.fePageSubscribeClose && window.fePageSubscribeClose()", shadowOf(paywall()).lastEvaluatedJavascript)
    }

    @Test
    fun theUpgradeDialogOpensTheStore() {
        val page = helpPage("id token of ida@example.com")
        call(page, "core_aihomework_showUpgrade", "{}", "upgrade")
        // The dialog's button is found by its text and clicked; the store should open.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Upgrade now")
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The upgrade opens the store's listing for com.example.app as a market URI.
        assertEquals("market://details?id=com.example.app", store.dataString)
    }
}
