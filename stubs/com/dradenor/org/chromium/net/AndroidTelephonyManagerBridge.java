package com.dradenor.org.chromium.net;

/**
 * Stand-in for Chromium's network-state telephony bridge (Cronet's AndroidTelephonyManagerBridge,
 * here in the maker's renamed package, which is not served). Its runnable, a(bridge), starts
 * listening to the phone's network operator; the app never creates a bridge, so there is nothing
 * to listen for.
 */
public final class AndroidTelephonyManagerBridge {
    public static void a(AndroidTelephonyManagerBridge bridge) {
    }
}
