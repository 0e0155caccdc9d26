/*
 * Checks what a tapped push does: it starts MainActivity in a new task, carrying the link and
 * IS_FROM_PUSH false. It starts nothing when the link is empty or when StreamUtils.callback has
 * been cleared.
 */
package app.push

import android.content.Intent
import app.stream.StreamUtils
import com.gardera.quizai.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushUtilsTest {

    @Test
    fun aClickOpensTheAppWithItsLinkOnlyWithALinkAndWithPushSetUp() {
        val app = RuntimeEnvironment.getApplication()
        // Each click calls onClickPush with fixed ids and returns the next activity the shadowed
        // application recorded, so a click that starts nothing gives null.
        fun click(link: String): Intent? {
            PushUtils.onClickPush(app, link, "t-1", "m-1", "1", true)
            return shadowOf(app).nextStartedActivity
        }
        val opened = click("https://alpha.example/a")!!
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("https://alpha.example/a", opened.getStringExtra("link"))
        // The app counts the click already counted here no second time.
        assertFalse(opened.getBooleanExtra("IS_FROM_PUSH", true))
        // Masking with FLAG_ACTIVITY_NEW_TASK checks only that bit. An activity started from an
        // application context needs a new task, and other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        assertNull(click(""))
        // With the callback cleared, the same valid link that opened the app above now starts
        // nothing.
        StreamUtils.callback = null
        assertNull(click("https://alpha.example/a"))
    }
}
