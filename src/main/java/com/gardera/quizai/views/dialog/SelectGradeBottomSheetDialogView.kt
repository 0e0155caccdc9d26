/*
 * Builds the grade picker shown inside a bottom sheet from the shared grade list in
 * SelectGradeUtils. First it sets each grade's and sub-grade's selected flag against
 * selectedGrade.value and records the match in SelectGradeUtils.tempGradeId. Then it binds the
 * list, a country flag and a GradeModel. Finally it inflates one chip per entry into flow layouts,
 * with a layout per mode. Every chip shares the same model, which wraps the onClose passed in.
 */
package com.gardera.quizai.views.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.config.AppPreferences
import com.gardera.quizai.R
import com.gardera.quizai.databinding.FlowSubTvContentBinding
import com.gardera.quizai.databinding.FlowTvContentBinding
import com.gardera.quizai.databinding.LayoutSelecteGradeBottomSheetDialogViewBinding
import com.gardera.quizai.views.flowlayout.FlowLayoutView

/**
 * onClose has no default, so the generated overloads lack the (Context, AttributeSet) form that
 * XML inflation needs. This view is built in code only.
 */
@SuppressLint("ViewConstructor")
class SelectGradeBottomSheetDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onClose: () -> Unit
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: LayoutSelecteGradeBottomSheetDialogViewBinding

    init {
        val inflate = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflate, R.layout.layout_selecte_grade_bottom_sheet_dialog_view,this,true)
        // When a top-level grade matches, its sub-grades keep their earlier flags. tempGradeId
        // ends as the last match, or stays unchanged if nothing matches.
        SelectGradeUtils.currentGradeList?.forEach { grade ->
            if (grade.id == selectedGrade.value){
                grade.selected.set(true)
                SelectGradeUtils.tempGradeId = grade.id
            }else{
                grade.selected.set(false)
                grade.subGrades?.forEach { subGradeList ->
                    if (subGradeList.id == selectedGrade.value){
                        subGradeList.selected.set(true)
                        SelectGradeUtils.tempGradeId = subGradeList.id
                    }else{
                        subGradeList.selected.set(false)
                    }
                }
            }
        }
        binding.apply {
            grades = SelectGradeUtils.currentGradeList
            isIndia = AppPreferences.countryGrade ==1
            // setFlowDataView copies binding.model into every chip, so this must be assigned
            // before setViews() runs.
            model = GradeModel{ onClose() }
            gradeClose.setOnClickListener {
                onClose()
            }
        }
        setViews()

    }
    private fun setViews(){
        // When countryGrade is 1, the sub-grades of the first four grades each fill their own flow
        // layout. Grades at index 4 and beyond are not shown.
        if (AppPreferences.countryGrade == 1){
            SelectGradeUtils.currentGradeList?.forEachIndexed { index, grade ->
                when(index){
                    0 -> setFlowDataView(binding.layoutInGradeSelector.subGradeFlowLayout1,grade.subGrades)
                    1 -> setFlowDataView(binding.layoutInGradeSelector.subGradeFlowLayout2,grade.subGrades)
                    2 -> setFlowDataView(binding.layoutInGradeSelector.subGradeFlowLayout3,grade.subGrades)
                    3 -> setFlowDataView(binding.layoutInGradeSelector.subGradeFlowLayout4,grade.subGrades)
                }
            }
        }else{
            // Other countries get one layout holding the top-level grades.
            setFlowDataView(binding.layoutEnGradeSelector.gradeFlowLayout)
        }
    }

    private fun setFlowDataView(
        flowLayoutView: FlowLayoutView,list:List<SubGrade>? = null
    ){
        // A null list switches to inflating the top-level grades. An empty list inflates nothing.
        if (list != null){
            // Inflating with attach true adds each chip to flowLayoutView in list order.
            list.forEach { subGrade ->
                DataBindingUtil.inflate<FlowSubTvContentBinding>(
                    LayoutInflater.from(context),
                    R.layout.flow_sub_tv_content, flowLayoutView, true
                ).apply {
                    grade = subGrade
                    model = binding.model
                }
            }
        }else{
            SelectGradeUtils.currentGradeList?.forEach { grade ->
                DataBindingUtil.inflate<FlowTvContentBinding>(
                    LayoutInflater.from(context),
                    R.layout.flow_tv_content, flowLayoutView, true
                ).apply {
                    this.grade = grade
                    model = binding.model
                }
            }
        }
    }
}
