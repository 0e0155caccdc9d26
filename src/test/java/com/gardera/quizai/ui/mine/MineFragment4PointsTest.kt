/*
 * Exercises the Mine tab of home against a local server: its rows and dialogs, feedback, the
 * hidden way into the debug menu, signing in and out, deleting the account and the subscription
 * card. Most tests reach Mine through openMine, which starts the server, launches the app and taps
 * the third bottom tab. They then act on visible text through find and click. signIn and subscribe
 * call UserManager and the server's payment endpoint directly, and subscribe makes
 * LocalServer.billing accept one token. tearDown sets billing back to a lambda that rejects every
 * token.
 */
package com.gardera.quizai.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.config.AppPreferences
import app.user.UserManager
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import host.AppHost
import host.WebPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import server.LocalServer
import com.gardera.quizai.ui.web.WebFragment
import com.gardera.quizai.views.GradeSelector
import app.navigation2.ActionGlobalHomeFragment
import com.gardera.quizai.ui.subscribe.SubscribeWebFragment
import com.gardera.quizai.views.dialog.VideoVipBenefitDialogUtil
import com.gardera.quizai.ui.debug.DebugFragment
import com.dradenor.adid.ADidHelper
import app.AppContext

@RunWith(RobolectricTestRunner::class)
class MineFragment4PointsTest {
    /**
     * Set on launch and replaced when a test relaunches, so tearDown ends the activity still
     * running.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // subscribe swaps billing for one that accepts a single token; this reset keeps that
        // acceptance from carrying into the next test.
        LocalServer.billing = LocalServer.Billing { false }
    }

    /**
     * Null until the main layout exists and null while another fragment, such as login or the
     * subscription page, is current, so polls on it wait for home to be on top.
     */
    private fun home(activity: MainActivity) =
        if (activity.findViewById<View>(R.id.main) != null) activity.getCurrentFragment() as? HomeFragment else null

    /** Launches the app and opens its third home tab, Mine. */
    private fun openMine(auditSwitch: Boolean = true): Pair<MainActivity, MineFragment4Points> {
        // The default switch is on; the subscription-card test starts on its own with the switch
        // off, since it then lands on the subscription page first.
        AppHost.startServer(mapOf("auditSwitch" to auditSwitch))
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        // The start has read the (guest) user from the server.
        assertTrue(AppHost.runUntil { home(activity) != null && UserManager.getUser() != null })
        // Index 2 is the third tab, Mine; its container view takes the click.
        home(activity)!!.binding.bottomView.tabs!![2].container!!.performClick()
        // Looked up again on every poll, because Mine is created only after the tab click and
        // lives in home's child fragment manager.
        fun mine() = home(activity)?.childFragmentManager?.fragments?.filterIsInstance<MineFragment4Points>()?.firstOrNull()
        // Waits for resumed, not just present, before the test touches its binding.
        assertTrue(AppHost.runUntil { mine()?.isResumed == true })
        return activity to mine()!!
    }

    /**
     * contains on a list needs a whole text to match, not a substring.
     */
    private fun shows(activity: MainActivity, text: String) = AppHost.visibleTexts(activity).contains(text)

