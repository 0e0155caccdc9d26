/*
 * Routes touch interception and touch handling for one of three fast-scroll containers to that
 * container's static helpers, picking the helper by kind. The three typed constructors set kind to
 * 0, 1 or 2 to match the view, so the cast in each switch succeeds.
 */
package app.scroll;

import android.view.MotionEvent;
import android.view.ViewGroup;

import me.zhanghai.android.fastscroll.FastScrollNestedScrollView;
import me.zhanghai.android.fastscroll.FastScrollScrollView;
import me.zhanghai.android.fastscroll.FastScrollWebView;

import push.PushNotificationHelper;

public final class FastScrollTouchDelegate extends PushNotificationHelper {

    /**
     * Not final: assigning a value that doesn't match view's class makes the next touch call throw
     * ClassCastException; any value other than 0 or 1 takes the web view branch.
     */
    public int kind;
    public final ViewGroup view;

    public FastScrollTouchDelegate(FastScrollNestedScrollView view) {
        this(view, 0);
    }

    public FastScrollTouchDelegate(FastScrollScrollView view) {
        this(view, 1);
    }

    public FastScrollTouchDelegate(FastScrollWebView view) {
        this(view, 2);
    }

    public FastScrollTouchDelegate(ViewGroup view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        return switch (kind) {
            case 0 -> FastScrollNestedScrollView.y((FastScrollNestedScrollView) view, motionEvent);
            case 1 -> FastScrollScrollView.c((FastScrollScrollView) view, motionEvent);
            default -> FastScrollWebView.c((FastScrollWebView) view, motionEvent);
        };
    }

    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        return switch (kind) {
            case 0 -> FastScrollNestedScrollView.z((FastScrollNestedScrollView) view, motionEvent);
            case 1 -> FastScrollScrollView.d((FastScrollScrollView) view, motionEvent);
            default -> FastScrollWebView.d((FastScrollWebView) view, motionEvent);
        };
    }
}
