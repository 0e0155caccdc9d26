package com.gardera.quizai.views

import app.getApiService
import app.getAppScope
import com.gardera.quizai.data.network.model.GradeItem
import app.config.AppPreferences
import kotlinx.coroutines.launch

/**
 * The preference is saved only on success. The list is redrawn in either case so it shows the
 * stored grade.
 */
suspend fun selectGrade(it: GradeItem, adapter: GradeAdapter) {
    val result = getApiService().setGrade(it.id)
    getAppScope().launch {
        if (result.isSuccess()) {
            AppPreferences.selectGradeId = it.id
        }
        adapter.notifyDataSetChanged()
    }
}
