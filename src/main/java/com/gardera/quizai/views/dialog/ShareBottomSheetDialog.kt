/*
 * Shows one shared bottom-sheet share dialog and fills it with text to share. show() closes any
 * open sheet, stores the share type, logs a statistics event for some types and launches the
 * private showDialog in the caller's scope. That builds the sheet on the main thread, then either
 * sets fixed app text plus a link or fetches message text and a link from
 * ServiceLocator.remoteConfig on the IO dispatcher before handing them to the view on Main. The
 * dialog reference and shareType are object-wide state shared by every call, so close() acts on
 * whichever type was stored last.
 */
package com.gardera.quizai.views.dialog

import android.app.Activity
import android.util.Log
import app.config.AppPreferences
import app.core.ServiceLocator
import bottomsheet.DialogBuilder2
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.ChatMsgShareResponse
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ShareBottomSheetDialog {
    /**
     * Holds the sheet currently built; it is cleared by close() or by the sheet's own dismiss
     * listener, and checked so a second sheet is not stacked on a visible one.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Last stored type; showDialog reads it to choose fixed or fetched content, and close() reads
     * it to choose the closing statistics event.
     */
    var shareType = 0
    const val SHARE_TYPE_APP = 0
    const val SHARE_TYPE_MSG = 1
    const val SHARE_TYPE_INVITE_CODE = 2
    const val SHARE_TYPE_ESSAY_CODE = 3
    const val SHARE_TYPE_BOOK = 4

    /**
     * Evaluated once, when the object is first used, so later changes to the business domain do
     * not change the link.
     */
    private val isShip = AppPreferences.currentBusinessDomain.contains("staging")
    /**
     * For a staging domain, the text between its first and second hyphen is placed into the
     * staging share host; otherwise the fixed production link is used.
     */
    private val shareLink = if (isShip) {
        val s =
            AppPreferences.currentBusinessDomain
                .substring(AppPreferences.currentBusinessDomain.indexOf('-') + 1)
        val ss = s.substring(0, s.indexOf("-"))
        "https://m-$ss-share.staging.example/app-share"
    } else {
        "https://m.quizapp.example/app-share"
    }

    /**
     * A new list is built on each call; the final entry has an empty package name and passes true
     * as its fourth argument, unlike the others.
     */
    fun getShareItems() = listOf(
        ShareItem(
            "com.android.mms",
            R.string.share_way_sms,
            R.drawable.icon_share_sms,
        ),
        ShareItem(
            "com.whatsapp",
            R.string.share_way_whatsapp,
            R.drawable.icon_share_whatsapp,
        ),
        ShareItem(
            "com.discord",
            R.string.share_way_discord,
            R.drawable.icon_share_discord,
        ),
        ShareItem(
            "", R.string.share_way_other, R.drawable.icon_share_other, true
        )
    )


    fun show(
        scope: CoroutineScope,
        activity: Activity,
        shareType: Int,
        replyMsgId: String = "",
        askMsgId: String = "",
        chatHtmlContent: String = "",
        onClose: () -> Unit,
    ) {
        // close() runs before shareType is overwritten, so its closing event matches the
        // previously shown type, not the new one.
        close()
        ShareBottomSheetDialog.shareType = shareType

        // Only the app, message and essay types open a sheet; any other value just closes the
        // current sheet and stores the type.
        when (shareType) {
            SHARE_TYPE_APP -> {
                Statistics.onNlogStatEvent("GUB_043")
                scope.launch {
                    showDialog(activity, onClose, replyMsgId, askMsgId, chatHtmlContent)
                }
            }

            SHARE_TYPE_MSG -> {
                Statistics.onNlogStatEvent("GUB_048")
                scope.launch {
                    showDialog(activity, onClose, replyMsgId, askMsgId, chatHtmlContent)
                }
            }

            SHARE_TYPE_ESSAY_CODE -> {
                scope.launch {
                    showDialog(activity, onClose, replyMsgId, askMsgId, chatHtmlContent)
                }
            }
        }
    }

    private suspend fun showDialog(
        activity: Activity,
        onClose: () -> Unit,
        replyMsgId: String = "",
        askMsgId: String = "",
        chatHtmlContent: String = ""
    ) {
        // Returns early if a sheet is already visible; this check runs on the caller's dispatcher,
        // before the switch to Main.
        if (dialog?.isShowing == true) return

        withContext(Dispatchers.Main) {
            val builder = DialogBuilder2()
            val bottomSheetDialogView = ShareBottomSheetDialogView(activity)
            var size = builder.defaultHeight
            val config = builder.create(activity, size, size)
            config.contentView = bottomSheetDialogView
            config.background = ContextCompat.getDrawable(ServiceLocator.appContext, R.drawable.popup_bg_feedback)
            config.draggable()
            config.needDarken()
            dialog = config.build()
            dialog?.setOnDismissListener {
                // The reference is cleared only if the dismissed dialog is still the current one,
                // so a late dismiss of an older sheet keeps a newer one. onClose runs in every
                // case.
                if (dialog === it) dialog = null
                onClose()
            }

            // App shares need no network: the text resource, a newline, then the domain-dependent
            // link. For other types the sheet is built before its text arrives.
            if (shareType == SHARE_TYPE_APP) {
                bottomSheetDialogView.setShareData(
                    ServiceLocator.appContext.getString(R.string.share_text_app) + "\n" +
                            shareLink,
                    false
                )
            } else {
                withContext(Dispatchers.IO) {
                    getShareData(replyMsgId, askMsgId, chatHtmlContent, bottomSheetDialogView)
                }
            }
        }
    }

    suspend fun showDialog(
        activity: Activity,
        shareText: String,
        isViolation: Boolean,
        onClose: () -> Unit
    ) {
        if (dialog?.isShowing == true) return

        withContext(Dispatchers.Main) {
            val builder = DialogBuilder2()
            val bottomSheetDialogView = ShareBottomSheetDialogView(activity)
            val size = builder.defaultHeight
            val config = builder.create(activity, size, size)
            config.contentView = bottomSheetDialogView
            config.background = ContextCompat.getDrawable(ServiceLocator.appContext, R.drawable.popup_bg_feedback)
            config.draggable()
            config.needDarken()
            dialog = config.build()
            // Set after building, so a later close() fires no statistics event for this sheet.
            shareType = SHARE_TYPE_BOOK
            dialog?.setOnDismissListener {
                if (dialog === it) dialog = null
                onClose()
            }

            bottomSheetDialogView.setShareData(shareText, isViolation)
        }
    }

    fun close() {
        when (shareType) {
            SHARE_TYPE_APP -> Statistics.onNlogStatEvent("GUB_052")
            SHARE_TYPE_MSG -> Statistics.onNlogStatEvent("GUB_054")
        }
        dialog?.dismiss()
        // Nulling here means a dismiss callback that runs afterwards finds a different reference
        // and leaves it alone, while still calling onClose.
        dialog = null
    }

    private suspend fun getShareData(
        replyMsgId: String = "",
        askMsgId: String = "",
        chatHtmlContent: String = "",
        view: ShareBottomSheetDialogView
    ) {
        withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            // Each async is awaited at once, so the text request and then the link request run one
            // after the other.
            val shareText = async {
                getShareText(replyMsgId, askMsgId, chatHtmlContent)
            }.await()
            val shareLink = async {
                getShareLink(replyMsgId, askMsgId)
            }.await()
            // 拼接分享信息
            val shareMsgLink = (shareText?.shareText ?: "") + "\n" + shareLink
            // A null text response gives empty text and a false violation flag, and an empty link
            // leaves the message ending in a newline.
            withContext(Dispatchers.Main) {
                view.setShareData(shareMsgLink, shareText?.isViolation ?: false)
            }
            Log.e(
                "ShareBottomSheetDialog",
                "getShareData shareMsgLink=${shareMsgLink}, timeCost=${System.currentTimeMillis() - startTime}"
            )
        }
    }

    private suspend fun getShareLink(replyMsgId: String = "", askMsgId: String = ""): String {
        val response = ServiceLocator.remoteConfig.getShareLink(replyMsgId, askMsgId)
        // A missing response or missing data yields an empty string, not null.
        return response?.data?.shareLink ?: ""
    }

    private suspend fun getShareText(
        replyMsgId: String = "",
        askMsgId: String = "",
        chatHtmlContent: String = ""
    ): ChatMsgShareResponse? {
        val response =
            ServiceLocator.remoteConfig.chatMsgShare(replyMsgId, askMsgId, chatHtmlContent)
        // Null when there is no response or no data; getShareData then treats the text as empty.
        val data = response?.data
        return data
    }
}
