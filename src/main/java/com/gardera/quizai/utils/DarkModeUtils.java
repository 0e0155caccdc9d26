/*
 * Reports whether the app is shown in night mode by reading the UI mode of a tracked activity, and
 * stores the answer in SecureConfig.nightMode as a side effect. It also holds a shared list of the
 * codes 1, 2 and -1.
 */
package com.gardera.quizai.utils;

import android.app.Activity;
import android.content.Context;

import app.config.ActivityTracker;
import app.config3.SecureConfig;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public abstract class DarkModeUtils {
    public static final ArrayList validCodes;

    static {
        ArrayList arrayListOf;
        arrayListOf = CollectionsKt.arrayListOf(new Integer[] { 1, 2, -1 });
        validCodes = arrayListOf;
    }

    public static final boolean isNightMode() {
        ActivityTracker tracker = ActivityTracker.INSTANCE;
        Activity mainActivity = ActivityTracker.getMainActivity();
        Activity resumedActivity = ActivityTracker.getResumedActivity();
        Objects.toString(mainActivity);
        Objects.toString(resumedActivity);

        // Fall back to the resumed activity when no main activity is tracked.
        Context context = ActivityTracker.getMainActivity();
        if (context == null) {
            context = ActivityTracker.getResumedActivity();
        }
        boolean nightMode = false;
        if (context != null) {
            // 0x30 masks the night bits of uiMode and 32 means night: uiMode 0x21 gives 0x20 = 32,
            // so true, while 0x11 gives 16, so false.
            if ((context.getResources().getConfiguration().uiMode & 0x30) == 32) {
                nightMode = true;
            }
            // With no tracked activity the stored flag keeps its old value and false is returned.
            SecureConfig.nightMode = nightMode;
        }
        return nightMode;
    }
}
