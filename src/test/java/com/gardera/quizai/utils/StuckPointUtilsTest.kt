/*
 * Tests the daily question gate of StuckPointUtils by running MainActivity under Robolectric
 * against the AppHost server, then checking today's use count and whether navigation lands on the
 * web_fragment subscription page. launch merges each test's config into the server settings, marks
 * the guide as shown and waits for both the home fragment and a user. Tests then either drive the
 * real chat UI or call checkStuck directly. The gate's inputs are shared state in AppPreferences,
 * UserManager and StuckPointUtils.kv, and tests write them before or after launch depending on
 * what start-up should see.
 */
package com.gardera.quizai.utils

import android.graphics.Bitmap
import android.view.View
import app.navigation2.ActionGlobalHomeFragment
import com.gardera.quizai.data.common.HomeDirectionArgs
import java.io.File
import android.view.inputmethod.EditorInfo
import app.chat.MainChatFragment
import app.config.AppPreferences
import app.user.UserManager
import com.gardera.quizai.R
import com.gardera.quizai.core.user.User
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class StuckPointUtilsTest {
    /**
     * Set inside launch as soon as the activity exists, so tearDown can end it even when a later
     * assertion fails.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Every test that uses this helper gets a fresh server and activity.
     */
    private fun launch(config: Map<String, Any> = emptyMap()): MainActivity {
        // Map plus lets the right side win, so a test could pass mapOf("auditSwitch" to false) to
        // replace the default.
        AppHost.startServer(mapOf("auditSwitch" to true) + config)
        // Set before the activity is created.
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        // Later steps read UserManager.getUser(), so waiting only for the home fragment is not
        // enough; assertTrue turns a false result from runUntil into a failure.
        assertTrue(AppHost.runUntil { home(activity) != null && UserManager.getUser() != null })
        return activity
    }

    /**
     * Gives null until R.id.main exists, and gives null rather than throwing when the current
     * fragment is something other than HomeFragment.
     */
    private fun home(activity: MainActivity) =
        if (activity.findViewById<View>(R.id.main) != null) activity.getCurrentFragment() as? HomeFragment else null

    /** The subscription page the app went to, or null while it stays where it was. */
    private fun paywall(activity: MainActivity): String? = activity.navController?.currentBackStackEntry
        ?.takeIf { it.destination.id == R.id.web_fragment }?.arguments?.getString("url")

    /**
     * Reads the stored count afresh on each call, so assertions see the latest write.
     */
    private fun usedToday() = StuckPointUtils.getStuckLimitData().countAtDay

    @Test
    fun aPhotographedQuestionPastTheDaysFreeUsesOpensThePaywall() {
        // freeLimit 1 leaves room for exactly one free use in this test.
        val activity = launch(mapOf("freeLimit" to 1))
        home(activity)!!.binding.bottomView.tabs!![1].container!!.performClick()
        // Only a resumed MainChatFragment counts, so the lookup keeps giving null while the tab is
        // still starting.
        fun chat() = home(activity)?.childFragmentManager?.fragments?.filterIsInstance<MainChatFragment>()?.firstOrNull()?.takeIf { it.isResumed }
        assertTrue(AppHost.runUntil { chat() != null })
        val model = chat()!!.getChatModel()
        // runCatching turns an exception thrown while the chat model is still being set up into
        // false, so the wait keeps polling.
        assertTrue(AppHost.runUntil { runCatching { model.messageManager.messageList.isNotEmpty() }.getOrDefault(false) })
        val messages = model.messageManager.messageList

        // The day's one free use goes on a typed question.
        chat()!!.binding.sendMessageInput.run {
            setText("What is 2+2?")
            onEditorAction(EditorInfo.IME_ACTION_SEND)
        }
        // This wait is longer because the answer has to arrive and the send has to finish before
        // the count is checked.
        assertTrue(AppHost.runUntil(15_000) { messages.any { it.category == 100 && it.status == 1 } && model.messageManager.sendFinished() })
        // The typed question used up the one free use.
        assertEquals(1, usedToday())

        // The next question is a photo, handed to the chat as the crop screen does: the gate sends the user to pay.
        val photo = File(activity.cacheDir, "question.png")
        // The 40 x 40 image's content does not matter; only its path is handed to the chat.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.navController!!.navigate(ActionGlobalHomeFragment(HomeDirectionArgs.GoToChat(
            content = HomeDirectionArgs.GoToChat.Content.SingleQuestion(photo.path), from = HomeDirectionArgs.GoToChat.FROM_CAMERA)))
        // The gate navigates asynchronously, so the test waits for the web page to appear.
        assertTrue(AppHost.runUntil { paywall(activity) != null })
        // The URL is passed as the failure message, so a mismatch prints the address actually
        // opened.
        assertTrue(paywall(activity)!!, paywall(activity)!!.contains("subscription-center") && paywall(activity)!!.contains("freePageSource=3"))
        // The blocked photo question did not add to the count.
        assertEquals(1, usedToday())
    }

    @Test
    fun aNewDaysCountComesFromTheServerAtStart() {
        // Yesterday's five uses are still stored when the app starts; the server's user info has today's.
        AppPreferences.stuckPointChatLimitData = """{"countAtDay":5,"freeCountByWatchAd":0}"""
        val activity = launch()
        // Worked case: with a stuckPointLimit of 5 and a freeLeftCnt of 3, countAtDay becomes 2,
        // which replaces the stored 5.
        assertTrue(AppHost.runUntil { usedToday() == AppPreferences.stuckPointLimit - UserManager.getUser()!!.freeLeftCnt && usedToday() < 5 })
        // false means the gate lets the question through, so no subscription page opens.
        assertFalse(StuckPointUtils.checkStuck(SingletonTypeY.fifth, null))
        assertEquals(null, paywall(activity))
    }

    @Test
    fun vipPassesAUsedUpGateAndOthersGoToThePaywall() {
        val activity = launch()
        // Written after launch, unlike the previous test, so the start-up value from the server
        // does not replace it.
        AppPreferences.stuckPointChatLimitData = """{"countAtDay":5,"freeCountByWatchAd":0}"""
        UserManager.setUser(User("", 7, "vip", vipStatus = 1, freeLeftCnt = 0))
        assertFalse(StuckPointUtils.checkStuck(SingletonTypeY.fifth, null))
        // Runs the loop for a while with no condition, so any navigation would already have
        // happened before the null check.
        AppHost.runUntil(300)
        assertEquals(null, paywall(activity))

        UserManager.setUser(User("", 7, "free", vipStatus = 0, freeLeftCnt = 0))
        // Same used-up count and no VIP, so the gate blocks the question.
        assertTrue(StuckPointUtils.checkStuck(SingletonTypeY.fifth, null))
        assertTrue(AppHost.runUntil { paywall(activity) != null })
    }

    @Test
    fun inAdModeAUsedUpGateLeavesTheTurnToTheAd() {
        // Middle-school users with ads on: after the first paywall, a used-up gate passes to the ad.
        val ads = mapOf("switch" to 1, "showCnt" to 3, "adPlaceId" to "", "addFreeCnt" to 1, "startCnt" to 1)
        // The same ad settings are used for both the interstitial config and the incentive config.
        val activity = launch(mapOf("adType" to 1, "adInterstitialCfg" to ads, "adIncentiveCfg" to ads))
        // Resetting this key makes the next used-up gate go to the subscription page first.
        StuckPointUtils.kv.encode("firstStuckToSubscribe", 0)
        AppPreferences.originGradeId = 2000
        UserManager.setUser(User("", 7, "free", vipStatus = 0, freeLeftCnt = 0))
        assertTrue(StuckPointUtils.checkStuck(SingletonTypeY.fifth, null))
        assertTrue(AppHost.runUntil { paywall(activity) != null })
        // The first paywall switched the gate into ad mode.
        assertTrue(StuckPointUtils.isInAdMode())
        // In ad mode the used-up gate returns false instead of opening the paywall again.
        assertFalse(StuckPointUtils.checkStuck(SingletonTypeY.fifth, null))
    }
}
