// Stand-in for Google Mobile Ads (AdMob): no ad is ever filled.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
