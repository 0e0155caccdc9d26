/*
 * Receives results of evaluateJavascript calls on the chat web view. The mode decides whether to
 * log the finished script or to parse a content height and pass it to a callback held in extra.
 */
package app.chat

import android.webkit.ValueCallback
import app.config.ActivityTracker
import app.core.ServiceLocator
import app.tasks.Logger2
import com.tencent.mars.xlog.Log
import kotlin.math.roundToInt

class JsEvalCallback(private val fragment: BaseChatFragment<*>, private val extra: Any?, private val mode: Int) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        when (mode) {
            0 -> {
                val script = extra as String
                Logger2.logWithPrefix("evaluateJavascript.end: ", script, fragment.getLogTag())
            }
            1 -> {
                val script = extra as String
                val result = value
                Log.e(fragment.getLogTag(), "evaluateJavascript.end, script: $script, finished: $result")
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = extra as (Int) -> Unit
                val result = value
                // A null result, or one that is not an integer, skips the callback entirely.
                val heightPx = result?.toIntOrNull()
                Log.e(fragment.getLogTag(), "getMessageContentHeightAsync: $heightPx")
                if (heightPx != null) {
                    val context = ActivityTracker.getCurrentActivity() ?: ServiceLocator.appContext
                    val resources = context.getResources()
                    // Without resources the density is 0, so the callback gets 0; with density
                    // 2.75, a value of 120 becomes 330.
                    val density = resources?.displayMetrics?.density ?: 0f
                    // The page reports CSS pixels, converted to device pixels here
                    callback.invoke((heightPx * density).roundToInt())
                }
            }
        }
    }
}
