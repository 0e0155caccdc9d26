/*
 * Keeps a fixed list of grade choices and shows them in a bottom sheet for picking one. Only one
 * sheet is kept in the shared dialog field: opening a new sheet dismisses the old one, and a sheet
 * clears the field when it is dismissed. A tapped row closes the sheet. A coroutine in the
 * app-wide scope then calls selectGrade and, once that returns, passes the grade id to the
 * caller's callback.
 */
package com.gardera.quizai.views

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.R
import app.config.AppPreferences
import app.core.ServiceLocator
import com.gardera.quizai.data.network.model.GradeItem
import com.syronix.design.widget.CustomHeightBottomSheetDialog
import com.dradenor.nlog.statistics.Statistics
import bottomsheet.DialogBuilder2
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch

object GradeSelector {
    /**
     * Filled once in init; getGradeName looks up names here by id.
     */
    val grades: ArrayList<GradeItem> = ArrayList()

    init {
        grades.add(GradeItem(2000, "Middle School"))
        grades.add(GradeItem(3000, "High School"))
        grades.add(GradeItem(4000, "College/University"))
        grades.add(GradeItem(5000, "Community College"))
        grades.add(GradeItem(6000, "Other"))
    }

    @JvmField
    var dialog: CustomHeightBottomSheetDialog? = null

    /**
     * Returns an empty string for an id not in the list, such as 1000.
     */
    fun getGradeName(gradeId: Int): String {
        return grades.firstOrNull { it.id == gradeId }?.name ?: ""

    }

    /**
     * Maps the saved grade id to a one-based place in grades; any other id, including 6000 or an
     * unset value, gives 5.
     */
    fun getGradeIndex(): Int {
        return when (AppPreferences.selectGradeId) {
            2000 -> 1
            3000 -> 2
            4000 -> 3
            5000 -> 4
            else -> 5
        }
    }

    fun showGradeDialog(
        activity: FragmentActivity,
        cancelable: Boolean,
        gradeFrom: Int,
        onSelectGrade: (gradeId: Int) -> Unit
    ) {
        // Dismissing first keeps a second call from leaving an earlier sheet open.
        dialog?.dismiss()
        dialog = null

        AppPreferences.hasShowSelectGradeDialog = true
        Statistics.onNlogStatEvent("HUD_003", "gradefrom", gradeFrom.toString())
        val dialogBuilder = DialogBuilder2()
        dialogBuilder.create(activity, dialogBuilder.defaultHeight, dialogBuilder.defaultHeight)
        val selectGradeBottomSheetDialogView = SelectGradeBottomSheetDialogView(activity, null, 0)
        // 构建年级选择面板
        View.inflate(activity, R.layout.dradenor_biz_ai_layout_select_grade_bottom_sheet, selectGradeBottomSheetDialogView)
        selectGradeBottomSheetDialogView.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = GradeAdapter(gradeFrom) { grade ->
                // A chosen row closes the sheet; the grade is set on the server and kept, then handed on.
                dialog?.dismiss()
                dialog = null
                // Read before the coroutine starts, so selectGrade gets the adapter that shows
                // this list.
                val gradeAdapter = adapter as GradeAdapter
                ServiceLocator.appScope.launch {
                    selectGrade(grade, gradeAdapter)
                    // Runs only after selectGrade has returned.
                    onSelectGrade(grade.id)
                }
            }
        }
        // 能否取消
        selectGradeBottomSheetDialogView.findViewById<View>(R.id.view_close).apply {
            visibility = if (cancelable) View.VISIBLE else View.GONE
            setOnClickListener(GradeDismissClickListener(gradeFrom))
        }
        dialogBuilder.contentView = selectGradeBottomSheetDialogView
        dialogBuilder.background = ContextCompat.getDrawable(ServiceLocator.appContext, R.drawable.selectgrade_bg)
        // When not cancelable, the close button is hidden and back presses and outside taps are
        // ignored.
        dialogBuilder.isCancelable = cancelable
        dialogBuilder.isCanceledOnTouchOutside = cancelable
        dialog = dialogBuilder.build()
        // The identity check stops a late dismissal of an older sheet from clearing a newer one.
        dialog?.setOnDismissListener { if (dialog === it) dialog = null }
    }
}
