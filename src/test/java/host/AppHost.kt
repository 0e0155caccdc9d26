package host

import com.gardera.quizai.utils.PackageInfoHolder
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppPreferences
import app.config3.SecureConfig
import app.user.UserManager
import com.gardera.quizai.views.GradeSelector
import com.gardera.quizai.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import server.LocalServer
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration

/** The host's part of a start: the local server, the launcher activity, the main looper, the screen. */
object AppHost {

    private var server: LocalServer? = null

    /**
     * Starts the local server once for all runs, serves its start-up config with [config] put over it, and
     * points the app's business-domain setting at it.
     */
    fun startServer(config: Map<String, Any> = emptyMap()): LocalServer {
        val data = File("stubs/server/data")
        val running = server ?: LocalServer.start(data).also { server = it }
        val served = running.config
        served.keySet().toList().forEach { served.remove(it) }
        JsonParser.parseString(File(data, "config.json").readText()).asJsonObject.entrySet()
            .forEach { (key, value) -> served.add(key, value) }
        config.forEach { (key, value) -> served.add(key, Gson().toJsonTree(value)) }
        AppPreferences.currentBusinessDomain = running.domain()
        return running
    }

    /**
     * Frames run only as the main looper's clock moves on: while the splash screen is kept, every frame is
     * put off to the next one, which would otherwise keep the looper busy for good.
     */
    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        ShadowChoreographer.setPaused(true)
        // A launch is a new process: no session that an earlier run signed in stays in memory.
        SecureConfig.passportUss = ""
        UserManager.getUserLiveData().value = null
        // nor the time of an earlier run's last tap (the fake clock starts over each test)
        PackageInfoHolder::class.java.getDeclaredField("lastCallTime").apply { isAccessible = true }.setLong(null, 0L)
        // nor the grade sheet an earlier run left open (its window and receiver went with that run)
        GradeSelector.dialog = null
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /**
     * Runs the main looper, letting background work post back, until [done] holds or the time is up: the
     * time on the wall clock (background threads, the app's tap windows) and on the looper's clock alike,
     * which a busy machine moves on by fewer steps in the same wall-clock time.
     */
    fun runUntil(timeoutMillis: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        val looperEnd = SystemClock.uptimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < looperEnd) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** The texts of the text views now shown, top to bottom. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && !view.text.isNullOrBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
