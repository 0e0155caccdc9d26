/*
 * Click listener tied to a ResPosShowDialog that forwards the clicked view to one of its four
 * setData click handlers. The mapping is out of order: mode 0 calls the fourth, 1 the second, 2
 * the third and any other value the first, so callers must pass the mode matching the handler they
 * want.
 */
package com.gardera.quizai.views.dialog;

import android.view.View;

public final class ResPosClickListener implements View.OnClickListener {
    public final int mode;
    public final ResPosShowDialog target;

    public ResPosClickListener(ResPosShowDialog resPosShowDialog, int i) {
        this.mode = i;
        this.target = resPosShowDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ResPosShowDialog resPosShowDialog = this.target;
        switch (i) {
            case 0:
                ResPosShowDialog.onSetDataFourthClick(resPosShowDialog, view);
                return;
            case 1:
                ResPosShowDialog.onSetDataSecondClick(resPosShowDialog, view);
                return;
            case 2:
                ResPosShowDialog.onSetDataThirdClick(resPosShowDialog, view);
                return;
            // Mode 3 and any out-of-range value both end here.
            default:
                ResPosShowDialog.onSetDataFirstClick(resPosShowDialog, view);
                return;
        }
    }
}
