/*
 * Stores and reads string values in a SharedPreferences file named after the current process. Both
 * accessors first call the synchronized initPreference, so callers need no setup step before using
 * them.
 */
package com.syronix.baseutil;

import android.content.SharedPreferences;
import android.text.TextUtils;

import sa.LogoutCoroutine;
import sa.PrefUtil;

import u3.StreamUtils;

public abstract class AntispamUtil {
    private static String sPreferenceName;
    private static String sProcessName;

    private static volatile String sUrl;

    public static synchronized String getCurrentProcessName() {
        initPreference();
        return sProcessName;
    }

    public static final String getString(String key) {
        initPreference();

        SharedPreferences prefs = PrefUtil.getPreferences(new LogoutCoroutine(sPreferenceName));
        // A missing key yields the empty string.
        return prefs.getString(key, "");
    }

    /**
     * Reruns whenever either name is empty; e.g. a process named main gets the file main_antispam,
     * so each process keeps separate values.
     */
    private static synchronized void initPreference() {
        if (TextUtils.isEmpty(sProcessName) || TextUtils.isEmpty(sPreferenceName)) {
            sProcessName = StreamUtils.getProcessName();
            sPreferenceName = sProcessName + "_antispam";
        }
    }

    public static final void setString(String key, String value) {
        initPreference();

        SharedPreferences prefs = PrefUtil.getPreferences(new LogoutCoroutine(sPreferenceName));
        prefs.edit().putString(key, value).apply();
    }

    public static String getUrl() {
        return sUrl;
    }
}
