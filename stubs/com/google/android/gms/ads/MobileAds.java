// Stand-in for Google Mobile Ads (AdMob): no ad is ever filled; initialize completes at once with no adapters.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.Map;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
                @Override
                public Map<String, AdapterStatus> getAdapterStatusMap() {
                    return Collections.emptyMap();
                }
            });
        }
    }

    public static void setAppMuted(boolean muted) {
    }
}
