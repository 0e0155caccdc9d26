// Stand-in for the native antispam library (libantispam), which can't be had here: it gives no key, and a reset does nothing.
package com.syronix.baseutil;

public final class AntiSpam {
    private AntiSpam() {
    }

    public static String getRc4Key(String seed) {
        return "";
    }

    public static void resetAntispam(long now) {
    }
}
