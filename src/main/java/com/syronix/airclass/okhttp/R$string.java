/*
 * Exposes the integer resource identifier of the app_name string for runtime lookups.
 */
package com.syronix.airclass.okhttp;

public final class R$string {
    public static final int app_name = 2132017554;
}
