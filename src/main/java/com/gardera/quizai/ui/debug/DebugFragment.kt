/*
 * Fragment that shows a debug settings list. It obtains a DebugMenuHandler from ViewModelProvider
 * and binds its items and itemsByType to the settingsList RecyclerView. It then configures that
 * list with two item decorations, plus a layout-change listener that is also stored as a view tag.
 * On older releases it also sets an edge effect factory chosen by clipToPadding.
 */
package com.gardera.quizai.ui.debug

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.fragment.base.BaseBindingFragment
import com.gardera.quizai.R
import com.gardera.quizai.databinding.FragmentDebugBinding
import com.gardera.quizai.databinding.setAdapter
import com.tencent.mars.xlog.Log
import app.debug.nlog.DebugMenuHandler
import recycler.ChatFlowCoroutine
import recycler.Constraints
import recycler.DelAccountWorker
import rikka.recyclerview.ktx.R as RikkaR

class DebugFragment : BaseBindingFragment<FragmentDebugBinding>() {
    private val layoutId = R.layout.fragment_debug
    /**
     * Built on first access without synchronization, since lifecycle calls reach it on the main
     * thread; ViewModelProvider returns the same instance for this fragment on every call.
     */
    private val presenterLazy by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[DebugMenuHandler::class.java]
    }

    override fun getViewModel() = presenterLazy


    override fun getLayoutId(): Int = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Flushes pending xlog output synchronously before the debug list is built.
        Log.appenderFlushSync(true)
        binding.settingsList.apply {
            setAdapter(getViewModel().items, getViewModel().itemsByType)
            val resources = context.resources
            // Both decorations use the horizontal padding dimension: the first passes it only as
            // its fourth argument, while the second passes it as its first and third arguments,
            // with vertical padding second and a final 1.
            addItemDecoration(
                Constraints(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.rsv_padding_horizontal),
                    0
                )
            )
            val resources2 = context.resources
            addItemDecoration(
                Constraints(
                    resources2.getDimensionPixelSize(R.dimen.rsv_padding_horizontal),
                    resources2.getDimensionPixelSize(R.dimen.rsv_padding_vertical),
                    resources2.getDimensionPixelSize(R.dimen.rsv_padding_horizontal),
                    0,
                    1
                )
            )
            val layoutListener = DelAccountWorker().apply {
                enabled = true
            }
            addOnLayoutChangeListener(layoutListener)
            // The same listener instance is both registered and stored under the Rikka over-scroll
            // tag, so code that reads this tag gets the active listener.
            setTag(RikkaR.id.tag_rikka_recyclerView_OverScrollIfContentScrollsListener, layoutListener)
            // Below Android 12 the edge effect factory depends on clipToPadding
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                && (Build.VERSION.SDK_INT != Build.VERSION_CODES.R
                    || Build.VERSION.PREVIEW_SDK_INT <= 0)
            ) {
                // The enclosing check holds below API 31, except for R builds with a positive
                // PREVIEW_SDK_INT, which are previews of the next release; on newer releases the
                // default factory is left untouched.
                edgeEffectFactory = if (!clipToPadding) {
                    ChatFlowCoroutine()
                } else {
                    RecyclerView.EdgeEffectFactory()
                }
            }
        }
    }
}
