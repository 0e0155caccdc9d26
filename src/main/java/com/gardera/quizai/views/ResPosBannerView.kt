/*
 * Promotional banner filled by setBannerData. That method stores the data, then hides the view
 * unless the data exists and the global chatBanner switch is on. When shown, it may schedule an
 * auto-hide, reports an exposure event, and styles icon, background, button and body text from the
 * data, taking dark or light values by night mode. Only the two-argument constructor inflates the
 * layout and binds the child views; after the other constructors those references stay null and
 * styling them is skipped. The click area and the button get listeners built from this view with 0
 * and 1 respectively.
 */
package com.gardera.quizai.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.ResPosConfigResponse
import com.gardera.quizai.utils.DarkModeUtils
import com.gardera.quizai.utils.ResPosUtils
import com.dradenor.nlog.statistics.Statistics
import util.DensityUtil
import app.device2.DeviceUtils
import app.config3.RandomUtil

class ResPosBannerView : RelativeLayout {
    /**
     * Stored by setBannerData even when null, and read by reportStatEvent for the placement id.
     */
    internal var bannerData: ResPosConfigResponse? = null
    private var bannerContainer: RelativeLayout? = null
    private var bannerIcon: ImageView? = null
    private var mainBodyText: TextView? = null
    private var clickArea: ImageView? = null
    private var actionButton: TextView? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_res_pos_banner, this)
        bannerContainer = findViewById(R.id.banner_container)
        bannerIcon = findViewById(R.id.banner_icon)
        mainBodyText = findViewById(R.id.main_body_text)
        clickArea = findViewById(R.id.click_area)
        actionButton = findViewById(R.id.action_button)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Sends the event with a fixed positionRes_id of 2 and the placement activity id, or -1 when
     * no data or id is set.
     */
    internal fun reportStatEvent(key: String) {
        Statistics.onNlogStatEvent(
            key,
            "positionRes_id", "2",
            "positionTask_id", (bannerData?.adPlacementActivityId ?: -1).toString(),
        )
    }

    fun setBannerData(bannerData: ResPosConfigResponse?) {
        this.bannerData = bannerData
        // Hidden when data is null or the global chatBanner switch is missing or anything but 1.
        if (null == bannerData || null == ResPosUtils.showConfig?.chatBanner?.isOpen || ResPosUtils.showConfig?.chatBanner?.isOpen != 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val time = ResPosUtils.showConfig?.chatBanner?.time ?: 0
        // time is in seconds, so 5 hides the view after 5000 ms; each call posts its own hide, and
        // later calls do not cancel earlier ones.
        if (time > 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                visibility = View.GONE // 到时后隐藏View
            }, (time * 1000).toLong())
        }
        // Reported on every call that passes the visibility check, before any styling.
        reportStatEvent("GUC_054")
        // 设置banner图标
        val iconInfo = this.bannerData?.contentConfig?.chatBannerIcon
        if (iconInfo == null) {
            bannerIcon?.visibility = View.GONE
        } else {
            // The theme decides which URL is used; a null or empty one hides the icon, just as a
            // missing icon config does.
            val picUrl = if (DarkModeUtils.isNightMode()) {
                iconInfo.darkPicUrl
            } else {
                iconInfo.lightPicUrl
            }
            if (picUrl.isNullOrEmpty()) {
                bannerIcon?.visibility = View.GONE
            } else {
                bannerIcon?.let {
                    it.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(picUrl)
                        .into(it)
                }
            }
        }
        // 设置背景颜色
        val bgInfo = this.bannerData?.contentConfig?.chatBannerBackground
        bgInfo?.let {
            val color = if (DarkModeUtils.isNightMode()) {
                it.darkColor
            } else {
                it.lightColor
            }
            // Color.parseColor throws on a malformed or empty string, so a bad or missing color
            // leaves the previous background in place.
            runCatching {
                bannerContainer?.setBackgroundColor(Color.parseColor(color?.trim() ?: ""))
            }
        }
        // 设置按钮样式
        this.bannerData?.contentConfig?.chatBannerButton?.let {
            val color = if (DarkModeUtils.isNightMode()) {
                it.darkColor
            } else {
                it.lightColor
            }
            // Rounded button background with an 18 dp corner radius; it is applied even if the
            // color failed to parse, in which case no fill is set.
            val primaryButtonBackground = GradientDrawable().apply {
                runCatching {
                    setColor(Color.parseColor(color?.trim() ?: ""))
                }
                cornerRadius =
                    DensityUtil.dpToPx(DeviceUtils.application, 18f).toFloat()
            }
            actionButton?.background = primaryButtonBackground
        }
        // 设置正文
        val buttonText = this.bannerData?.content
        buttonText?.let {
            val button = it.button
            if (!button.isNullOrEmpty()) {
                // Only the first button entry is used; isBold equal to 1 gives bold, anything else
                // normal.
                actionButton?.text = button[0].text
                runCatching {
                    actionButton?.setTextColor(Color.parseColor(button[0].color?.trim() ?: ""))
                }
                actionButton?.typeface = Typeface.defaultFromStyle(
                    if (1 == button[0].isBold) {
                        Typeface.BOLD
                    } else {
                        Typeface.NORMAL
                    }
                )
            }
            val bodyInfo = it.mainBody
            if (!bodyInfo.isNullOrEmpty()) {
                // Two or more entries style only the first two, with the second prefixed by a
                // space to separate it from the first; a single entry styles just itself.
                if (bodyInfo.size > 1) {
                    mainBodyText?.apply {
                        val first = FiveTuple(
                            bodyInfo[0].text,
                            12,
                            bodyInfo[0].color.trim(),
                            "#ffffff",
                            bodyInfo[0].isBold
                        )
                        val second = FiveTuple(
                            " ${bodyInfo[1].text}",
                            14,
                            bodyInfo[1].color?.trim() ?: "",
                            "#FFFE42",
                            bodyInfo[1].isBold
                        )
                        RandomUtil.setStyledText(this, first, second)
                    }
                } else {
                    mainBodyText?.apply {
                        val first = FiveTuple(
                            bodyInfo[0].text,
                            12,
                            bodyInfo[0].color?.trim() ?: "",
                            "#ffffff",
                            bodyInfo[0].isBold
                        )
                        RandomUtil.setStyledText(this, first)
                    }
                }
            }
        }
        // 设置点击事件
        clickArea?.setOnClickListener(ResPosBannerClickListener(this, 0))
        actionButton?.setOnClickListener(ResPosBannerClickListener(this, 1))
        if (bannerIcon != null && bannerIcon?.visibility == View.VISIBLE) {
            mainBodyText?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                }
            })
        }
    }
}
