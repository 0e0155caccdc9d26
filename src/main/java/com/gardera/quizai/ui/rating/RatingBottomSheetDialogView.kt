package com.gardera.quizai.ui.rating

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.gardera.quizai.R
import com.gardera.quizai.views.RatingBarView

class RatingBottomSheetDialogView(
    activity: Activity
) : ConstraintLayout(activity, null, 0) {

    val STORE_URL: String

    init {
        val onNotNowClick: () -> Unit = {}
        STORE_URL = "market://details?id=com.example.app"
        // Passing this as the root attaches the inflated views to this layout, so the findViewById
        // calls below can find them.
        inflate(activity, R.layout.rating_layout, this)

        // 评分控件监听
        findViewById<RatingBarView>(R.id.ratingBarView).setOnRatingListener { rating ->
        }

        // 点击事件
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            onNotNowClick()
        }
    }
}
