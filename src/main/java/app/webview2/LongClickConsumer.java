/*
 * Consumes every long press by reporting it handled, doing nothing else.
 */
package app.webview2;

import android.view.View;

public final class LongClickConsumer implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(final View view) {
        return true;
    }
}
