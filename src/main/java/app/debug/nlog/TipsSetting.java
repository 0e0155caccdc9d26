package app.debug.nlog;

import com.baidu.homework.common.net.core.HWNetwork;
import com.gardera.quizai.lib_homework.perference.DebugSharePreference;
import com.gardera.quizai.views.StringTextValue;
import com.gardera.quizai.views.LabelText;

import app.config.AppPreferences;
import app.domain.DomainSwitcher;
import app.prefs.PrefUtil;
import app.util.BitmapDecoder;

public final class TipsSetting extends DebugSettingItem {
    public static final TipsSetting INSTANCE = new TipsSetting(1);
    public static final StringTextValue tipsEntry = BitmapDecoder.toTextValue("");
    public static boolean tipsEnabled = PrefUtil.getBoolean(DebugSharePreference.KEY_TIPS);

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
        tipsEnabled = ((Boolean) obj).booleanValue();
        PrefUtil.putBoolean(DebugSharePreference.KEY_TIPS, tipsEnabled);
        HWNetwork.setEnableTips(tipsEnabled);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        DomainSwitcher.switchDomain(appPreferences.getCurrentBusinessDomain());
    }
}
