/*
 * Debug setting for one boolean tips switch, kept in a static field that is loaded from
 * KeyValueStore when the class initialises. setValue writes the new value to the field and the
 * store, passes it to HWNetwork, and then reruns DomainSwitcher with the current business domain
 * from AppPreferences.
 */
package app.debug.nlog;

import com.baidu.homework.common.net.core.HWNetwork;
import com.gardera.quizai.lib_homework.perference.DebugSharePreference;
import com.gardera.quizai.views.StringTextValue;
import com.gardera.quizai.views.LabelText;

import app.config.AppPreferences;
import app.domain.DomainSwitcher;
import app.storage.KeyValueStore;

public final class TipsSetting extends DebugSettingItem {
    public static final TipsSetting INSTANCE = new TipsSetting(1);
    public static final StringTextValue tipsEntry = new StringTextValue("");
    public static boolean tipsEnabled = KeyValueStore.getBoolean(DebugSharePreference.KEY_TIPS);

    public TipsSetting(int i) {
        super(i);
    }

    @Override
    public LabelText getTitle() {
        return tipsEntry;
    }

    @Override
    public Object getValue() {
        return Boolean.valueOf(tipsEnabled);
    }

    @Override
    public void setValue(Object obj) {
        // The argument must be a non-null Boolean; anything else throws here, before the store,
        // the network flag or the domain are touched.
        tipsEnabled = ((Boolean) obj).booleanValue();
        KeyValueStore.putBoolean(DebugSharePreference.KEY_TIPS, tipsEnabled);
        HWNetwork.setEnableTips(tipsEnabled);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        DomainSwitcher.switchDomain(appPreferences.getCurrentBusinessDomain());
    }
}
