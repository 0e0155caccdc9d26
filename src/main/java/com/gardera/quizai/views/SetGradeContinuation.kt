/*
 * Completes a grade change from its server response: a missing or failed response shows a retry
 * toast, while success saves the grade id and redraws the list.
 */
package com.gardera.quizai.views

import com.gardera.quizai.data.network.model.GradeItem
import com.gardera.quizai.data.network.model.Response
import com.gardera.quizai.utils.ToastHelper
import app.config.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setGrade(response: Response<*>?, grade: GradeItem, gradeAdapter: GradeAdapter) {
    if (response == null || !response.success) {
        ToastHelper.showMessage("Setting failed, please retry")
        return
    } else {
        ToastHelper.showMessage("Setting grade success")

        AppPreferences.selectGradeId = grade.id
        // 回到主线程刷新列表
        withContext(Dispatchers.Main) {
            gradeAdapter.notifyDataSetChanged()
        }
    }
}
