/*
 * Click listener bound to an InputDialog that sends the clicked view to the dialog's first or
 * second build-time click handler, with mode 0 picking the first and every other mode the second.
 */
package com.gardera.quizai.views.dialog;

import android.view.View;

public final class InputDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final InputDialog target;

    public InputDialogClickListener(InputDialog inputDialog, int i) {
        this.mode = i;
        this.target = inputDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        InputDialog inputDialog = this.target;
        switch (i) {
            case 0:
                // These handlers take the view before the dialog, unlike the other listeners here
                // that pass the target first.
                InputDialog.onBuildFirstClick(view, inputDialog);
                return;
            default:
                InputDialog.onBuildSecondClick(view, inputDialog);
                return;
        }
    }
}
