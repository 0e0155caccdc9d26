/*
 * A single click listener shared by several kinds of list, where type selects how the untyped
 * target is cast and used. Type 0 drives OptionAdapter: it records the one-based choice under the
 * adapter's page in the MMKV store named by AppPreferences.guideTag, runs the callback and logs a
 * statistics event for known pages. Type 1 calls a function with the position. Type 2 forwards to
 * a TabCenterSelectAdapter's click listener, and any other type hands off to
 * ReportSelectItemAdapter.onItemClick.
 */
package app.quiz.feedback

import android.view.View
import app.config.AppPreferences
import com.gardera.quizai.utils.PackageInfoHolder
import com.gardera.quizai.views.TabCenterSelectAdapter
import com.gardera.quizai.views.dialog.ReportSelectItemAdapter
import com.tencent.mmkv.MMKV
import com.dradenor.nlog.statistics.Statistics

/**
 * target must match type: OptionAdapter for 0, an (Int) -> Unit for 1, TabCenterSelectAdapter for
 * 2, and ReportSelectItemAdapter otherwise. A mismatch throws ClassCastException when the view is
 * clicked.
 */
class OptionClickListener(private val target: Any,
                          private val position: Int,
                          private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = target as OptionAdapter
                adapter.selectedPosition = position
                // Rebinding every row clears the old highlight as well as drawing the new one.
                adapter.notifyDataSetChanged()
                // Stored and logged values are one-based, so tapping the third row (position 2)
                // saves 3.
                val optionValue = position + 1
                MMKV.mmkvWithID(AppPreferences.guideTag)
                    .encode(adapter.page, optionValue)
                adapter.callback()
                // Only these six page names log an event. Any other page, such as page3, still
                // saves the value and runs the callback.
                when (adapter.page) {
                    "page1" -> Statistics.onNlogStatEvent(
                        "I66_004", "optionvalue", optionValue.toString()
                    )
                    "page2" -> Statistics.onNlogStatEvent(
                        "I66_006", "optionvalue", optionValue.toString()
                    )
                    "page4" -> Statistics.onNlogStatEvent(
                        "I66_010", "optionvalue", optionValue.toString()
                    )
                    "page5" -> Statistics.onNlogStatEvent(
                        "I66_012", "optionvalue", optionValue.toString()
                    )
                    "page7" -> Statistics.onNlogStatEvent(
                        "I66_016", "optionvalue", optionValue.toString()
                    )
                    "page8" -> Statistics.onNlogStatEvent(
                        "I66_018", "optionvalue", optionValue.toString()
                    )
                }
            }
            1 -> {
                val method = target as Function1<Int, Unit>
                // The tap is dropped whenever isRapidCall returns true.
                if (PackageInfoHolder.isRapidCall().not()) {
                    method.invoke(position)
                }
            }
            2 -> {
                val adapter = target as TabCenterSelectAdapter
                adapter.clickListener?.apply {
                    // A missing clickCallback counts as false, so the tab is selected only when
                    // the callback exists and returns true. With no clickListener, nothing
                    // happens.
                    val shouldSelect = selectView.clickCallback ?. invoke(
                        v, position
                    ) ?: false
                    if (shouldSelect) selectView.selectTab(position, v)
                }
            }
            else -> ReportSelectItemAdapter.onItemClick(
                target as ReportSelectItemAdapter, position, v
            )
        }
    }

}
