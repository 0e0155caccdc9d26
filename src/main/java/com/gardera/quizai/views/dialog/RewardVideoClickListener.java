/*
 * Click listener tied to a RewardVideoDialog that forwards the clicked view to one of three
 * build-time click handlers. Mode 0 calls the first handler, mode 1 the third and any other value
 * the second, so mode numbers do not follow the handler order.
 */
package com.gardera.quizai.views.dialog;

import android.view.View;

public final class RewardVideoClickListener implements View.OnClickListener {
    public final int mode;
    public final RewardVideoDialog target;

    public RewardVideoClickListener(RewardVideoDialog rewardVideoDialog, int i) {
        this.mode = i;
        this.target = rewardVideoDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        RewardVideoDialog rewardVideoDialog = this.target;
        switch (i) {
            case 0:
                RewardVideoDialog.onBuildFirstClick(rewardVideoDialog, view);
                return;
            case 1:
                RewardVideoDialog.onBuildThirdClick(rewardVideoDialog, view);
                return;
            default:
                RewardVideoDialog.onBuildSecondClick(rewardVideoDialog, view);
                return;
        }
    }
}
