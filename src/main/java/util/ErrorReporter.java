package util;

import com.tencent.mars.xlog.Log;

/**
 * Records a caught failure that the app goes on after, with its stack trace, in the log.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e("ErrorReporter", android.util.Log.getStackTraceString(throwable));
    }
}
