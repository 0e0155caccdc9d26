// Stand-in for the TopOn (AnyThink) ads SDK: no ad is ever filled; a load fails with a plain error.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void load() {
        if (listener != null) {
            listener.onRewardedVideoAdFailed(new AdError("4001", "no fill"));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