    /** The text view showing [text] under [view]. */
    private fun find(view: View, text: String): View? = when {
        // Only a shown TextView whose whole text equals the target counts, so a hidden view with
        // the same label is passed over.
        view is TextView && view.text.toString() == text && view.isShown -> view
        // Depth first in child order; the first match wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the clickable view that holds [text] under [root]. */
    private fun click(root: View, text: String) {
        // Throws if no shown view has the text.
        var target = find(root, text)!!
        // Walks up to the first clickable view, the text view itself if it is clickable; if
        // nothing above it is clickable, the cast of a parent that is not a View throws.
        while (!target.isClickable) target = target.parent as View
        target.performClick()
    }

    private fun signIn(activity: MainActivity, token: String) {
        // Signs in through UserManager directly with a Google id token, skipping the login screen;
        // runBlocking waits for the call to finish.
        runBlocking { UserManager.loginOauth(token, "google") }
        // The delete-account row is the sign that Mine has redrawn for a signed-in user; logging
        // out hides it again.
        assertTrue(AppHost.runUntil { shows(activity, "Delete account") })
    }

    /** The server records a monthly subscription it accepted for the signed-in user; the app reads the VIP state from it. */
    private fun subscribe(token: String) {
        // The server's billing now accepts only this token as a receipt.
        LocalServer.billing = LocalServer.Billing { it == token }
        // The receipt carries the token billing was just set to accept, the other fields are
        // fixed, and the adid comes from ADidHelper for this app context.
        val form = "payChannel=1&receipt=$token&transId=GPA.1&payOrderId=0&uid=1&skuId=1001&orderType=1&adid=" + ADidHelper.getADid(AppContext.context)
        val paid = (URL(AppPreferences.currentBusinessDomain + "/quizpay/order/googlePayment").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            // The zybuss header carries UserManager's current session, so the order is recorded
            // for whoever holds it, a guest included, as the merge test relies on.
            setRequestProperty("zybuss", UserManager.getPassportUss())
            outputStream.use { it.write(form.toByteArray()) }
            inputStream.reader().readText()
        }
        // A payStatus of 1 in the raw reply is taken as success; otherwise the reply becomes the
        // failure message.
        assertTrue(paid, paid.contains("\"payStatus\":1"))
        // The app sees the subscription only once it reads the user again, so the refresh runs
        // before the VIP poll.
        runBlocking { UserManager.refreshUserInfo() }
        assertTrue(AppHost.runUntil { UserManager.getUser()?.vipStatus == 1 })
    }

    @Test
    fun theSubscribeCardShowsTheMembershipAndASubscriberGetsTheBenefits() {
        // Without the audit switch a user without VIP starts on the subscription page; its close goes home.
        AppHost.startServer(mapOf("auditSwitch" to false))
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is SubscribeWebFragment })
        activity.navigate(ActionGlobalHomeFragment(null))
        assertTrue(AppHost.runUntil { home(activity) != null })
        // The same tap openMine makes, done here by hand because openMine would start the server
        // again with the switch on.
        home(activity)!!.binding.bottomView.tabs!![2].container!!.performClick()
        assertTrue(AppHost.runUntil { shows(activity, "Unlock unlimited use") && shows(activity, "Subscribe") })

