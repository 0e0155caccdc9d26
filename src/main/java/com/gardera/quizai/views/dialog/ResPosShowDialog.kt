/*
 * Shows a configurable promotion dialog in one of two layouts, picked when the object is built by
 * whether the config has a picture URL for the current light or dark mode. The fields set at
 * construction decide the layout id. onViewCreated then hands the inflated view to initView, which
 * fills the title, body or background picture and the button from the config, and records a show
 * event. Button and close clicks go to the companion handlers, which dismiss the dialog, may open
 * the config's jump URL, and record a click event through dotData with the same resId and
 * activityId.
 */
package com.gardera.quizai.views.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.ResPosConfigResponse
import com.gardera.quizai.utils.DarkModeUtils
import com.gardera.quizai.utils.ResPosUtils
import com.gardera.quizai.views.FiveTuple
import com.gardera.quizai.views.dialog.base.BaseDialogFragment
import com.dradenor.nlog.statistics.Statistics
import app.config3.RandomUtil

/**
 * configResponse may be null, and every read of it goes through a safe call. A null config
 * therefore yields the text layout with nothing filled from config and an activityId of -1.
 */
class ResPosShowDialog(
    private val configResponse: ResPosConfigResponse?
) : BaseDialogFragment() {


    companion object {

        /**
         * Used by the text layout's button. It dismisses first, records the click event, and then
         * opens jumpUrl only when every link in the chain down to it is non-null.
         */
        fun onJumpButtonClick(resPosShowDialog: ResPosShowDialog, it: View) {
            resPosShowDialog.dismiss()
            resPosShowDialog.dotData("GUC_055")
            resPosShowDialog.configResponse?.contentConfig?.photoPageContent?.jumpUrl?.let {
                ResPosUtils.openUrl(it)
            }

        }

        /**
         * Used by the text layout's close icon: it dismisses and records the close event without
         * opening anything.
         */
        fun onCloseButtonClick(resPosShowDialog: ResPosShowDialog, it: View) {
            resPosShowDialog.dismiss()
            resPosShowDialog.dotData("GUC_056")
        }

        /**
         * Used by the picture layout's button. Before dismissing, it sets
         * ResPosUtils.hasClickChatCountLimitDialog to 1 when this placement's id equals
         * ResPosUtils.MAX_CHAT_COUNT. Unlike onJumpButtonClick, it records the click event after
         * the URL is opened.
         */
        fun onJumpAndDismissClick(resPosShowDialog: ResPosShowDialog, it: View) {
            resPosShowDialog.configResponse?.adPlacementId?.let {
                if (it == ResPosUtils.MAX_CHAT_COUNT) {
                    ResPosUtils.hasClickChatCountLimitDialog = 1
                }
            }
            resPosShowDialog.dismiss()
            resPosShowDialog.configResponse?.contentConfig?.photoPageContent?.jumpUrl?.let {
                ResPosUtils.openUrl(it)
            }

            resPosShowDialog.dotData("GUC_055")
        }

        /**
         * Picture-layout counterpart of onCloseButtonClick, with the same dismiss and the same
         * event.
         */
        fun onDismissButtonClick(resPosShowDialog: ResPosShowDialog, it: View) {
            resPosShowDialog.dismiss()
            resPosShowDialog.dotData("GUC_056")
        }

    }


    /**
     * Sends one statistics event with two key/value pairs: resId as positionRes_id and activityId
     * as positionTask_id. It reads fields only, so it still works when called after dismiss.
     */
    private fun dotData(eventType: String) {
        Statistics.onNlogStatEvent(
            eventType,
            "positionRes_id",
            resId.toString(),
            "positionTask_id",
            activityId.toString()
        )
    }

    /**
     * Chosen once, when the dialog object is built: the dark URL in night mode, otherwise the
     * light one. Property initializers run in declaration order, so this must stay above showType
     * and resId, which read it.
     */
    private val picUrl: String? =
        if (DarkModeUtils.isNightMode()) configResponse?.contentConfig?.photoPagePic?.darkPicUrl else configResponse?.contentConfig?.photoPagePic?.lightPicUrl


    // 2: layout with picture, 1: text-only layout
    val showType = if (!picUrl.isNullOrEmpty()) 2 else 1
    /**
     * 1 when a picture URL exists and 0 otherwise, so it always pairs with showType: showType 2
     * goes with 1, and showType 1 with 0. It is reported as positionRes_id.
     */
    private val resId = if (!picUrl.isNullOrEmpty()) 1 else 0
    /**
     * Falls back to -1 when the config or its placement activity id is null.
     */
    private val activityId = configResponse?.adPlacementActivityId ?: -1

    override fun getViewLayoutId(): Int {
        // showType 1 inflates the text layout and any other value the picture layout. initView
        // branches on the same test, so the two must agree on which view ids exist.
        return if (showType == 1) R.layout.dialog_res_pos_show
        else {
            R.layout.dialog_res_pos_show_image
        }
    }

    override fun getWindowLayoutHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getWindowLayoutWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT

    }

    override fun cancelOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
    }


    fun initView(view: View) {

        // Text layout: the title and body are built from styled segments, and the button is
        // restyled from config.
        if (showType == 1) {

            val imageView = view.findViewById<View>(R.id.iv_pic)
            val titleTextView = view.findViewById<TextView>(R.id.tv_title)
            val contentTextView = view.findViewById<TextView>(R.id.tv_content)
            val buttonTextView = view.findViewById<TextView>(R.id.tv_button)
            val closeTextView = view.findViewById<ImageView>(R.id.iv_close)


            configResponse?.let {
                val content = it.content
                content?.let {
                    // Each title segment becomes a FiveTuple with size 18 and the fixed string
                    // "#131414", keeping the segment's own text, color and bold flag. The segments
                    // go to RandomUtil.setStyledText in list order.
                    val titleTextViewList = mutableListOf<FiveTuple>()
                    content.title?.forEach {
                        titleTextViewList.add(
                            FiveTuple(
                                it.text,
                                18,
                                it.color,
                                "#131414",
                                it.isBold
                            )
                        )
                    }
                    if (titleTextView != null) {
                        RandomUtil.setStyledText(titleTextView, *titleTextViewList.toTypedArray())
                    }

                    val contentTextViewList = mutableListOf<FiveTuple>()
                    // Only the body segment at index 1 gets size 14 and "#FFFE42"; every other
                    // index gets 12 and "#ffffff". With three segments, the sizes come out 12, 14,
                    // 12.
                    content.mainBody?.forEachIndexed { index, mainBody ->
                        if (index == 1) {
                            contentTextViewList.add(
                                FiveTuple(
                                    mainBody.text,
                                    14,
                                    mainBody.color,
                                    "#FFFE42",
                                    mainBody.isBold
                                )
                            )
                        } else {

                            contentTextViewList.add(
                                FiveTuple(
                                    mainBody.text,
                                    12,
                                    mainBody.color,
                                    "#ffffff",
                                    mainBody.isBold
                                )
                            )
                        }
                    }
                    if (contentTextView != null) {
                        RandomUtil.setStyledText(contentTextView, *contentTextViewList.toTypedArray())
                    }

                    // Only the first button entry is used. Its color is trimmed before parsing
                    // because Color.parseColor throws on surrounding spaces or a bad format; in
                    // that case the catch leaves the text color as laid out.
                    if (!it.button.isNullOrEmpty()) {
                        buttonTextView?.text = it.button[0].text
                        try {
                            buttonTextView?.setTextColor(Color.parseColor(it.button[0].color.trim()))
                        } catch (e: Throwable) {


                        }
                        // isBold is an Int here: only 1 means bold, and any other value means
                        // normal.
                        val boldInt = if (it.button[0].isBold == 1) {
                            Typeface.BOLD
                        } else {
                            Typeface.NORMAL
                        }
                        val t = Typeface.defaultFromStyle(boldInt)
                        buttonTextView?.typeface = t


                    }

                }
            }

            // The button background follows the current night mode, read again here rather than
            // taken from the choice made at construction. An unparsable color leaves the drawable
            // without that color set, but the corner radius still applies.
            configResponse?.contentConfig?.photoPageButton?.let {
                if (DarkModeUtils.isNightMode()) {
                    val color = it.darkColor
                    val drawable =
                        GradientDrawable()
                    try {
                        drawable.setColor(Color.parseColor(color.trim()))
                    } catch (e: Throwable) {
                    }

                    // 32 * 2.75 gives a radius of 88 pixels; the picture layout uses 80.
                    drawable.cornerRadius = (32 * 2.75).toFloat()
                    buttonTextView.background = drawable
                } else {
                    val color = it.lightColor
                    val drawable =
                        GradientDrawable()
                    try {
                        drawable.setColor(Color.parseColor(color.trim()))

                    } catch (e: Throwable) {
                    }
                    drawable.cornerRadius = (32 * 2.75).toFloat()
                    buttonTextView.background = drawable
                }

            }


            // Listeners are attached even when the config is null, so clicks still dismiss the
            // dialog and record events.
            buttonTextView.setOnClickListener {
                onJumpButtonClick(
                    this,
                    it
                )
            }
            closeTextView.setOnClickListener {
                onCloseButtonClick(
                    this,
                    it
                )
            }


        } else {

            // Picture layout: the picture fills iv_image_bg and the title is laid over it; no body
            // text is shown.
            val imageView = view.findViewById<View>(R.id.iv_pic_image)
            val titleTextView = view.findViewById<TextView>(R.id.tv_title)
            val contentTextView = view.findViewById<ImageView>(R.id.iv_image_bg)
            val buttonTextView = view.findViewById<TextView>(R.id.tv_button)
            val closeTextView = view.findViewById<ImageView>(R.id.iv_close)


            // The URL is picked again from the current night mode, so it can differ from the
            // picUrl field if the mode changed after construction. Glide loads it into the image
            // view.
            configResponse?.contentConfig?.photoPagePic?.let {

                val picUrl = if (DarkModeUtils.isNightMode()) {
                    it.darkPicUrl
                } else {
                    it.lightPicUrl
                }
                Glide.with(contentTextView)
                    .load(picUrl)
                    .into(contentTextView)
            }


            configResponse?.let {
                val content = it.content
                content?.let {
                    // Title segments here use size 16, a trimmed color and "#FFFFFFFF"; otherwise
                    // they are built and applied as in the text layout.
                    val titleTextViewList = mutableListOf<FiveTuple>()
                    content.title?.forEach {
                        titleTextViewList.add(
                            FiveTuple(
                                it.text,
                                16,
                                it.color.trim(),
                                "#FFFFFFFF",
                                it.isBold
                            )
                        )
                    }
                    if (titleTextView != null) {
                        RandomUtil.setStyledText(titleTextView, *titleTextViewList.toTypedArray())
                    }


                    if (!it.button.isNullOrEmpty()) {
                        buttonTextView?.text = it.button[0].text
                        try {
                            buttonTextView?.setTextColor(Color.parseColor(it.button[0].color.trim()))
                        } catch (e: Throwable) {
                        }
                        val boldInt = if (it.button[0].isBold == 1) {
                            Typeface.BOLD
                        } else {
                            Typeface.NORMAL
                        }
                        val t = Typeface.defaultFromStyle(boldInt)
                        buttonTextView?.typeface = t


                    }

                }
            }

            configResponse?.contentConfig?.photoPageButton?.let {
                if (DarkModeUtils.isNightMode()) {
                    val color = it.darkColor
                    val drawable =
                        GradientDrawable()

                    try {
                        drawable.setColor(Color.parseColor(color.trim()))
                    } catch (e: Throwable) {
                    }
                    // 32 * 2.5 gives an 80 pixel radius.
                    drawable.cornerRadius = (32 * 2.5).toFloat()
                    buttonTextView.background = drawable
                } else {
                    val color = it.lightColor
                    val drawable =
                        GradientDrawable()

                    try {
                        drawable.setColor(Color.parseColor(color.trim()))
                    } catch (e: Throwable) {
                    }
                    drawable.cornerRadius = (32 * 2.5).toFloat()
                    buttonTextView.background = drawable
                }

            }


            // The picture layout routes to the handlers that can also set the chat-limit flag.
            buttonTextView.setOnClickListener {
                onJumpAndDismissClick(
                    this,
                    it
                )
            }
            closeTextView.setOnClickListener {
                onDismissButtonClick(
                    this,
                    it
                )
            }


        }

        // Recorded once per view creation, after both branches, so the show event fires whichever
        // layout was used.
        dotData("GUC_054")
    }
}
