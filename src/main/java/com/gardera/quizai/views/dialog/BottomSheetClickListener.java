/*
 * Routes a view click to one of three dialog views' static click handlers, picked by the mode
 * fixed at construction, so one listener class serves several bottom sheets and dialogs.
 */
package com.gardera.quizai.views.dialog;

import android.view.View;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int mode;

    public BottomSheetClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        switch (i) {
            case 0:
                LanguageBottomSheetDialogView.onViewHolderClick(view);
                return;
            case 1:
                ReportDialogView.onViewHolderClick(view);
                return;
            // Every mode other than 0 and 1 lands here.
            default:
                ShareBottomSheetDialogView.onViewHolderClick(view);
                return;
        }
    }
}
