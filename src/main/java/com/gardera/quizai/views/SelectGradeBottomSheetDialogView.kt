/*
 * Empty ConstraintLayout subclass; since no parameter has a default, @JvmOverloads yields only the
 * three-argument constructor.
 */
package com.gardera.quizai.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SelectGradeBottomSheetDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

}
