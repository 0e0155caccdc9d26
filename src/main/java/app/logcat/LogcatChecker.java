/*
 * Keeps one background logcat reader running and checks on it at most once every 5 seconds.
 * check() leaves a live reader alone; otherwise it stops and interrupts any old one and starts a
 * fresh LogcatReaderThread, logging each outcome through LogcatHelper. On every path it then logs
 * a fixed message with a stack trace under the lib_logger tag.
 */
package app.logcat;

import android.os.SystemClock;
import android.util.Log;

import com.syronix.common.logger.LogcatHelper;

import java.util.concurrent.ConcurrentHashMap;

public final class LogcatChecker {

    public LogcatReaderThread checkDumper;
    public ConcurrentHashMap pending;
    public long lastCheckTime;

    public final void check() {
        // elapsedRealtime is monotonic, so wall-clock changes cannot upset the 5000 ms gate; with
        // lastCheckTime starting at 0, the first call passes once the device has been up for over
        // 5 seconds.
        if (SystemClock.elapsedRealtime() - this.lastCheckTime > 5000L) {
            this.lastCheckTime = SystemClock.elapsedRealtime();
            LogcatReaderThread dumper = this.checkDumper;
            if (dumper != null && dumper.isAlive()) {
                LogcatHelper.e("logger checkDumper, isAlive");
            } else {
                LogcatHelper.e("logger checkDumper, restart");

                try {
                    // The old reader is told to stop and is interrupted before its reference is
                    // dropped.
                    LogcatReaderThread oldDumper = this.checkDumper;
                    if (oldDumper != null) {
                        oldDumper.stopReading();
                        this.checkDumper.interrupt();
                        this.checkDumper = null;
                    }

                    this.checkDumper = new LogcatReaderThread();
                    this.checkDumper.start();
                } catch (Exception e) {
                    LogcatHelper.e("dumper start fail: " + e.toString());
                    e.printStackTrace();
                }
            }
        } else {
            LogcatHelper.e("logger checkDumper, too often");
        }

        String message = "LogcatManager 未调用init，请在init之后调用该方法";
        try {
            // Throwing and catching here hands Log.e an exception that carries the current stack
            // trace along with the message.
            throw new FixDirtyDataContinuation(message);
        } catch (FixDirtyDataContinuation e) {
            Log.e("lib_logger", e.getMessage(), e);
        }
    }
}
