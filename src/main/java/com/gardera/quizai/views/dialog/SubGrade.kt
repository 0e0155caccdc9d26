/*
 * A selectable grade whose selected flag notifies data-bound views when it changes.
 */
package com.gardera.quizai.views.dialog

import androidx.databinding.ObservableBoolean

data class SubGrade(
    val name: String,
    val id: Int,
    var selected: ObservableBoolean = ObservableBoolean(false)
)
