package com.gardera.quizai.ui

import android.view.View
import app.config.AppPreferences
import com.gardera.quizai.R
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.views.FragmentTabHost
import host.AppHost
import host.WebPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun start(auditSwitch: Boolean = true, returning: Boolean = true): MainActivity {
        AppHost.startServer(mapOf("auditSwitch" to auditSwitch))
        AppPreferences.hasShowNewGuide130 = returning
        return AppHost.launch().also { controller = it }.get()
    }

    // The navigation host is looked up once, so it is read only after the main screen has been put up.
    private fun shown(activity: MainActivity) = activity.findViewById<View>(R.id.main) != null

    private fun destination(activity: MainActivity) =
        if (shown(activity)) activity.navController?.currentDestination?.id else null

    private fun home(activity: MainActivity) = if (shown(activity)) activity.getCurrentFragment() as? HomeFragment else null

    @Test
    fun launchReachesHomeWithItsTabs() {
        val activity = start()
        assertTrue(AppHost.runUntil { home(activity) != null })
        val texts = AppHost.visibleTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Camera", "Chat")))
    }

    @Test
    fun firstRunGoesFromTheGuideToTheSubscriptionPageAndThenHome() {
        // A new user without VIP, with the audit switch off: the guide first, with the splash let go.
        val activity = start(auditSwitch = false, returning = false)
        assertTrue(AppHost.runUntil { destination(activity) == R.id.subscribe_web_fragment })
        assertTrue(AppPreferences.hasShowNewGuide130)
        assertFalse(activity.findViewById<View>(android.R.id.content).viewTreeObserver.dispatchOnPreDraw())
        // The guide's close shows the subscription page, which is handed the server's SKUs.
        activity.findViewById<View>(R.id.iv_close).performClick()
        val page = WebPage.of(activity)
        assertTrue(AppHost.runUntil { !activity.findViewById<View>(R.id.vp_banner).isShown && page.fragment.view?.isShown == true })
        val skus = page.call("core_get_subscribe_info")!!.getString("home")
        assertTrue(skus, skus.contains("quizai_vip_monthly"))
        // The page's close goes home.
        page.call("core_aihomework_subscribe_close", """{"pageFrom":1,"isSubscribe":0}""", 0)
        assertTrue(AppHost.runUntil { home(activity) != null })
    }

    @Test
    fun theServersConfigDecidesTheRoute() {
        // With the audit switch off, a user without VIP is sent to the subscription page instead of home.
        val activity = start(auditSwitch = false)
        assertTrue(AppHost.runUntil { destination(activity) == R.id.subscribe_web_fragment })
        assertFalse(AppPreferences.isInitialized)
    }

    @Test
    fun aTabClickSwitchesTheTab() {
        val activity = start()
        assertTrue(AppHost.runUntil { home(activity) != null })
        val tabHost = activity.findViewById<FragmentTabHost>(R.id.tabhost)
        assertEquals(0, tabHost.currentTab)
        home(activity)!!.binding.bottomView.tabs!![1].container!!.performClick()
        AppHost.runUntil(500)
        assertEquals(1, tabHost.currentTab)
    }
}
