// Stand-in for Google Mobile Ads (AdMob): no ad is ever filled.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
