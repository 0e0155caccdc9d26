/*
 * Static logging helpers. One builds a StringBuilder that starts with a tag prefix, and the other
 * writes text to the error log, cutting long text into pieces. A shared timestamp format, the
 * system line separator and an enabled flag are all set once in the static initializer.
 */
package app.logcat;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class LogUtil {

    public static final boolean enabled;
    public static final SimpleDateFormat dateFormat;
    public static final String lineSeparator;

    public static StringBuilder newPrefixedBuilder(String tag) {
        StringBuilder builder = new StringBuilder();
        // Example: tag "Net" returns a builder holding "Net: ", ready for further appends.
        return builder.append(tag).append(": ");
    }

    /** Logs the text, split into at most 60 chunks of 2000 characters when it is longer. */
    public static void logSplit(String tag, String text) {
        // Null or empty text is dropped without logging anything.
        if (TextUtils.isEmpty(text)) {
            return;
        } else {
            int maxLength = 2000;
            int length = text.length();
            int start = 0;
            // Text of 2000 characters or fewer is logged as a single entry, without the "long log
            // = " prefix.
            if (length > maxLength) {
                int countTimes = 60;
                // countTimes-- > 0 caps the loop at 60 passes, so at most 120000 characters are
                // logged and the rest is dropped. Example: 4500 characters are logged as 0–2000,
                // 2000–4000 and 4000–4500.
                for(int index = start; index < length && countTimes-- > 0; index += maxLength) {
                    String sub;
                    if (length - index > maxLength) {
                        sub = "long log = " + text.substring(index, index + maxLength);
                    } else {
                        sub =  "long log = " + text.substring(index, length);
                    }

                    if (!TextUtils.isEmpty(sub)) {
                        Log.e(tag, sub);
                        dateFormat.format(new Date());
                        "e".toUpperCase();
                        android.os.Process.myPid();
                    }
                }

            } else {
                if (!TextUtils.isEmpty(text)) {
                    Log.e(tag, text);
                    dateFormat.format(new Date());
                    "e".toUpperCase();
                    android.os.Process.myPid();
                }

            }
        }
    }

    static{
        dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
        lineSeparator = System.getProperty("line.separator");
        enabled = true;
    }
}
