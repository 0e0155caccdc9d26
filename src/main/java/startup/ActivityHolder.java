/*
 * Wraps a single MainActivity reference that is set once at construction and never changes.
 */
package startup;

import com.gardera.quizai.ui.MainActivity;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
