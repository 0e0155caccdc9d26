/*
 * Drives the debug menu of the running app through Robolectric and checks where each row's change
 * ends up: the business domain, the page base URL, the realtime nlog address and switch, the tips
 * and test-log switches, the ad debug settings, and the camera test screen. Each test starts a
 * local server through AppHost and opens the menu with the same bridge call a page makes from the
 * chat web view. Rows are then reached by adapter position through row, toggle and edit. The
 * controller field holds whichever activity is live so tearDown can end it, and second holds the
 * extra server one test starts.
 */
package com.gardera.quizai.ui.debug

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.AppPreferences
import app.storage.KeyValueStore
import com.baidu.homework.common.net.core.HWNetwork
import com.gardera.quizai.R
import com.gardera.quizai.lib_homework.perference.DebugSharePreference
import com.gardera.quizai.ui.MainActivity
import host.AppHost
import host.ChatPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    /**
     * Set by launchHome and replaced on each relaunch, so tearDown ends the activity that is live
     * when the test finishes; it is null if nothing was launched.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Only serverEnvPointsTheAppAtAnotherServer sets this; the safe call in tearDown does nothing
     * in every other test.
     */
    private var second: LocalServer? = null

    @After
    fun tearDown() {
        // Pause, stop and destroy follow the lifecycle order; the safe calls skip all three when
        // no activity was launched.
        controller?.pause()?.stop()?.destroy()
        second?.stop()
    }

    /**
     * Keeps the controller that ChatPage.launchHome returns so tearDown can end it, and returns
     * the activity itself.
     */
    private fun launchHome(): MainActivity = ChatPage.launchHome().also { controller = it }.get()

    /** Opens the debug menu as a page does: the chat page calls core_openDebugPage on its bridge. */
    private fun menu(activity: MainActivity = launchHome()): DebugFragment {
        ChatPage.call(ChatPage.open(activity).chatListWebView, "core_openDebugPage")
        // Fails at once if the debug fragment never becomes current while runUntil polls.
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is DebugFragment })
        // Its result is ignored; it only lets the looper run on for 300 before the list's rows are
        // looked up.
        AppHost.runUntil(300)
        return activity.getCurrentFragment() as DebugFragment
    }

    /** The menu's rows: server env, tips, camera test, test log, FE base URL, realtime nlog, ad debug. */
    private fun row(fragment: DebugFragment, index: Int): View {
        // RecyclerView makes view holders only for rows it has laid out, so the list is measured
        // and laid out here at exactly 1080 by 4000; the tall height leaves room for every row up
        // to index 6, which the tests reach.
        val list = fragment.binding.settingsList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Throws if the index has no bound view holder, for example an index past the last row.
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun toggle(fragment: DebugFragment, index: Int) {
        // Clicks only the switch part of the row; a click on the whole row opens the row's dialog
        // instead, as edit does.
        row(fragment, index).findViewById<View>(R.id.selector_indicator).performClick()
        AppHost.runUntil(200)
    }

    /** Clicks the row, fills the fields of the dialog it opens and presses OK. */
    private fun edit(fragment: DebugFragment, index: Int, vararg fields: Pair<Int, String>) {
        row(fragment, index).performClick()
        AppHost.runUntil(300)
        // Takes the newest dialog Robolectric recorded, relying on the row click having just
        // opened an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Each pair is a view id in the dialog and the text to put there; realtime nlog passes two
        // pairs, one for the address field and one for the port field.
        fields.forEach { (id, text) -> dialog.findViewById<TextView>(id)!!.text = text }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.runUntil(300)
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order, so a test
     * can find a value anywhere in a row or toast without knowing its layout; other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The toast has a custom view, so its message is read from the first TextView found inside it.
     */
    private fun toast() = texts(ShadowToast.getLatestToast().view!!).first()

    @Test
    fun serverEnvPointsTheAppAtAnotherServer() {
        // This server answers with the audit switch on; the second server below has it turned off,
        // so the relaunch shows which server was asked.
        AppHost.startServer(mapOf("auditSwitch" to true))
        val menu = menu()
        // Serves the same stub data but on its own domain; it is kept in second so tearDown stops
        // it.
        val other = LocalServer.start(File("stubs/server/data")).also { second = it }
        other.config.addProperty("auditSwitch", false)

        // Row 0 is the server environment; its dialog takes the new domain in its single text
        // field.
        edit(menu, 0, R.id.dialog_custom_download_text to other.domain())
        assertEquals(other.domain(), AppPreferences.currentBusinessDomain)
        assertTrue(texts(row(menu, 0)).contains(other.domain()))

        // The next start asks the second server for its start-up config, whose audit switch is off.
        controller!!.pause().stop().destroy()
        // A fresh activity reads its start-up config from whatever domain AppPreferences now
        // holds, and the raw JSON's audit switch value tells the two servers apart.
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil { activity.getViewModel().initConfigData.contains("\"auditSwitch\":false") })
    }

    @Test
    fun feBaseUrlLoadsThePagesFromThere() {
        val base = AppHost.startServer(mapOf("auditSwitch" to true)).domain() + "/fe"
        // Row 4 is the FE base URL.
        edit(menu(), 4, R.id.dialog_custom_download_text to base)
        assertEquals(base, AppPreferences.fePageBaseUrl)

        controller!!.pause().stop().destroy()
        val page = shadowOf(ChatPage.open(launchHome()).chatListWebView).lastLoadedUrl
        // Checking for the trailing slash stops a longer prefix, such as the base followed by
        // other characters, from passing.
        assertTrue(page, page.startsWith("$base/"))
    }

    @Test
    fun realtimeNlogNeedsAnAddressBeforeItTurnsOn() {
        AppHost.startServer(mapOf("auditSwitch" to true))
        val menu = menu()
        // Row 5 switched on with no address set is refused: a toast is shown and the stored flag
        // stays false.
        toggle(menu, 5)
        assertEquals("请先输入ip和端口", toast())
        assertFalse(KeyValueStore.getBoolean(DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG))

        edit(menu, 5, R.id.dialog_custom_download_text to "10.0.2.2", R.id.dialog_custom_download_text2 to "8888")
        assertTrue(texts(row(menu, 5)).contains("http://10.0.2.2:8888"))
        // With an address stored, the same switch turns on, shows a different toast and stores
        // true.
        toggle(menu, 5)
        assertEquals("重启app生效", toast())
        assertTrue(KeyValueStore.getBoolean(DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG))
    }

    @Test
    fun tipsAndTestLogSwitchesAreKept() {
        AppHost.startServer(mapOf("auditSwitch" to true))
        val menu = menu()
        // Row 1 is tips; its value is read back through HWNetwork rather than the store.
        toggle(menu, 1)
        assertTrue(HWNetwork.isEnableTips())
        // Row 3 is the test log switch.
        toggle(menu, 3)
        assertTrue(KeyValueStore.getBoolean(DebugSharePreference.KEY_ENABLE_TEST_LOG))
    }

    @Test
    fun adDebugSwitchAndPlatformGoWhereTheAdControllerReadsThem() {
        AppHost.startServer(mapOf("auditSwitch" to true))
        val menu = menu()
        toggle(menu, 6)
        assertTrue(AppPreferences.adsDebug)
        // After the switch, a click on the row itself opens the platform choice.
        row(menu, 6).performClick()
        AppHost.runUntil(300)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Choosing the Meta radio button and pressing OK is expected to leave adsDebugPlatform at
        // 1.
        dialog.findViewById<RadioButton>(R.id.Meta)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(1, AppPreferences.adsDebugPlatform)
    }

    @Test
    fun cameraTestOpensTheSecondaryCamera() {
        AppHost.startServer(mapOf("auditSwitch" to true))
        val activity = launchHome()
        // The camera permission is granted before row 2 is clicked; the check is only that
        // navigation reaches the secondary camera destination.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        row(menu(activity), 2).performClick()
        assertTrue(AppHost.runUntil { activity.navController?.currentDestination?.id == R.id.secondary_camera_fragment })
    }
}
