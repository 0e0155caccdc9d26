package com.gardera.quizai.databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.gardera.quizai.R

/** Mine header avatar (FragmentMineForPointsBindingImpl): user picture while logged in, else the default one. */
@BindingAdapter("userIcon")
fun setUserIcon(view: ImageView, isLogin: Boolean) {
    view.setImageResource(if (isLogin) R.drawable.ic_mine_avatar_login else R.drawable.ic_mine_avatar_default)
}

/** A long click that runs [action] and consumes the event (LongClickDispatcher mode 0). */
fun invokeLongClick(action: () -> Unit, view: View): Boolean {
    action()
    return true
}
