/*
 * Bottom-sheet content view that shows share targets in a one-column grid, with a 24dp gap between
 * items. Its close button calls ShareBottomSheetDialog.close(). setShareData passes the link and
 * indicator flag on to the adapter created during init.
 */
package com.gardera.quizai.views.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import com.gardera.quizai.R
import util.DensityUtil

class ShareBottomSheetDialogView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Set in init, so it is non-null after construction. Callers still reach it through safe
     * calls.
     */
    var adapter: ShareItemAdapter? = null

    init {
        inflate(context, R.layout.view_share_list, this)
        setBackgroundResource(R.drawable.bg_share_list)

        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = GridLayoutManager(context, 1)
        rv.addItemDecoration(
            GridItemDecoration(
                0,
                DensityUtil.dpToPx(
                    ServiceLocator.appContext,
                    24f
                )
            )
        )
        adapter = ShareItemAdapter(0, 0)
        rv.adapter = adapter

        findViewById<View>(R.id.shareCloseBtn).setOnClickListener { ShareBottomSheetDialog.close() }
    }

    fun setShareData(shareMsgLink: String, needIndicator: Boolean) {
        adapter?.setShareData(shareMsgLink, needIndicator)
    }
}
