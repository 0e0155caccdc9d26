/*
 * Builds the top-level grade stages from the name mapping in SelectGradeUtils, and holds the
 * shared selection state and a stage-ID check.
 */
@file:JvmName("SelectGradeUtilsKt")

package com.gardera.quizai.views.dialog

import androidx.lifecycle.MutableLiveData
import app.config.AppPreferences

fun initializeGrades(): ArrayList<Grade> {
    // Every key read with !! below is present in this map, so these lookups don't throw.
    val gradeMapping = SelectGradeUtils.createGradeMapping()

    val jieShuoGrade = Grade(gradeMapping[5000]!!, 5000, null)

    val middleSchoolGrade = Grade(
        gradeMapping[2000]!!,
        2000,
        null,
    )

    val highSchoolGrade = Grade(
        gradeMapping[3000]!!,
        3000,
        null,
    )

    val specialEducationGrade = Grade(
        gradeMapping[4000]!!,
        4000,
        null,
    )

    val otherGrade = Grade(
        gradeMapping[6000]!!,
        6000,
        null,
    )

    // Fixed display order: middle, high, special education, 5000, then other; 1000 is left out.
    return listOf(
        middleSchoolGrade,
        highSchoolGrade,
        specialEducationGrade,
        jieShuoGrade,
        otherGrade
    ).toCollection(ArrayList())
}

// 年级和级别的选择状态
val selectedGrade = MutableLiveData(AppPreferences.gradeSelectedIdRecord)

// 是否是年级级别
fun isGradeStage(stage: Int): Boolean {
    // True only for round-thousand stage IDs, e.g. 4000 gives true and 4001 gives false.
    return listOf(1000, 2000, 3000, 4000, 5000, 6000).contains(stage)
}
