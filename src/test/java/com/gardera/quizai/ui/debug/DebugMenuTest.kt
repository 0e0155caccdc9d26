package com.gardera.quizai.ui.debug

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.chat.MainChatFragment
import app.config.AppPreferences
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.LocalServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    private var controller: ActivityController<MainActivity>? = null
    private var second: LocalServer? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        second?.stop()
    }

    private fun launchHome(): MainActivity {
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is HomeFragment })
        return activity
    }

    /** Opens the debug menu as a page does: the chat page calls core_openDebugPage on its bridge. */
    private fun openDebugMenu(activity: MainActivity): DebugFragment {
        (activity.getCurrentFragment() as HomeFragment).binding.bottomView.tabs!![1].container!!.performClick()
        fun chat() = (activity.getCurrentFragment() as? HomeFragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<MainChatFragment>()?.firstOrNull()?.takeIf { it.isResumed }
        assertTrue(AppHost.runUntil { chat() != null })
        val bridge = shadowOf(chat()!!.chatListWebView).getJavascriptInterface("jsBridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, "core_openDebugPage", "{}", "")
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is DebugFragment })
        AppHost.runUntil(300)
        return activity.getCurrentFragment() as DebugFragment
    }

    private fun row(fragment: DebugFragment, title: String): View {
        val list = fragment.binding.settingsList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> texts(row).contains(title) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun serverEnvPointsTheAppAtAnotherServer() {
        AppHost.startServer(mapOf("auditSwitch" to true))
        val menu = openDebugMenu(launchHome())
        val other = LocalServer.start(File("stubs/server/data")).also { second = it }
        other.config.addProperty("auditSwitch", false)

        row(menu, "ship环境").performClick()
        AppHost.runUntil(300)
        latestDialog().findViewById<TextView>(R.id.dialog_custom_download_text)!!.text = other.domain()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.runUntil(300)
        assertEquals(other.domain(), AppPreferences.currentBusinessDomain)
        assertTrue(texts(row(menu, "ship环境")).contains(other.domain()))

        // The next start asks the second server for its start-up config, whose audit switch is off.
        controller!!.pause().stop().destroy()
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil { activity.getViewModel().initConfigData.contains("\"auditSwitch\":false") })
    }
}
