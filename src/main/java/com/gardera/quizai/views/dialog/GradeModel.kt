/*
 * Handles a tap in the grade picker by storing the tapped id in SelectGradeUtils.tempGradeId and
 * clearing the selected flags in currentGradeList. It clears top-level grades for a Grade and
 * nested sub-grades for a SubGrade. It then marks the tapped item, closes the bottom sheet, runs
 * onClose and logs a statistics event.
 */
package com.gardera.quizai.views.dialog

import com.dradenor.nlog.statistics.Statistics

class GradeModel(var onClose: () -> Unit) {

    fun onClick(grade: Grade) {
        val id = grade.id
        val name = grade.name
        // 从全局数据中更改成点击的 ID
        SelectGradeUtils.tempGradeId = grade.id
        // 所有 selected 为 true 的设置为 false
        SelectGradeUtils.currentGradeList?.forEach {
            it.selected.set(false)
        }
        grade.selected.set(true)
        // 关闭弹窗
        SelectGradeUtils.closeBottomSheetDialog()
        onClose.invoke()
        // 统计数据
        Statistics.onNlogStatEvent("H6B_014")

    }

    fun onClick(grade: SubGrade) {
        val id = grade.id
        val name = grade.name
        // 从全局数据中更改成点击的 ID
        SelectGradeUtils.tempGradeId = grade.id
        // 所有 selected 为 true 的设置为 false
        SelectGradeUtils.currentGradeList?.forEach {
            it.subGrades?.forEach {subGrade ->
                subGrade.selected.set(false)
            }
        }
        // Set after the clearing loop so that loop cannot undo it.
        grade.selected.set(true)
        // 关闭弹窗
        SelectGradeUtils.closeBottomSheetDialog()
        onClose.invoke()
        // 统计数据
        Statistics.onNlogStatEvent("H6B_014")

    }



}
