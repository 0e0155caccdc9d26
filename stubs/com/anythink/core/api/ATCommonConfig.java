// Stand-in for the TopOn (AnyThink) ads SDK (see ATFullScreenAd).
package com.anythink.core.api;

public class ATCommonConfig {
    public static boolean isShowInitErrorTips = true;
}
