// Stand-in for the TopOn (AnyThink) ads SDK's rewarded video: a load fills its placement (see
// ATFullScreenAd), a show puts up the placeholder video, rewards once it has played, then reports closed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final Context context;
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context.getApplicationContext();
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener, so no per-source load reports ever arrive, unlike the TopOn SDK.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void load() {
        ATRewardVideoListener l = listener;
        ATFullScreenAd.load(context, placementId, error -> {
            if (l == null) return;
            if (error == null) l.onRewardedVideoAdLoaded();
            else l.onRewardedVideoAdFailed(error);
        });
    }

    public boolean isAdReady() {
        return ATFullScreenAd.isReady(placementId);
    }

    /**
     * The reward comes after a fixed VIDEO_MILLIS on a placeholder rather than a real video. A
     * click is never reported, while the TopOn SDK reports taps on the ad.
     */
    public void show(Activity activity) {
        ATRewardVideoListener l = listener;
        ATAdInfo info = new ATAdInfo();
        boolean shown = ATFullScreenAd.show(activity, placementId, ATFullScreenAd.VIDEO_MILLIS, () -> {
            if (l == null) return;
            l.onRewardedVideoAdPlayEnd(info);
            l.onReward(info);
        }, () -> {
            if (l != null) l.onRewardedVideoAdClosed(info);
        });
        if (l == null) return;
        if (shown) l.onRewardedVideoAdPlayStart(info);
        else l.onRewardedVideoAdPlayFailed(new AdError("4003", "no ad ready to show"), info);
    }
}
