/*
 * Shows a transparent, focusable popup of actions for one chat message. The entries are worked out
 * once, at construction, from the message's category, ownership, error code, type and whether it
 * is the last item in the view model's message list. The init block inflates the binding layout,
 * binds this popup as variable 9, adds a divider to the list and sets a script flag on the chat
 * web view, which is held only through a weak reference. findPreviousOtherMessage walks the live
 * message list backwards from this message, and onPraise turns a rating tap into a value for
 * updatePraise plus a statistics event.
 */
package com.gardera.quizai.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import app.chat.BaseChatViewModel
import com.gardera.quizai.R
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.databinding.DialogChatMessageMenuBinding
import com.tencent.mars.xlog.Log
import com.syronix.widget.CacheHybridWebView
import com.dradenor.nlog.statistics.Statistics
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import rating.RatingHelper

/**
 * 聊天消息菜单弹窗
 */
class ChatMessageMenuPopup(
    context: Context,
    chatWebView: CacheHybridWebView,
    @JvmField val message: Message,
    val chatViewModel: BaseChatViewModel,
    val chatPageFrom: String
) : PopupWindow(context) {

    /**
     * Shared by every instance and weak, so a popup stored here is not kept alive by this field.
     */
    companion object {
        @JvmField
        var popupRef: WeakReference<Any> = WeakReference(null)
    }

    /**
     * Starts empty and is filled in init; because it is weak, get() can return null once the web
     * view is gone.
     */
    var chatWebViewRef: WeakReference<CacheHybridWebView?> = WeakReference(null)

    // 根据消息类别、归属和状态决定显示的菜单项
    @JvmField
    val menuItems: List<Any> = if (listOf(-217, -117, -118).contains(message.category)) {
        // Messages in categories -217, -117 or -118 get an empty menu, whoever sent them.
        ArrayList()
    } else if (message.isMine == 1) {
        // The user's own messages get exactly one entry, whatever their type or error.
        listOf(OwnMessageItem)
    } else {
        val items = ArrayList<Any>()
        // An incoming message with error 6 gets an empty menu.
        if (message.error != 6) {
            if (message.type != -5000 && message.type != -3000 && message.type != -8000) {
                message.error
            }
            // Both rendered entries are added only for a listed type with error 0 and
            // renderFinished not 2. For example, type 5 with error 0 and renderFinished 1 adds
            // both.
            if (listOf(5, 4, 13, 12, -3000, -5000, 17, 16, 18, 19, 20).indexOf(message.type) > -1
                && message.error == 0 && message.renderFinished != 2
            ) {
                items.add(RenderedReplyItem)
                items.add(RenderedReplyExtraItem)
            }
            // The check uses equality with the last list element, so only the newest message
            // qualifies, and only if its error and type are not excluded; inserting at items.size
            // appends it after the rendered pair.
            if (message == chatViewModel.messageManager.messageList.lastOrNull() && message.error != 1
                && message.error != 7 && message.error != 8 && message.type != 12
                && message.type != 4 && message.type != 14 && message.type != -5000
                && message.type != -3000 && message.type != -8000
            ) {
                items.add(items.size, LatestReplyItem)
            }
            // The branches exclude each other, so at most one CompletedReplyItem is added; a
            // non-empty server id is checked before any card type.
            if (message.svrId.isNotEmpty()) {
                items.add(CompletedReplyItem)
            } else if (message.type == -3000) {
                val card = message.content as? MessageContent.SummaryDetailCard
                // A failed cast gives null and no entry. Summary cards need status 2, while PDF
                // and web cards below need status -1.
                if (card != null && message.error == 0 && card.summaryStatus == 2) {
                    items.add(CompletedReplyItem)
                }
            } else if (message.type == -10000) {
                items.add(CompletedReplyItem)
            } else if (message.type == -13000) {
                val card = message.content as? MessageContent.PdfSummaryCard
                if (card != null && message.error == 0 && card.summaryStatus == -1) {
                    items.add(CompletedReplyItem)
                }
            } else if (message.type == -11000 || message.type == -12000) {
                val card = message.content as? MessageContent.WebSummaryCard
                if (card != null && message.error == 0 && card.summaryStatus == -1) {
                    items.add(CompletedReplyItem)
                }
            }
        }
        // Resulting order is the rendered pair, then the latest-reply entry, then the completed
        // entry.
        items
    }

    // 按钮面板绑定事件
    @JvmField
    val bindingVariables = SparseArray<Any>().apply { put(9, this@ChatMessageMenuPopup) }

    init {
        // Inflated without a parent; the popup's own WRAP_CONTENT size below decides its
        // measurement.
        val binding = DialogChatMessageMenuBinding.inflate(LayoutInflater.from(context))

        chatWebViewRef = WeakReference(chatWebView)
        binding.setVariable(9, this)
        // 窗口设置
        isOutsideTouchable = false
        // Focusable lets the popup take key events, and INPUT_METHOD_NOT_NEEDED keeps the soft
        // keyboard out of it.
        isFocusable = true
        inputMethodMode = INPUT_METHOD_NOT_NEEDED
        contentView = binding.root

        // 外部尺寸设置
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With a transparent background, only the inflated layout's own drawing is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOnDismissListener(ToolBarDismissListener(this))

        binding.rvChatMessageMenu.let {
            val divider = DividerItemDecoration(context).apply {
                // If the drawable can't be loaded, the decoration keeps its default divider.
                context.getDrawable(R.drawable.bg_chat_menu_divider)?.let { drawable ->
                    this.divider = drawable
                }
            }
            it.addItemDecoration(divider)
        }

        // The script's result is ignored, and the call is skipped silently if the web view has
        // already been collected.
        chatWebViewRef.get()?.evaluateJavascript("window.toolBarVisible=1") { }


    }

    /**
     * 拿取这条AI消息之前自己发送的消息
     */
    fun findPreviousOtherMessage(): Message? {
        // Only incoming messages have a preceding user message to look up.
        if (message.isMine == 1) {
            // 如果这条消息不是AI消息，返回null
            return null
        }

        // 活着的消息列表
        val messages = chatViewModel.messageManager.messageList
        // 获取这条消息的索引
        var index = messages.indexOfLast { it.localId == message.localId }

        if (index < 0) {
            return null
        }

        // 从这条消息开始向前查找
        while (index >= 0) {
            val msg = messages[index]
            if (msg.isMine == 1) {
                return msg
            }
            index--
        }
        return null
    }

    /**
     * 点赞&&取消&&踩&&取消
     *@param type 点赞类型
     */
    fun onPraise(type: Int) {
        var from = ""
        // A like resets the rating helper's state and asks it to try its dialog before the praise
        // value is worked out.
        if (type == 1) {
            Log.i("RatingBottomSheetDialog", "onPraiseClick")
            RatingHelper.clickedStar = -1
            RatingHelper.dialogShown = false
            RatingHelper.tryShowDialog()
        }
        // Holds the value handed to the coroutine; it starts as the tapped type.
        val mtype = Ref.IntRef()
        mtype.element = type
        when(type){
            // Tapping the state the message already has clears it. For example, praise 2 with type
            // 2 gives 0 and "3", and praise 1 with type 1 gives 0 and "2"; any other type keeps
            // its value.
            message.praise->{
                mtype.element = 0
                when(message.praise){
                    1-> from = "2"
                    2-> from = "3"
                }
            }
            else->{
                // From stays empty when neither case matches, i.e. type is neither 1 nor 2.
                when {
                    type == 1 -> from = "0"
                    type == 2 -> from = "1"
                }
            }
        }
        // Runs in the view model's scope, so it is not tied to the popup's lifetime, and the
        // statistics event below is sent without waiting for it.
        chatViewModel.viewModelScope.launch {
            updatePraise(chatViewModel, this@ChatMessageMenuPopup, mtype.element)
        }
        Statistics.onNlogStatEvent(
            "GUB_006",
            "click2from", from
        )
    }
}
