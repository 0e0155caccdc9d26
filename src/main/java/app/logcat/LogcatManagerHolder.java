/*
 * Creates the single shared LogcatChecker when the class loads and gives it an empty concurrent
 * pending map.
 */
package app.logcat;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

public abstract class LogcatManagerHolder {
    public static final LogcatChecker checker = new LogcatChecker();

    static  {
        new Handler(Looper.getMainLooper());
        checker.pending = new ConcurrentHashMap();
    }

}
