/*
 * Sends messages to xlog under the tag fixed at construction, with one method per log level.
 */
package com.dradenor.log;

import com.tencent.mars.xlog.Log;

/**
 * A named logger; messages may be format strings with arguments.
 */
public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * With no arguments the message is used as is, so a lone % cannot make String.format fail;
     * with arguments, a bad pattern throws.
     */
    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public void v(String msg, Object... args) {
        Log.v(tag, format(msg, args));
    }

    public void d(String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public void i(String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public void w(String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public void e(String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    /**
     * The throwable is appended by its toString, e.g. "load failed: java.io.IOException: x", with
     * no stack trace.
     */
    public void e(Throwable t, String msg, Object... args) {
        Log.e(tag, format(msg, args) + ": " + t);
    }
}
