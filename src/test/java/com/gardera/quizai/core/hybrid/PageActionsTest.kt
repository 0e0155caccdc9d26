/*
 * Opens the feedback page through WebPage with a custom app bar setting and calls its bridge
 * actions with page.call. The tests check each action's effects on the window, title bar,
 * clipboard, toasts, night mode, preferences, sign-in, navigation and feedback upload. Some
 * replies carry an errNo and data, some are empty, and core_toast gives none. Each test owns one
 * activity, which tearDown destroys.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.config.AppPreferences
import app.mivelin.FeedbackEntry
import app.user.UserManager
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.login.LoginFragment
import com.gardera.quizai.ui.web.WebFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import host.AppHost
import host.WebPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PageActionsTest {
    /**
     * Set by WebPage.open through the callback in open, so tearDown can destroy the launch.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Opens the feedback entry with CustomAppBar set to 2 and keeps its activity controller for
     * tearDown.
     */
    private fun open() = WebPage.open(FeedbackEntry.INSTANCE, mapOf("CustomAppBar" to 2)) { controller = it }

    @Test
    fun theScreenHelpersChangeTheScreen() {
        val page = open()
        val window = page.activity.window
        assertTrue(page.call("core_getStatusBar")!!.getJSONObject("data").getInt("height") > 0)

        assertEquals(0, page.call("core_aihomework_disable_screenShot", """{"disable":1}""")!!.getInt("errNo"))
        // disable 1 sets FLAG_SECURE on the window, which blocks screenshots, and disable 0 clears
        // it again.
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        page.call("core_aihomework_disable_screenShot", """{"disable":0}""")
        assertEquals(0, window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)

        val titleBar = page.fragment.titleBar
        assertEquals(0, page.call("core_aihomework_customAppBar", """{"title":"My feedback"}""")!!.getInt("errNo"))
        assertEquals("My feedback", titleBar.getTitleTextView()!!.text.toString())
        page.call("core_aihomework_customAppBar", """{"hide":1}""")
        // The hide flag hides the title bar entirely, as View.GONE.
        assertEquals(View.GONE, titleBar.visibility)

        page.call("core_show_appbar_dot", """{"count":2}""")
        // A count of 2 makes the app bar's red dot visible.
        assertEquals(View.VISIBLE, page.fragment.requireView().findViewById<View>(R.id.tv_red_dot).visibility)

        // A successful copy answers with an empty JSON object.
        assertEquals(0, page.call("core_aihomework_copy", """{"value":"12*3"}""")!!.length())
        val clipboard = page.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("12*3", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A toast is shown, and the page gets no answer.
        assertNull(page.call("core_toast", """{"text":"Thanks\\nbye"}""", 300))
        // The raw string sends a backslash and an n, which JSON keeps as two characters. The toast
        // shows a real line break, so the action turns that pair into a newline.
        assertEquals("Thanks\nbye", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message).text.toString())

        // Mode 7 is refused with errNo 5. Mode 2 switches the app to night mode and stores that in
        // the preferences.
        assertEquals(5, page.call("core_aihomework_changeAppearance", """{"mode":7}""")!!.getInt("errNo"))
        assertEquals(0, page.call("core_aihomework_changeAppearance", """{"mode":2}""")!!.getInt("errNo"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppPreferences.nightMode)
    }

    @Test
    fun thePageReadsTheAppsState() {
        // These preferences are written before the page opens, so the actions read them as the app
        // left them.
        AppPreferences.bootLoginCount = 3
        AppPreferences.lastSeenReadingBookId = 42
        AppPreferences.defaultUserInfo = "t-1"
        val page = open()
        assertEquals(3, page.call("core_aihomework_getBootLoginCount")!!.getJSONObject("data").getInt("count"))
        assertEquals(42, page.call("core_getLastSeeBookInfo")!!.getJSONObject("data").getInt("bookId"))
        assertEquals(0, page.call("core_aihomework_checkHasBootLogin")!!.getJSONObject("data").getInt("hasBootLogin"))
        // With no user signed in, core_checkLogin answers errNo 4; after sign-in it answers 0.
        assertEquals(4, page.call("core_checkLogin")!!.getInt("errNo"))
        assertEquals(1, page.call("core_getNetworkState")!!.getJSONObject("data").getInt("online"))
        // The transaction id is handed out once.
        assertEquals("t-1", page.call("core_get_tran_id")!!.getString("transId"))
        // The first call hands out the stored id and clears it, so the second call gets an empty
        // string.
        assertEquals("", page.call("core_get_tran_id")!!.getString("transId"))
    }

    @Test
    fun thePageSignsTheUserIn() {
        val page = open()
        // Signed out, the page's login opens the sign-in screen, which hands the signed-in user back to the
        // page that asked: the web screen comes back with that page.
        val answer = page.call("core_aihomework_login", """{"from":"feedback"}""") {
            assertTrue(AppHost.runUntil { page.activity.getCurrentFragment() is LoginFragment })
            page.activity.findViewById<View>(R.id.user_login_google_area).performClick()
            // Google's sign-in screen covers the app until it answers.
            val signIn = shadowOf(page.activity).nextStartedActivityForResult
            // Pausing and stopping the activity matches the app being covered while the sign-in
            // screen runs. The result is then delivered with an id token, and the activity starts
            // again once the web screen is back.
            controller!!.pause().stop()
            shadowOf(page.activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "id token of bea@example.com"))
            assertTrue(AppHost.runUntil { page.activity.getCurrentFragment() is WebFragment })
            controller!!.start()
        }!!
        // The reply came while the activity was only started, so it is now resumed before the
        // state is checked.
        controller!!.resume()
        assertTrue(UserManager.isLoggedIn() && page.activity.getCurrentFragment() is WebFragment)
        assertEquals(UserManager.getUser()!!.uid.toString(), answer.getJSONObject("data").getString("uid"))
        // The web screen shown after sign-in is the same fragment instance that asked, not a new
        // one.
        assertSame(page.fragment, WebPage.of(page.activity).fragment)
        // Signed in, the page's login answers at once with the user (its uid as the page reads it, a string).
        val user = page.call("core_aihomework_login")!!
        assertEquals(0, user.getInt("errNo"))
        assertEquals(UserManager.getUser()!!.uid.toString(), user.getJSONObject("data").getString("uid"))
        assertEquals(0, page.call("core_checkLogin")!!.getInt("errNo"))
    }

    @Test
    fun aFunctionBarItemOpensTheCameraInItsMode() {
        val page = open()
        // The test expects type 205 to become home's camera type, with the first tab selected.
        page.call("core_navigationFunctionItemClick", """{"type":205,"isFirst":1}""")
        fun home() = page.activity.getCurrentFragment() as? HomeFragment
        assertTrue(AppHost.runUntil { home()?.getViewModel()?.cameraType?.value == 205 })
        assertEquals(0, home()!!.binding.tabhost.currentTab)
    }

    @Test
    fun theFeedbackPageSendsTheAppsLogWithItsFeedback() {
        // The returned server is kept so the test can ask whether the feedback log arrived.
        val server = AppHost.startServer(mapOf("auditSwitch" to true))
        val page = open()
        // The relative URL is sent to the app's server, and the reply's data holds the new
        // feedbackId.
        val sent = page.call("core_httpRequest", """{"url":"/learnai/user/submitfeedback","method":"POST","data":{"content":"The photo gave no answer"}}""")!!
        val id = sent.getJSONObject("data").getLong("feedbackId")
        assertEquals(0, page.call("core_aihomework_feedBackDone", """{"feedbackId":$id}""")!!.getInt("errNo"))
        assertTrue(AppHost.runUntil { server.feedbackLogUploaded(id) })
        // Without a feedbackId the action answers errNo 5.
        assertEquals(5, page.call("core_aihomework_feedBackDone")!!.getInt("errNo"))
    }

    @Test
    fun closeLeavesThePage() {
        val page = open()
        // backWindow 1 leaves the web page and returns to home.
        page.call("core_close", """{"backWindow":1}""", 300)
        assertTrue(AppHost.runUntil { page.activity.getCurrentFragment() is HomeFragment })
    }
}
