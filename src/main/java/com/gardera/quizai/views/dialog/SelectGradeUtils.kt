/*
 * Reads and saves the user's grade through the network repository, shows a bottom-sheet grade
 * picker, and turns grade IDs into display names. Each network call runs on an IO coroutine, and
 * its result is passed back to a callback on the main thread. Only one picker is kept, in the
 * shared dialog field. Both the picker and the name lookup rebuild currentGradeList from
 * initializeGrades before they use it.
 */
package com.gardera.quizai.views.dialog

import android.app.Activity
import android.util.Log
import bottomsheet.DialogBuilder2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gardera.quizai.R
import app.config.AppPreferences
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object SelectGradeUtils {

    /**
     * Holds the open picker. showBottomSheetDialog always clears it before creating a new one, and
     * closeBottomSheetDialog resets it to null.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Main-thread scope that delivers network results, so the callbacks can safely touch views.
     */
    private val mainScope = MainScope()

    // 当前缓存的年级列表
    var currentGradeList: ArrayList<Grade>? = null

    /**
     * Read from preferences once, when the object is first used; later changes to the preference
     * don't update it.
     */
    var tempGradeId = AppPreferences.gradeSelectedIdRecord

    // 是否显示选择界面
    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    // 获取年级
    fun getGrade(serverValue: (gradeId: Int?) -> Unit) {
        // The request runs on the IO dispatcher of the app-wide scope, and the result is then
        // handed to mainScope for the callback.
        ServiceLocator.appScope.launch(Dispatchers.IO) {
            val state = ServiceLocator.networkRepository
                .getGrade()
            mainScope.launch {
                // A null response, a failed response and missing data all give null, so the
                // callback can't tell these cases apart.
                if (state != null && state.success && state.data != null) {
                    serverValue.invoke(state.data.gradeId)
                } else {
                    serverValue.invoke(null)
                }
            }
        }
    }

    // 设置年级
    fun setGrade(gradeId: Int, serverStatus: (state: Boolean) -> Unit) {
        ServiceLocator.appScope.launch(Dispatchers.IO) {
            val state = ServiceLocator.networkRepository
                .textValue(gradeId)
            mainScope.launch {
                // Only a non-null, successful response gives true; the response body is never
                // read.
                if (state != null && state.success ) {
                    serverStatus.invoke(true)
                } else {
                    serverStatus.invoke(false)
                }
            }
        }
    }

    // 关闭BottomSheetDialog
    fun closeBottomSheetDialog() {
        dialog?.dismiss()
        dialog = null
    }

    // 弹出BottomSheetDialog
    fun showBottomSheetDialog(activity: Activity, canceledOnTouchOutside: Boolean = true, onClose: () -> Unit) {
        // Dismisses any earlier picker first, so two sheets are never held at once.
        closeBottomSheetDialog()
        val builder = DialogBuilder2()
        currentGradeList = initializeGrades()
        // The same default height value is passed for both size arguments of create.
        val wrap = builder.defaultHeight
        dialog = builder.create(activity, wrap, wrap).apply {
            contentView = SelectGradeBottomSheetDialogView(
                activity,
            ) {
                // A selection in the sheet dismisses it and clears the field before the caller is
                // notified.
                closeBottomSheetDialog()
                onClose.invoke()
            }
            draggable()
            needDarken()
            // isCancelable is set to false while touch-outside cancelling follows the parameter;
            // any cancel still reaches onClose through the listener below.
            isCancelable = false
            isCanceledOnTouchOutside = canceledOnTouchOutside
        }.build()?.also {
            it.setOnCancelListener {
                onClose.invoke()
            }
        }
    }

    // API学段ID 到 年级/级别名称 映射关系
    fun createGradeMapping(): Map<Int, String> {
        // IDs are grouped by thousands: a round thousand is a stage, and the numbers just above it
        // are grades in that stage, e.g. 2002 maps to the grade_middle_2 string. Names come from
        // the app context, so a new map is built on every call.
        val context = ServiceLocator.getAppContext()
        return mapOf(
            1000 to context.getString(R.string.grade_school),
            1001 to context.getString(R.string.grade_school_1),
            1002 to context.getString(R.string.grade_school_2),
            1003 to context.getString(R.string.grade_school_3),
            1004 to context.getString(R.string.grade_school_4),
            1005 to context.getString(R.string.grade_school_5),
            1006 to context.getString(R.string.grade_school_6),

            2000 to context.getString(R.string.grade_middle),
            2001 to context.getString(R.string.grade_middle_1),
            2002 to context.getString(R.string.grade_middle_2),
            2003 to context.getString(R.string.grade_middle_3),

            3000 to context.getString(R.string.grade_high),
            3001 to context.getString(R.string.grade_high_1),
            3002 to context.getString(R.string.grade_high_2),
            3003 to context.getString(R.string.grade_high_3),

            4000 to context.getString(R.string.grade_special),
            4001 to context.getString(R.string.grade_special_p),
            4002 to context.getString(R.string.grade_special_pk),
            4003 to context.getString(R.string.grade_special_k),
            4004 to context.getString(R.string.grade_special_1),
            4005 to context.getString(R.string.grade_special_2),

            5000 to context.getString(R.string.grade_jieshuo),
            6000 to context.getString(R.string.grade_other),

            )
    }

    // 根据年级/级别ID获取年级/级别名称
    fun findGradeNameById(id: Int): String? {
        Log.e("SelectGradeUtils", "findGradeNameById# id:$id")
        // A countryGrade value of 1 switches the lookup from top-level stages to their sub-grades.
        val isPrimary = AppPreferences.countryGrade == 1
        // Rebuilds the cached list on each call, so the lookup uses fresh names.
        currentGradeList = initializeGrades()
        currentGradeList?.forEach { grade ->
            if (isPrimary) {
                grade.subGrades?.forEach { subGrade ->
                    if (subGrade.id == id) {
                        // Finds the first stage whose sub-grades contain id. For example, a parent
                        // named A and a sub-grade named B give "A  |  B", with two spaces on each
                        // side of the bar.
                        currentGradeList?.firstOrNull { grade ->
                            grade.subGrades?.any { it.id == id } == true
                        }?.let { parentGrade ->
                            return "${parentGrade.name}  |  ${subGrade.name}"
                        }
                    }
                }
            } else {
                // Outside that mode only stage IDs match, e.g. 3000 returns the high-school stage
                // name, while 3001 falls through to null.
                if (grade.id == id) {
                    return grade.name
                }
            }
        }
        return null
    }

}
