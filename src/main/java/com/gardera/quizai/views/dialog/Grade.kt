/*
 * A grade with optional sub-grades. An observable selection flag lets bound views update when it
 * is toggled.
 */
package com.gardera.quizai.views.dialog

import androidx.databinding.ObservableBoolean

data class Grade(
    val name: String,
    val id: Int,
    val subGrades: MutableList<SubGrade>?,
    var selected: ObservableBoolean = ObservableBoolean(false)
)
