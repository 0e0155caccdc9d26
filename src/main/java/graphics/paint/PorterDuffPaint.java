/*
 * Paint subclass that can start with anti-aliasing and a Porter-Duff transfer mode, and that
 * ignores calls to change text locales.
 */
package graphics.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class PorterDuffPaint extends Paint {
    public PorterDuffPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setTextLocales(LocaleList localist) {
    }

    public PorterDuffPaint() {
    }

    public PorterDuffPaint(int flags) {
        super(flags);
    }
}
