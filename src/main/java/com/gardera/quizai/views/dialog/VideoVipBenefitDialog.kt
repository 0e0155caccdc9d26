/*
 * Dialog fragment that lists three VIP benefits with images, and its overridden hooks tell
 * BaseDialogFragment the layout, the cancel-on-outside-touch setting and the window size. Night
 * mode only recolours the text, and the close icon dismisses the fragment.
 */
package com.gardera.quizai.views.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.gardera.quizai.R
import com.gardera.quizai.utils.DarkModeUtils
import com.gardera.quizai.views.dialog.base.BaseDialogFragment

class VideoVipBenefitDialog : BaseDialogFragment() {

    var callback: (() -> Unit)? = null

    override fun getViewLayoutId(): Int {
        return R.layout.fragment_video_vip_benefit_dialog
    }

    /**
     * Reports true, so a tap outside the window can cancel the dialog.
     */
    override fun cancelOnTouchOutside(): Boolean {
        return true
    }

    /**
     * Full screen width, with the height sized to the content.
     */
    override fun getWindowLayoutWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowLayoutHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each id must exist in the layout, because a missing one returns null and the first call
        // on that view throws.
        val contentLl = view.findViewById<View>(R.id.content_ll)
        val closeIv = view.findViewById<ImageView>(R.id.close_iv)
        val titleTv = view.findViewById<TextView>(R.id.title_tv)
        val benefit1Tv = view.findViewById<TextView>(R.id.benefit_1_tv)
        val benefit2Tv = view.findViewById<TextView>(R.id.benefit_2_tv)
        val benefit3Tv = view.findViewById<TextView>(R.id.benefit_3_tv)
        val img1Iv = view.findViewById<ImageView>(R.id.img_1_iv)
        val img2Iv = view.findViewById<ImageView>(R.id.img_2_iv)
        val img3Iv = view.findViewById<ImageView>(R.id.img_3_iv)

        // Day mode keeps the layout's own text colours.
        if (DarkModeUtils.isNightMode()) {

            titleTv.setTextColor(view.context.resources.getColor(com.gardera.quizai.R.color.white, null))
            benefit1Tv.setTextColor(view.context.resources.getColor(com.gardera.quizai.R.color.descriptionTextColor, null))
            benefit2Tv.setTextColor(view.context.resources.getColor(com.gardera.quizai.R.color.descriptionTextColor, null))
            benefit3Tv.setTextColor(view.context.resources.getColor(com.gardera.quizai.R.color.descriptionTextColor, null))
        }

        // These fixed English strings are set in code and replace any text in the layout.
        benefit1Tv.text = "Unlimited Snap & Ask"
        benefit2Tv.text = "Best accuracy & faster answers"
        benefit3Tv.text = "Get solutions for all subject"

        img1Iv.setImageResource(R.drawable.vip_card_1)

        img2Iv.setImageResource(R.drawable.vip_card_2)

        img3Iv.setImageResource(R.drawable.vip_card_3)

        // Dismissing here leaves VideoVipBenefitDialogUtil.dialog holding this instance until
        // close or show runs.
        closeIv.setOnClickListener {
            this@VideoVipBenefitDialog.dismiss()
        }
    }
}
