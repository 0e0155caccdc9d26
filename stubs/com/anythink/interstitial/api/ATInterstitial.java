// Stand-in for the TopOn (AnyThink) ads SDK's interstitial: a load fills its placement (see ATFullScreenAd),
// a show puts up the placeholder and reports shown, then closed.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final Context context;
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.context = context.getApplicationContext();
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener, so no per-source load reports ever arrive, unlike the TopOn SDK.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void load() {
        ATInterstitialListener l = listener;
        ATFullScreenAd.load(context, placementId, error -> {
            if (l == null) return;
            if (error == null) l.onInterstitialAdLoaded();
            else l.onInterstitialAdLoadFail(error);
        });
    }

    public boolean isAdReady() {
        return ATFullScreenAd.isReady(placementId);
    }

    /**
     * Reports only show, close or a video error. onInterstitialAdClicked,
     * onInterstitialAdVideoStart and onInterstitialAdVideoEnd are never called, while the TopOn
     * SDK calls them on a tap or as a video plays.
     */
    public void show(Activity activity) {
        ATInterstitialListener l = listener;
        ATAdInfo info = new ATAdInfo();
        boolean shown = ATFullScreenAd.show(activity, placementId, 0, null, () -> {
            if (l != null) l.onInterstitialAdClose(info);
        });
        if (l == null) return;
        if (shown) l.onInterstitialAdShow(info);
        else l.onInterstitialAdVideoError(new AdError("4003", "no ad ready to show"));
    }
}
