/*
 * Setting entry that supplies only a title: getValue always returns null and setValue ignores its
 * argument, so nothing is stored.
 */
package app.debug.nlog;

import com.gardera.quizai.views.StringTextValue;
import com.gardera.quizai.views.LabelText;

public final class TrackingSetting extends SettingProperty {
    public static final TrackingSetting INSTANCE = new TrackingSetting();
    public static final StringTextValue trackingEntry = new StringTextValue("");

    @Override
    public LabelText getTitle() {
        return trackingEntry;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object obj) {
    }
}
