/*
 * Debug switch for test logging whose boolean lives in a static field, loaded from KeyValueStore
 * under KEY_ENABLE_TEST_LOG when the class initialises. setValue updates the field and writes it
 * back under the same key, and getTitle returns the fixed label entry.
 */
package app.debug.nlog;

import com.gardera.quizai.lib_homework.perference.DebugSharePreference;
import com.gardera.quizai.views.StringTextValue;
import com.gardera.quizai.views.LabelText;

import app.storage.KeyValueStore;

public final class TrackingTestSetting extends DebugSettingItem {
    public static final TrackingTestSetting INSTANCE = new TrackingTestSetting(1);
    public static final StringTextValue trackingTestEntry = new StringTextValue("埋点测试开关");
    public static boolean enableTestLog = KeyValueStore.getBoolean(DebugSharePreference.KEY_ENABLE_TEST_LOG);

    public TrackingTestSetting(int i) {
        super(i);
    }

    @Override
    public Object getValue() {
        return Boolean.valueOf(enableTestLog);
    }

    @Override
    public void setValue(Object obj) {
        // A null or non-Boolean argument throws here, before the field or the store changes.
        enableTestLog = ((Boolean) obj).booleanValue();
        KeyValueStore.putBoolean(DebugSharePreference.KEY_ENABLE_TEST_LOG, enableTestLog);
    }

    @Override
    public LabelText getTitle() {
        return trackingTestEntry;
    }
}
