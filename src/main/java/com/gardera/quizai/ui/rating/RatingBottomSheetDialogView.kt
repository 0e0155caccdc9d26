/*
 * Inflates the rating bottom-sheet layout into a ConstraintLayout built from the given activity.
 * It passes the star bar's rating events to a RatingViewCallback that holds this view. The "Not
 * now" text closes the dialog kept in LogUtils.ratingDialog and logs an event.
 */
package com.gardera.quizai.ui.rating

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.LogUtils
import app.rating.RatingViewCallback
import com.dradenor.nlog.statistics.Statistics
import com.gardera.quizai.R
import com.gardera.quizai.views.RatingBarView

class RatingBottomSheetDialogView(
    activity: Activity
) : ConstraintLayout(activity, null, 0) {

    val STORE_URL: String

    init {
        // "Not now" closes the sheet and reports "5" on the key the stars use.
        val onNotNowClick: () -> Unit = {
            LogUtils.ratingDialog?.dismiss()
            LogUtils.ratingDialog = null
            Statistics.onNlogStatEvent("GUB_110", "score1", "5")
        }
        STORE_URL = "market://details?id=com.example.app"
        // Inflation has to come before the findViewById calls below, because those views only
        // exist once the layout is inflated.
        inflate(activity, R.layout.layout_rating_bottom_sheet_dialog_view, this)

        // 评分控件监听
        findViewById<RatingBarView>(R.id.ratingBar).setOnRatingListener(RatingViewCallback(this))

        // 点击事件
        findViewById<View>(R.id.notNowTv).setOnClickListener {
            onNotNowClick()
        }
    }
}
