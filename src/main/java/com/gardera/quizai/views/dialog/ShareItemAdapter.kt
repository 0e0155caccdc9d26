/*
 * Shows share targets as tappable icons. On a tap, it copies the message link or hands the link to
 * SMS, Discord or WhatsApp. setShareData must run before taps do anything: a blank link makes each
 * click return at once, and the violation flag turns each click into a warning toast. After a copy
 * or app share, the handler sends statistics events and then closes the dialog. The events are
 * chosen by ShareBottomSheetDialog.shareType and by fromDialog and fromPage. bookShareIndex is
 * written during a tap and read back for the shareType 4 event.
 */
package com.gardera.quizai.views.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import com.blankj.utilcode.util.ClipboardUtils
import com.gardera.quizai.R
import com.gardera.quizai.utils.AppInfoUtils
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.MmkvListStore
import com.gardera.quizai.utils.ToastHelper
import com.dradenor.nlog.statistics.Statistics

/**
 * Binds the share targets held in ShareBottomSheetDialog.getShareItems(). Item count and binding both
 * read that shared list, so it must not change without a refresh. fromDialog and fromPage only
 * choose which statistics events are sent.
 */
class ShareItemAdapter(
    private val fromDialog: Int,
    private val fromPage: Int
) : RecyclerView.Adapter<ShareItemViewHolder>() {

    /**
     * Link sent by every target. It stays empty until setShareData is called, and a blank value
     * makes clicks return before any share, statistics or close.
     */
    private var shareMsgLink: String = ""

    /**
     * When true, a click only shows a delayed tip: nothing is shared and the dialog stays open.
     */
    private var isViolation: Boolean = false

    /**
     * Click handlers read both fields when tapped, not when bound, so calling this after rows are
     * bound still changes their behaviour without a rebind.
     */
    fun setShareData(shareMsgLink: String, isViolation: Boolean) {
        this.shareMsgLink = shareMsgLink
        this.isViolation = isViolation
    }

    /**
     * Code sent as booksharetype with the shareType 4 event: 1 for SMS, 2 for WhatsApp, 3 for
     * Discord, 4 for copy. A package with no branch in shareApp leaves the previous value in
     * place.
     */
    var bookShareIndex: Int = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ShareItemViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_share, viewGroup, false)
        return ShareItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ShareItemViewHolder, position: Int) {
        // The cast expects each element of the shared list to be a ShareItem. position indexes the
        // same list that getItemCount sizes.
        val shareItem: ShareItem = ShareBottomSheetDialog.getShareItems()[position] as ShareItem
        viewHolder.textView.text = viewHolder.textView.context.getText(shareItem.nameID)

        val drawable = ServiceLocator.appContext.getDrawable(shareItem.drawableId)
        // The icon sits above the label as the top compound drawable, at its intrinsic size.
        viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)

        viewHolder.textView.setOnClickListener {
            if (shareMsgLink.isBlank()) {
                return@setOnClickListener
            }
            if (isViolation) {
                ToastHelper.showDelayed(R.string.full_violation_content_tips)
                return@setOnClickListener
            }

            // Copy target: shareApp is skipped, so only the statistics below are sent.
            if (shareItem.isCopyLink) {
                val copySuccess = ServiceLocator.appContext.getString(R.string.common_copied)
                ToastHelper.showMessage(copySuccess)
                ClipboardUtils.copyText(shareMsgLink)
                bookShareIndex = 4
                // shareType 0 and 1 each send their own copy event, 4 sends the book event with
                // booksharetype "4", and any other value sends none.
                if (ShareBottomSheetDialog.shareType == 0) {
                    Statistics.onNlogStatEvent("GUB_045")
                } else if (ShareBottomSheetDialog.shareType == 1) {
                    Statistics.onNlogStatEvent("GUB_050")
                } else if (ShareBottomSheetDialog.shareType == 4) {
                    Statistics.onNlogStatEvent("HJQ_019", "booksharetype", bookShareIndex.toString())
                }
                // fromPage 0 picks one event and any other page value picks the second. shareApp,
                // by contrast, checks for fromPage 1 explicitly.
                if (fromDialog == 1) {
                    if (fromPage == 0) Statistics.onNlogStatEvent("H6B_005") else Statistics.onNlogStatEvent("H68_024")
                }
            } else {
                shareApp(viewHolder.textView.context, shareItem.packageName)
            }
            // Reached after both paths, including when the app share only showed the not-installed
            // toast.
            ShareBottomSheetDialog.close()
        }
    }

    override fun getItemCount(): Int = ShareBottomSheetDialog.getShareItems().size

    /**
     * Starts the app matching packageName and records statistics. shareindex feeds the shareType 0
     * and 1 events (0 for SMS, 1 for WhatsApp, 3 for Discord) and stays -1 for a package with no
     * branch.
     */
    private fun shareApp(context: Context?, packageName: String) {
        var shareindex = -1
        when (packageName) {
            "com.android.mms" -> {
                val shareList = MmkvListStore.items
                bookShareIndex = 1
                try {
                    // An smsto: view intent with the sms_body extra and the MMS-SMS type carries
                    // the link into an SMS compose screen.
                    val uri = Uri.parse("smsto:")
                    val it = Intent(Intent.ACTION_VIEW, uri)
                    it.putExtra("sms_body", shareMsgLink)
                    it.type = "vnd.android-dir/mms-sms"
                    context?.startActivity(it)
                } catch (e: Exception) {
                    // Fall back to a plain text share aimed at the default SMS app
                    try {
                        // This can be null when no default SMS app is set. The SEND intent then
                        // keeps no package, and the system picks the receiver.
                        val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(ServiceLocator.appContext)
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent.type = "text/plain"
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsgLink)
                        defaultSmsPackage?.let { sendIntent.setPackage(it) }
                        context?.startActivity(sendIntent)
                    } catch (e1: Exception) {
                        // The tip toast appears only when both launches throw.
                        val shareError = ServiceLocator.appContext.getString(R.string.shareAPP_installedTips)
                        ToastHelper.showMessage(shareError)
                    }
                }
                // Set whether or not a launch succeeded, so statistics always report SMS for this
                // branch.
                shareindex = 0
                if (fromDialog == 1) {
                    if (fromPage == 0) Statistics.onNlogStatEvent("H6B_004", "shareway", "message")
                    else if (fromPage == 1) Statistics.onNlogStatEvent("H68_017", "shareway", "message")
                }
            }
            "com.discord" -> {
                val shareList = MmkvListStore.items
                bookShareIndex = 3
                if (AppInfoUtils.isPackageInstalled(context, packageName)) {
                    // Copy the link, then open Discord after a short delay
                    ClipboardUtils.copyText(shareMsgLink)
                    val discordTips = ServiceLocator.appContext.getString(R.string.shareAPP_discordtips)
                    ToastHelper.showMessage(discordTips)
                    // The launch runs 2000 ms later on the main handler, after the click handler
                    // has already called close(). It uses the item view's context, captured here.
                    MainThreadPoster.handler.postDelayed({
                        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://discord.gg/")))
                    }, 2000)
                } else {
                    val shareError = ServiceLocator.appContext.getString(R.string.shareAPP_installedTips)
                    ToastHelper.showMessage(shareError)
                }
                shareindex = 3
                if (fromDialog == 1) {
                    if (fromPage == 0) Statistics.onNlogStatEvent("H6B_004", "shareway", "discord")
                    else if (fromPage == 1) Statistics.onNlogStatEvent("H68_017", "shareway", "discord")
                }
            }
            "com.whatsapp" -> {
                val shareList = MmkvListStore.items
                bookShareIndex = 2
                // A plain-text SEND intent pinned to WhatsApp with setPackage. When the app is
                // missing, only the toast is shown and nothing is started.
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, shareMsgLink)
                intent.type = "text/plain"
                if (AppInfoUtils.isPackageInstalled(context, packageName)) {
                    intent.setPackage(packageName)
                    context?.startActivity(intent)
                } else {
                    val shareError = ServiceLocator.appContext.getString(R.string.shareAPP_installedTips)
                    ToastHelper.showMessage(shareError)
                }
                // Like the other branches, this is recorded even when the app was not installed.
                shareindex = 1
                if (fromDialog == 1) {
                    if (fromPage == 0) Statistics.onNlogStatEvent("H6B_004", "shareway", "WhatsApp")
                    else if (fromPage == 1) Statistics.onNlogStatEvent("H68_017", "shareway", "WhatsApp")
                }
            }
        }

        // Runs for every packageName, so with shareType 0 or 1 an unmatched package reports
        // shareway "-1".
        if (ShareBottomSheetDialog.shareType == 0) {
            Statistics.onNlogStatEvent("GUB_044", "shareway", shareindex.toString())
        } else if (ShareBottomSheetDialog.shareType == 1) {
            Statistics.onNlogStatEvent("GUB_049", "shareway", shareindex.toString())
        } else if (ShareBottomSheetDialog.shareType == 4) {
            Statistics.onNlogStatEvent("HJQ_019", "booksharetype", bookShareIndex.toString())
        }
    }
}