        // Once she subscribes, the card shows the renewal date and opens her benefits.
        signIn(activity, "id token of hal@example.com")
        // Sign-in comes first so that the subscription is recorded for the account's session.
        subscribe("token-hal")
        assertTrue(AppHost.runUntil { shows(activity, "My benefits") })
        // Only the ending is checked, since a date comes before it; the full list of texts is the
        // failure message.
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.visibleTexts(activity).any { it.endsWith(" renews") })
        click(activity.window.decorView, "My benefits")
        // The benefits dialog is read from a static holder on VideoVipBenefitDialogUtil and is
        // null until it is shown.
        fun benefits() = VideoVipBenefitDialogUtil.dialog?.view
        assertTrue(AppHost.runUntil { benefits()?.let { find(it, "Unlimited Snap & Ask") } != null })
    }

    @Test
    fun theRowsOpenTheirPagesAndDialogs() {
        val (activity, mine) = openMine()
        assertTrue(AppHost.runUntil { shows(activity, "Terms of use") })
        // Each pair is a row label and the path its page URL must hold; for example, Help must
        // open a URL containing chat/helper/index.html.
        for ((row, page) in listOf("Terms of use" to "useTerm", "Help" to "helper", "User agreement" to "userAgreement", "Feedback" to "feedback")) {
            AppHost.runUntil(600) // taps closer than half a second apart count once
            click(activity.window.decorView, row)
            // The row label is the failure message, so a failure names the row.
            assertTrue(row, AppHost.runUntil { activity.getCurrentFragment() is WebFragment })
            // The URL is read from the back stack entry's arguments, not from a web view.
            val url = activity.navController!!.currentBackStackEntry!!.arguments!!.getString("url")!!
            assertTrue(url, url.contains("chat/$page/index.html"))
            // Goes back to Mine before the next row; waiting for the label shows Mine is on screen
            // again.
            activity.navController!!.popBackStack()
            assertTrue(AppHost.runUntil { shows(activity, row) })
        }
        // The same gap before the next tap as between the rows.
        AppHost.runUntil(600)
        click(activity.window.decorView, "Clear chat history")
        assertTrue(AppHost.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The confirm text is only checked, not pressed; dismissing ends the check without
        // confirming.
        assertTrue(find(ShadowDialog.getLatestDialog().window!!.decorView, "Clear") != null)
        ShadowDialog.getLatestDialog().dismiss()

        // The grade label is expected to open GradeSelector, whose static dialog then becomes
        // non-null.
        mine.binding.mineModifyGradeTv.performClick()
        assertTrue(AppHost.runUntil { GradeSelector.dialog != null })
    }

    @Test
    fun feedbackFromMineReachesTheServerAsItsSender() {
        val server = AppHost.startServer(mapOf("auditSwitch" to true))
        val (activity, _) = openMine()
        /** Sends a feedback from Mine's Feedback page; the uid the server stored it under, once the app's log came. */
        fun feedbackUid(text: String): Long {
            // Half a second passes before each tap so that two feedback taps are not merged into
            // one.
            AppHost.runUntil(600)
            click(activity.window.decorView, "Feedback")
            val page = WebPage.of(activity)
            // Posts the feedback through the page's own request bridge, so it goes with the app's
            // session; the reply carries the feedbackId.
            val id = page.call("core_httpRequest", """{"url":"/learnai/user/submitfeedback","method":"POST","data":{"content":"$text"}}""")!!
                .getJSONObject("data").getLong("feedbackId")
            // Reporting the feedback as done leads the app to upload its log for that id, which
            // the server records.
            page.call("core_aihomework_feedBackDone", """{"feedbackId":$id}""")
            assertTrue(AppHost.runUntil { server.feedbackLogUploaded(id) })
            activity.navController!!.popBackStack()
            assertTrue(AppHost.runUntil { shows(activity, "Feedback") })
            // A local helper that reads a private field by reflection, used to walk the server's
            // state.
            fun Any.get(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
            // The path is server.state.feedbacks[id].from.uid; the cast fails if the uid is stored
            // as anything but a Long.
            return ((server.get("state").get("feedbacks") as Map<*, *>)[id]!!.get("from")).get("uid") as Long
        }
        // Sent as a guest, the feedback is stored under uid 0.
        assertEquals(0L, feedbackUid("Sent as a guest"))
        signIn(activity, "id token of gil@example.com")
        // Signed in, the same path holds the user's own id.
        assertEquals(UserManager.getUserId().toLong(), feedbackUid("Sent signed in"))
    }

    @Test
    fun theHiddenEntranceOpensTheDebugMenu() {
        val (activity, mine) = openMine()
        // 15 taps in a row, each well within the app's second of the one before: the looper runs what the
        // 14th posted without a pause, and the menu waits for the 15th.
        repeat(14) { mine.binding.versionTv.performClick() }
        // Runs the posted work at once with no time passing; home still being current shows that
        // 14 taps are not enough.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getCurrentFragment() is HomeFragment)
        // The 15th tap opens the debug menu.
        mine.binding.versionTv.performClick()
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is DebugFragment })
        activity.navController!!.popBackStack()
        assertTrue(AppHost.runUntil { home(activity) != null })
        // Mine is looked up again after the pop rather than reusing mine.
        val again = home(activity)!!.childFragmentManager.fragments.filterIsInstance<MineFragment4Points>().first()
        assertTrue(AppHost.runUntil { again.isResumed })
        // A long press on the debug entrance is a second way into the menu.
        again.binding.debugEntrance.performLongClick()
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is DebugFragment })
    }

    @Test
    fun aSubscribedGuestWhoSignsInIsOfferedToMergeIntoTheAccount() {
        openMine()
        // No one is signed in yet, so the subscription is recorded for the guest session.
        subscribe("token-guest")
        // Opened again later (the start checks the saved config), the subscribed guest signs in.
        controller?.pause()?.stop()?.destroy()
        // The relaunch keeps the stored session, and the start reads the guest's VIP state.
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil { home(activity) != null && UserManager.getUser()?.vipStatus == 1 })
        runBlocking { UserManager.loginOauth("id token of fay@example.com", "google") }
        // Only checks that a dialog with a Merge button shows; nothing is pressed.
        assertTrue(AppHost.runUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && find(it.window!!.decorView, "Merge") != null } == true })
    }

    @Test
    fun aSignedInUserDeletesTheAccountFromMine() {
        val (activity, _) = openMine()
        signIn(activity, "id token of dan@example.com")
        // Kept so the server can be asked about this session after the deletion.
        val session = UserManager.getPassportUss()!!
        click(activity.window.decorView, "Delete account")
        assertTrue(AppHost.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Confirms in the dialog the row opened.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Delete")

        assertTrue(AppHost.runUntil { !UserManager.isLoggedIn() && shows(activity, "Log In") })
        // The server has forgotten the account: the old session is a guest's now.
        val info = URL(AppPreferences.currentBusinessDomain + "/quizai/user/userInfo?zybuss=$session").readText()
        // uid 0 in the reply is a guest's answer, as in the feedback test.
        assertTrue(info, info.contains("\"uid\":0"))
    }

    @Test
    fun deleteIsRefusedWhileTheUserIsVip() {
        val (activity, _) = openMine()
        signIn(activity, "id token of eve@example.com")
        // The subscription comes after sign-in, so the VIP state belongs to the account.
        subscribe("token-eve")

        click(activity.window.decorView, "Delete account")
        // A fixed wait rather than a poll, since nothing is expected to open and so there is no
        // condition to wait for.
        AppHost.runUntil(500)
        // The toast uses its own layout, so the message is read from toast_message.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message)
        assertEquals("You have active subscription,cannot be cancelled", toast.text.toString())
        // No dialog was opened at all during the test, so the latest dialog is null.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertTrue(UserManager.isLoggedIn())
    }

    @Test
    fun aUserSignsInFromTheHeaderAndLogsOutFromMine() {
        val (activity, mine) = openMine()
        assertTrue(AppHost.runUntil { shows(activity, "Log In") })
        assertFalse(shows(activity, "Log out"))

        // Tapping the header while signed out opens the login screen; Google answers with an id token.
        mine.binding.barLayout.performClick()
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is LoginFragment })
        activity.findViewById<View>(R.id.user_login_google_area).performClick()
        // Takes the sign-in intent the Google area started and answers it as the account picker
        // would.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "id token of cleo@example.com"))

        // Back on Mine: the server's user, the delete-account row and the log-out button.
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is HomeFragment && shows(activity, "cleo@example.com") })
        assertTrue(AppHost.runUntil { shows(activity, "Delete account") && shows(activity, "Log out") })
        // Kept so the server can confirm afterwards that logging out ended this session.
        val session = UserManager.getPassportUss()!!

        // Mine is found again after the trip through the login screen rather than reusing mine.
        home(activity)!!.childFragmentManager.fragments.filterIsInstance<MineFragment4Points>().first()
            .binding.loginOutTv.performClick()
        // Logging out hides the delete row and brings back the Log In label.
        assertTrue(AppHost.runUntil { !UserManager.isLoggedIn() && shows(activity, "Log In") && !shows(activity, "Delete account") })
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message)
        assertEquals("Logged out", toast.text.toString())
        // The server has ended the session: asked with it, it answers for a guest.
        val info = URL(AppPreferences.currentBusinessDomain + "/quizai/user/userInfo?zybuss=$session").readText()
        assertTrue(info, info.contains("\"uid\":0"))
    }
}
