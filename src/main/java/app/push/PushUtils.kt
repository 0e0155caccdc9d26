package app.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.config.ActivityTracker
import app.mivelin.FeRouterHelper
import app.core.ServiceLocator
import app.stream.StreamUtils
import com.gardera.quizai.ui.MainActivity
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.flow.MutableSharedFlow

object PushUtils {
    init {
        MutableSharedFlow<Any?>(replay = 1)
        val domains = arrayOf(
            "alpha.example",
            "bravo.example",
            "charlie.cc.example",
            "charlie.example"
        )
        mutableListOf(*domains)
    }

    @JvmStatic
    fun createPushIntent(context: Context?, link: String?): Intent? {
        Log.i("push", "push click url :$link")
        // Null for a missing context or an empty link. The app opens with the link, which it
        // follows once there; the click has been counted already.
        return if (context == null || TextUtils.isEmpty(link)) {
            null
        } else Intent(context, MainActivity::class.java).putExtra("link", link).putExtra("IS_FROM_PUSH", false)
    }

    /**
     * Opens the clicked push [link] and, when [isStat] is set, reports the click.
     */
    @JvmStatic
    fun onClickPush(
        context: Context,
        link: String,
        taskId: String,
        messageId: String,
        pushType: String,
        isStat: Boolean
    ) {
        Log.e("PushUtils","onClickPush link="+link)
        var targetContext = context
        // A non-Activity context falls back to the tracked current context, then the app context;
        // if both are null, the given context is kept.
        if (context !is Activity) {
            val current = ActivityTracker.getCurrentActivity()
            if (current == null) {
                val fallback = ServiceLocator.getAppContext()
                if (fallback != null) {
                    targetContext = fallback
                }
            } else {
                targetContext = current
            }
        }
        // No intent is built and nothing is started while StreamUtils.callback is unset.
        val intent = if (StreamUtils.callback != null) {
            createPushIntent(targetContext, link)
        } else {
            null
        }
        if (intent != null && context is MainActivity) {
            // The app has opened with the link: it is followed in it.
            FeRouterHelper.openUrl(link)
        } else if (intent != null) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (targetContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            targetContext.startActivity(intent)
        }
        if (isStat) {
            Log.e("PushUtils", "PushSDKManager.event")
            val params = arrayOf("messageId", messageId, "taskId1", taskId, "pushType", pushType)
            // Reported only when isStat is set and the callback exists.
            if (StreamUtils.callback != null) {
                Statistics.onNlogStatEvent("H9H_002", *params)
            }
        }
    }
}
