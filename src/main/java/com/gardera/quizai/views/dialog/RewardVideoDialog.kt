/*
 * Bottom-anchored dialog that offers two paths, watching a reward video ad or subscribing, and
 * reports the result through OnRewardDialogCallback. onViewCreated binds the views, colors part of
 * the title, paints a gradient on the subscribe text and wires the three click listeners. Each
 * action checks isActive before it starts and again when its asynchronous result arrives, so
 * results that come after the dialog is gone are dropped. The dialog never dismisses itself;
 * closing is left to whoever receives the callbacks.
 */
package com.gardera.quizai.views.dialog

import admodel.AdShowingState
import admodel.AdState
import admodel.RewardAdModeHolder
import app.analytics.DeliverEvents
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gardera.quizai.R
import com.gardera.quizai.core.ad.AdController
import com.gardera.quizai.utils.PackageInfoHolder
import com.gardera.quizai.utils.ToastHelper
import com.gardera.quizai.views.dialog.base.BaseDialogFragment
import app.core.ServiceLocator

class RewardVideoDialog(
    private val onRewardDialogCallback: OnRewardDialogCallback
) : BaseDialogFragment() {

    companion object {
        private const val TAG = "RewardVideoDialog"
    }

    /**
     * onReward follows an earned reward and onSubscribed a successful subscription. onClose covers
     * the close icon, a cancelled subscription, and an ad that reports AdShowingState.
     */
    interface OnRewardDialogCallback {
        fun onReward()
        fun onSubscribed()
        fun onClose()
    }

    /**
     * Bound in initView and null until then; listeners reach them through safe calls.
     */
    private var tvTitle: TextView? = null
    private var llWatchAdBtn: LinearLayout? = null
    private var tvSubscribeBtn: TextView? = null
    private var tvCloseBtn: ImageView? = null

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowLayoutWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowLayoutHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWindowAnimations(): Int {
        return R.style.animate_dialog_bottom
    }

    override fun cancelOnTouchOutside(): Boolean {
        return true
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_reward_video
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
        initViewListener()

        // 日志等相关
        DeliverEvents.logNlogEvent("IGL_002")
    }

    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_reward_title)
        llWatchAdBtn = view.findViewById(R.id.ll_watch_ad)
        tvSubscribeBtn = view.findViewById(R.id.tv_reward_video_subscribe)
        tvCloseBtn = view.findViewById(R.id.iv_reward_video_close)

        val houseStr = ServiceLocator.appContext.getString(R.string.reward_video_dialog_title)
        val hoursStr = ServiceLocator.appContext.getString(R.string.reward_video_dialog_title_highlight)
        // Colors the highlight string inside the title, so it must occur in the title, since
        // indexOf returns -1 otherwise. For the title "Free for 24 hours" and the highlight "24
        // hours", start is 9 and end is 17.
        tvTitle?.text = SpannableStringBuilder(houseStr).apply {
            val startIndex = houseStr.indexOf(hoursStr)
            val endIndex = startIndex + hoursStr.length
            val color = ServiceLocator.appContext.getColor(R.color.reward_video_title_highlight)
            setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        tvSubscribeBtn?.apply {
            // measure(0, 0) passes UNSPECIFIED specs, which gives the text's natural width before
            // layout; that width sets where the gradient ends. CLAMP repeats the edge colors past
            // that width, and the null positions spread the three colors evenly.
            measure(0, 0)
            // 创建渐变的Shader
            val shader = LinearGradient(
                0f, 0f, measuredWidth.toFloat(), 0f,
                intArrayOf(
                    resources.getColor(R.color.ask_question_end),
                    resources.getColor(R.color.ask_question_start),
                    resources.getColor(R.color.ask_question_primary)
                ),
                null,
                Shader.TileMode.CLAMP
            )
            this.paint.shader = shader
            invalidate()
        }
    }

    private fun initViewListener() {
        llWatchAdBtn?.setOnClickListener {
            showRewardVideoAd()
        }

        tvSubscribeBtn?.setOnClickListener {
            gotoSubscribe()
        }

        // Only notifies the callback; dismissing the dialog is up to the receiver.
        tvCloseBtn?.setOnClickListener {
            onRewardDialogCallback.onClose()
        }
    }

    private fun showRewardVideoAd() {
        if (PackageInfoHolder.isRapidCall()) {
            Log.e(TAG, "showRewardVideoAd. isFastClick")
        }
        if (!isActive()) {
            Log.e(TAG, "showRewardVideoAd. not active")
            return
        }
        DeliverEvents.logNlogEvent("IGL_004")
        // The ad result can arrive after the dialog has been dismissed, hence the second isActive
        // check before any callback.
        AdController.playAd(RewardAdModeHolder, requireActivity(), false, 0L) { adState ->
            val active = isActive()
            Log.e(TAG, "playAd. state = $adState, active = $active")
            if (!active) {
                return@playAd
            }
            // An earned reward calls onReward. Load, show or result failures show a toast and keep
            // the dialog open. Ad_Frequent and Reward_Video_Start lead to no action.
            if (adState == AdState.RewardVideo_Earned) {
                onRewardDialogCallback.onReward()
            } else if (adState == AdShowingState) {
                onRewardDialogCallback.onClose()
            } else if (adState == AdState.Ad_Load_Fail
                || adState == AdState.Ad_Show_Fail
                || adState == AdState.Ad_Result_Fail
            ) {
                ToastHelper.showMessage(ServiceLocator.appContext.getString(R.string.reward_video_load_failed))
            } else if (adState == AdState.Ad_Frequent) {

            } else if (adState == AdState.Reward_Video_Start) {

            }
        }
    }

    private fun gotoSubscribe() {
        if (PackageInfoHolder.isRapidCall()) {
            Log.e(TAG, "gotoSubscribe. isFastClick")
        }
        if (!isActive()) {
            Log.e(TAG, "gotoSubscribe. not active")
            return
        }
        DeliverEvents.logNlogEvent("IGL_006")
        // When it closes, the subscribe dialog is shut through SubscribeDialogUtils before the
        // result is passed on: success goes to onSubscribed and failure to onClose.
        SubscribeDialogUtils.show(
            requireActivity(),
            2,
            15,
            callback = object : SubscribeDialog.OnSubscribeCallback {
                override fun onClose(isSuccess: Boolean) {
                    val active = isActive()
                    Log.e(TAG, "onSubscribed. isSubscribe = $isSuccess, active = $active")
                    if (!active) {
                        return
                    }
                    SubscribeDialogUtils.close()
                    if (isSuccess) {
                        onRewardDialogCallback.onSubscribed()
                    } else {
                        onRewardDialogCallback.onClose()
                    }
                }
            }
        )
    }
}
