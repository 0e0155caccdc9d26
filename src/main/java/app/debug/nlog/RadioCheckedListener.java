/*
 * Handles a checked change in a radio group by turning the checked button's id into a numeric ads
 * debug platform code. It saves the code in AppPreferences, marks it as changed and notifies the
 * shared AdDebugItem of two property changes.
 */
package app.debug.nlog;

import android.widget.RadioGroup;

import com.gardera.quizai.databinding.ObservableRvItem;

import app.config.AppPreferences;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2;
        // Five known button ids map to fixed codes; any other id, including the -1 of a cleared
        // group, falls back to 2.
        switch (i) {
            case 2131361794:
                i2 = 5;
                break;
            case 2131361799:
                i2 = 3;
                break;
            case 2131361819:
                i2 = 1;
                break;
            case 2131361820:
                i2 = 6;
                break;
            case 2131361829:
                i2 = 13;
                break;
            default:
                i2 = 2;
                break;
        }
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.setAdsDebugPlatform(i2);
        ObservableRvItem observableItem = AdDebugItem.Companion.getInstance();
        // The changed flag is set before the notifications go out, so an observer that reads it
        // while being notified already sees true.
        appPreferences.setAdsDebugPlatformChanged(true);
        observableItem.notifyPropertyChanged(4);
        observableItem.notifyPropertyChanged(2);
    }
}
