/*
 * Click listener that passes its stored no-argument callback and the clicked view either to the
 * grade selection sheet's handler (mode 0) or to the upgrade dialog's build-time handler (any
 * other mode).
 */
package com.gardera.quizai.views.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class GradeSelectClickListener implements View.OnClickListener {
    public final int mode;
    public final Function0 target;

    public GradeSelectClickListener(Function0 function0, int i) {
        this.mode = i;
        this.target = function0;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Function0 function0 = this.target;
        switch (i) {
            case 0:
                SelectGradeBottomSheetDialogView.onViewHolderClick(function0, view);
                return;
            // No cast is needed in either branch because both handlers take a Function0.
            default:
                UpgradeAppDialog.onBuildClick(function0, view);
                return;
        }
    }
}
