/*
 * Logging helpers that format a message with the thread id and the calling class and method. Every
 * helper is gated on a; d and c write the result to Log.e, while e and b only build it.
 */
package com.android.volley;

import android.util.Log;

import java.util.Locale;

public abstract class i0_2 {
    /**
     * Read once at class load, so later log-level changes are not seen.
     */
    public static final boolean a = Log.isLoggable("Volley", Log.VERBOSE);

    public static String a(String str, Object... objArr) {
        StackTraceElement stackTraceElement;
        String format = String.format(Locale.US, str, objArr);
        StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        // Frame 0 is this method and frame 1 is its caller, so the search starts at 2; with fewer
        // than three frames, the caller reads "<unknown>".
        int i = 2;
        while (true) {
            if (i >= stackTrace.length) {
                stackTraceElement = null;
                break;
            } else if (!stackTrace[i].getClass().equals(i0_2.class)) {
                stackTraceElement = stackTrace[i];
                break;
            } else {
                i++;
            }
        }
        String caller = "<unknown>";
        if (stackTraceElement != null) {
            String className = stackTraceElement.getClassName();
            // "com.x.Outer$Inner" becomes "Inner".
            String substring = className.substring(className.lastIndexOf('.') + 1);
            substring = substring.substring(substring.lastIndexOf('$') + 1);
            caller = substring + "." + stackTraceElement.getMethodName();
        }
        // Example: thread 7, caller frame com.x.Foo$Bar.run and message "hi" give "[7] Bar.run:
        // hi".
        return String.format(Locale.US, "[%d] %s: %s", Long.valueOf(Thread.currentThread().getId()), caller, format);
    }

    public static void e(String str, Object... objArr) {
        if (a) {
            a(str, objArr);
        }
    }

    public static void d(String str, Object... objArr) {
        if (a) {
            Log.e("Volley", a(str, objArr));
        }
    }

    public static void c(Exception exc, Object... objArr) {
        if (a) {
            // The format "Unhandled exception %s" is filled from objArr, and exc is logged with
            // its stack trace.
            Log.e("Volley", a("Unhandled exception %s", objArr), exc);
        }
    }

    public static void b(String str, Object... objArr) {
        if (a) {
            a(str, objArr);
        }
    }
}
