package app.log

import com.tencent.mars.xlog.Log

/**
 * Logs the chat events that the rating dialog follows: a rendered reply and a like.
 */
object LogUtils {

    private const val TAG = "RatingBottomSheetDialog"

    fun reportRenderFinished() {
        Log.i(TAG, "onMessageRenderFinished")
    }

    fun reportPraise() {
        Log.i(TAG, "onPraiseClick")
    }
}
