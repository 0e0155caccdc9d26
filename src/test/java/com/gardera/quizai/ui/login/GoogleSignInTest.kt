package com.gardera.quizai.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import app.config.AppPreferences
import app.navigation2.ActionLoginFragment
import app.user.UserManager
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun googleSignInLogsInTheServersUser() {
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is HomeFragment })
        assertFalse(UserManager.isLoggedIn())

        activity.navController!!.navigate(ActionLoginFragment(false, ""))
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is LoginFragment })
        activity.findViewById<View>(R.id.user_login_google_area).performClick()

        // Play services' account picker answers with the chosen account's id token.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val result = Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "id token of ann@example.com")
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result)

        // The server makes the account from the token; the app stores the user it then reads back, and the
        // login screen goes back home. (Mine, which shows the name, is not among the home tabs yet.)
        assertTrue(AppHost.runUntil { UserManager.isLoggedIn() && activity.getCurrentFragment() is HomeFragment })
        val user = UserManager.getUser()!!
        assertEquals("ann@example.com", user.uname)
        assertTrue(user.uid > 0)
    }
}
