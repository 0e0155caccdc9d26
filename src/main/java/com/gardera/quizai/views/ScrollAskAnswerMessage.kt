package com.gardera.quizai.views

import androidx.lifecycle.viewModelScope
import app.chat.BaseChatViewModel
import app.config.ActivityTracker
import com.gardera.quizai.views.dialog.ShareBottomSheetDialog

/**
 * Shares the answer [replySvrId] with its question [askSvrId]: opens the message share sheet on
 * the resumed activity, which fetches the share text and link for the pair. [imagesJson] is the
 * JSON array of the pair's images, sent as the chat content. Nothing is shown while no activity
 * is resumed.
 */
fun BaseChatViewModel.scrollAskAnswerMessage(replySvrId: String, askSvrId: String, imagesJson: String) {
    val activity = ActivityTracker.getResumedActivity() ?: return
    ShareBottomSheetDialog.show(
        viewModelScope, activity, ShareBottomSheetDialog.SHARE_TYPE_MSG,
        replySvrId, askSvrId, imagesJson
    ) {}
}
