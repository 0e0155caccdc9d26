package com.dradenor.trace;

import android.os.SystemClock;

import com.tencent.mars.xlog.Log;

/**
 * Logs the milliseconds between named steps.
 */
public class TimeTrace {
    private final String tag;
    private long last = SystemClock.elapsedRealtime();

    public TimeTrace(String tag) {
        this.tag = tag;
    }

    public synchronized void step(String name) {
        long now = SystemClock.elapsedRealtime();
        Log.i(tag, name + " cost " + (now - last) + "ms");
        last = now;
    }

    /** A step named by a format string and its arguments. */
    public synchronized void step(String format, Object... args) {
        step(String.format(format, args));
    }

    public synchronized void end() {
        step("end");
    }
}
