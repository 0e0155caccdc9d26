/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv): its native library is built for Android devices and does
 * not load on the JVM under Robolectric. Each MMKV id is kept in a SharedPreferences file of the same
 * name, which persists the values as MMKV would.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Values go to an XML file named after the id in the app's shared_prefs folder, not to the
 * returned mmkv directory, and each encode commits to disk synchronously before returning.
 */
public final class MMKV {

    private static Context context;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String[] allKeys() {
        Set<String> keys = prefs.getAll().keySet();
        return keys.isEmpty() ? null : keys.toArray(new String[0]);
    }
}
