/*
 * Keeps a tag and a to-file flag; e writes an error-level Android log line under the tag passed
 * in.
 */
package logwriter;

import android.util.Log;

public class LogWriter {
    public final String tag;
    public final boolean toFile;

    public LogWriter(String tag, boolean toFile) {
        this.tag = tag;
        this.toFile = toFile;
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
