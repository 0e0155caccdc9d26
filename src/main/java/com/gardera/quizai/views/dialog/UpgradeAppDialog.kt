/*
 * Shows an app-upgrade prompt whose constructor inflates the layout, finds its views and picks day
 * or night colours once, so a later mode change is not applied to an existing dialog. setModel
 * fills the title, content, button label, cancel visibility and header image from an
 * UpgradePromptRes. The two callback setters attach click handlers, and like setModel they return
 * the dialog for chaining. The upgrade handler reads the stored model only when clicked, so
 * setModel and setUpgradeCallback can be called in either order.
 */
package com.gardera.quizai.views.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ServiceLocator
import com.bumptech.glide.Glide
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.UpgradePromptRes
import com.gardera.quizai.utils.DarkModeUtils

class UpgradeAppDialog(context: Context) : Dialog(context, R.style.no_shadow_dialog) {

    /**
     * Null until setModel runs, in which case an upgrade click passes an empty URL.
     */
    private var mModel: UpgradePromptRes? = null
    private var mBtnUpgrade: TextView
    private var mBtnCancel: TextView
    private var mTvTitle: TextView
    private var mTvContent: TextView
    private var mIvTop: ImageView


    init {
        setContentView(R.layout.dialog_upgrade)

        mBtnUpgrade = findViewById(R.id.btn_upgrade)
        mBtnCancel = findViewById(R.id.btn_cancel)
        mTvTitle = findViewById(R.id.tv_dialog_title)
        mTvContent = findViewById(R.id.tv_dialog_desc)
        mIvTop = findViewById(R.id.iv_top_bg)

        if (DarkModeUtils.isNightMode()) {
            findViewById<View>(R.id.shape_deputy).setBackgroundResource(R.drawable.shape_dialog_bg_dark)
            mTvTitle.setTextColor(ServiceLocator.appContext.getColor(R.color.grade_dialog_title_dark_color))
            mTvContent.setTextColor(ServiceLocator.appContext.getColor(R.color.grade_dialog_description_dark_color))
            mBtnUpgrade.setTextColor(ServiceLocator.appContext.getColor(R.color.grade_dialog_btn_text_dark_color))
            mBtnCancel.setTextColor(ServiceLocator.appContext.getColor(R.color.grade_dialog_cancel_dark_color))
            mBtnUpgrade.setBackgroundResource(R.drawable.shape_dialog_btn_dark)
            mBtnCancel.setBackgroundResource(R.drawable.shape_dialog_cancel_btn_dark)
        } else {
            findViewById<View>(R.id.shape_deputy).setBackgroundResource(R.drawable.shape_dialog_bg)
            mTvTitle.setTextColor(ServiceLocator.appContext.getColor(R.color.grade_dialog_title_color))
            mTvContent.setTextColor(ServiceLocator.appContext.getColor(R.color.grade_dialog_description_color))
            mBtnUpgrade.setTextColor(ServiceLocator.appContext.getColor(R.color.grade_dialog_btn_text_color))
            mBtnCancel.setTextColor(ServiceLocator.appContext.getColor(R.color.grade_dialog_cancel_color))
            mBtnUpgrade.setBackgroundResource(R.drawable.shape_dialog_btn)
            mBtnCancel.setBackgroundResource(R.drawable.shape_dialog_cancel_btn)
        }
    }

    /**
     * Opens url, or the market details URI when url is empty, with an ACTION_VIEW intent, and the
     * package is set to com.android.vending only when url itself starts with market.
     */
    private fun gotoUpdate(url: String = "") {
        try {
            val downloadUrl = Uri.parse(
                if (url.isEmpty()) {
                    "market://details?id=com.example.app"
                } else {
                    url
                }
            )
            val intent = Intent(Intent.ACTION_VIEW, downloadUrl)
            if (url.startsWith("market")) {
                intent.setPackage("com.android.vending")
            }
            // NEW_TASK is needed because the intent is started from the application context rather
            // than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ServiceLocator.appContext.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun setCancelCallback(closeBlock: () -> Unit): UpgradeAppDialog {
        mBtnCancel.setOnClickListener {
            closeBlock()
        }
        return this
    }

    fun setUpgradeCallback(upgradeBlock: () -> Unit): UpgradeAppDialog {
        mBtnUpgrade.setOnClickListener {
            // This is read at click time so the latest model is used, and the store is opened
            // before upgradeBlock runs.
            val url = mModel?.upgradejumpUrl ?: ""
            gotoUpdate(url)
            upgradeBlock()
        }
        return this
    }

    fun setModel(model: UpgradePromptRes): UpgradeAppDialog {
        mModel = model
        mTvTitle.text = model.title
        mTvContent.text = model.content
        // An empty label from the model falls back to the localized default upgrade text.
        mBtnUpgrade.text = model.button.ifEmpty {
            context.getString(R.string.version_detection_upgradeButton)
        }
        // Cancel is shown only when forceUpdate is exactly "0", and any other value, including an
        // empty string, hides it.
        mBtnCancel.visibility = if (model.forceUpdate == "0") {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (model.picUrl.isEmpty()) {
            mIvTop.setImageResource(R.drawable.bg_payment_upper_right)
        } else {
            // Glide shows the bundled background while the image loads and also when loading
            // fails.
            Glide.with(context).load(model.picUrl)
                .placeholder(R.drawable.bg_payment_upper_right)
                .error(R.drawable.bg_payment_upper_right).into(mIvTop)
        }

        return this
    }

}
