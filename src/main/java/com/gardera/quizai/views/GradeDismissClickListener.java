/*
 * Reports a HUD_005 event tagged with the grade given at construction, then dismisses and clears
 * the dialog held in GradeSelector's static dialog field.
 */
package com.gardera.quizai.views;

import android.view.View;

import com.syronix.design.widget.CustomHeightBottomSheetDialog;
import com.dradenor.nlog.statistics.Statistics;

/**
 * 年级选择取消按钮点击 — 上报统计并关闭对话框
 */
public final class GradeDismissClickListener implements View.OnClickListener {
    public final int gradeFrom;

    public GradeDismissClickListener(int gradeFrom) {
        this.gradeFrom = gradeFrom;
    }

    @Override
    public void onClick(View v) {
        Statistics.INSTANCE.onNlogStatEvent("HUD_005",
                new String[]{"gradefrom", String.valueOf(gradeFrom)});
        CustomHeightBottomSheetDialog dlg = GradeSelector.dialog;
        if (dlg != null) {
            dlg.dismiss();
        }
        // Cleared even when the dialog was already null, so the static field never keeps a
        // dismissed dialog.
        GradeSelector.dialog = null;
    }
}
