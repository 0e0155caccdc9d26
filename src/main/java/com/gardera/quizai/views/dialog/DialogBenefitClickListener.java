/*
 * Forwards a view click to the static handler of one of three benefit dialog fragments, selected
 * by mode, casting the shared BaseDialogFragment target to that dialog's type. Mode and target
 * must agree, since a mismatched pair fails at the cast.
 */
package com.gardera.quizai.views.dialog;

import android.view.View;

import com.gardera.quizai.views.dialog.base.BaseDialogFragment;

public final class DialogBenefitClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseDialogFragment target;

    public DialogBenefitClickListener(BaseDialogFragment baseDialogFragment, int i) {
        this.mode = i;
        this.target = baseDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        BaseDialogFragment baseDialogFragment = this.target;
        switch (i) {
            case 0:
                RedeemCodeBenefitDialog.onViewHolderClick((RedeemCodeBenefitDialog) baseDialogFragment, view);
                return;
            case 1:
                ScanResultDialog.onViewHolderClick((ScanResultDialog) baseDialogFragment, view);
                return;
            // Every mode other than 0 and 1 ends here, so the target must then be a
            // VideoVipBenefitDialog.
            default:
                VideoVipBenefitDialog.onViewHolderClick((VideoVipBenefitDialog) baseDialogFragment, view);
                return;
        }
    }
}
