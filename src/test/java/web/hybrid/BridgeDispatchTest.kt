package web.hybrid

import app.mivelin.HelperEntry
import com.gardera.quizai.ui.MainActivity
import host.WebPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class BridgeDispatchTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun everyCallOfThePageIsAnswered() {
        val page = WebPage.open(HelperEntry.INSTANCE) { controller = it }
        // A name that nothing registers gets the default answer.
        assertEquals(false, page.call("core_noSuchAction")!!.getBoolean("callResult"))
        // Parameters that are not JSON reach the action as {}, which then lacks what it needs.
        assertEquals(5, page.call("core_aihomework_disable_screenShot", "{not json")!!.getInt("errNo"))
        // A plugin's name reaches its plugin method (test_commonDataTest answers the data it was sent).
        assertEquals("x", page.call("test_commonDataTest", """{"a":"x"}""")!!.getJSONObject("data").getString("a"))
    }

    @Test
    fun anAnswerMayComeAfterTheCallReturns() {
        val page = WebPage.open(HelperEntry.INSTANCE) { controller = it }
        // core_httpRequest answers once the local server has: here the feedback page's own request.
        val answer = page.call("core_httpRequest", """{"url":"/learnai/user/submitfeedback","method":"POST","data":{"content":"hi"}}""")!!
        assertEquals(0, answer.getInt("errNo"))
        assertTrue(answer.getJSONObject("data").getLong("feedbackId") > 0)
        // The server's refusal reaches the page with its errNo.
        assertEquals(2, page.call("core_httpRequest", """{"url":"/learnai/user/submitfeedback","method":"POST"}""")!!.getInt("errNo"))
    }
}
