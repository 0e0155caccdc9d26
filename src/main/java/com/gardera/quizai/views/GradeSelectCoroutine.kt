/*
 * Asks the network repository to accept the grade, stores its id only on a success result (a null
 * result counts as failure), and refreshes the adapter in either case.
 */
package com.gardera.quizai.views

import app.core.ServiceLocator
import com.gardera.quizai.data.network.model.GradeItem
import app.config.AppPreferences
import kotlinx.coroutines.launch

suspend fun selectGrade(it: GradeItem, adapter: GradeAdapter) {
    val result = ServiceLocator.networkRepository.textValue(it.id)
    ServiceLocator.appScope.launch {
        if (result?.success == true) {
            AppPreferences.selectGradeId = it.id
        }
        adapter.notifyDataSetChanged()
    }
}
