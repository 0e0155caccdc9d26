/*
 * Writes hybrid SDK log messages, tagged "HYBRID_SDK_LOGGER", through the logger held in the
 * shared SDK config. Both public methods look up that logger, build the message and do nothing
 * when the config has no logger. The writer is created lazily and stored on the shared logger, so
 * later calls from either method reuse it.
 */
package com.syronix.hybrid.util;

import android.text.TextUtils;

import hybridsdk.SdkHolder;

import web.WebLogger;

import logwriter.LogWriter;

import app.logcat.LogUtil;

public class HybridLogUtils {

    public static void e(String format, Object... args) {
        WebLogger config = getLogger();
        if (config != null) {
            String msg = genMsg(format, args);
            WebLogger webLogger = config;
            // the writer is created on first use
            if (webLogger.writer == null) {
                webLogger.writer = new LogWriter("HYBRID_SDK_LOGGER", false);
            }
            webLogger.writer.e("HYBRID_SDK_LOGGER", msg);
        }
    }

    public static void w(String format, Object... args) {
        WebLogger config = getLogger();
        if (config != null) {
            String msg = genMsg(format, args);
            WebLogger webLogger = config;
            // the writer is created on first use
            if (webLogger.writer == null) {
                webLogger.writer = new LogWriter("HYBRID_SDK_LOGGER", false);
            }
            // Warnings take only the tag from the writer; the text goes through LogUtil, is
            // skipped unless LogUtil.enabled is set, and an empty message becomes a placeholder
            // text.
            String tag = webLogger.writer.tag;
            StringBuilder builder = LogUtil.newPrefixedBuilder("HYBRID_SDK_LOGGER");
            if (LogUtil.enabled) {
                if (TextUtils.isEmpty(msg)) {
                    msg = "Log with null Object";
                } else if (TextUtils.isEmpty(msg)) {
                    msg = "";
                }
                LogUtil.logSplit(tag, builder.append(msg).append(LogUtil.lineSeparator).toString());
            }
        }
    }

    private static String genMsg(String format, Object... args) {
        String msg = format;
        // Formatting happens only when arguments are given, so e("100%") logs the text as is
        // rather than failing in String.format.
        if (args != null && args.length > 0) {
            msg = String.format(format, args);
        }
        return msg;
    }

    private static WebLogger getLogger() {
        return SdkHolder.INSTANCE.getConfig().logger;
    }
}
