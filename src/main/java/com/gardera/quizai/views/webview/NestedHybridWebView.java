/*
 * Hybrid web view that takes part in AndroidX nested scrolling as a child and, through the
 * onNested callbacks, as a relay for nested scrolling descendants. Child-side calls go to a
 * NestedScrollingChildHelper with the touch type, while axes accepted from descendants are kept by
 * a NestedScrollingParentHelper. Scroll a descendant leaves unconsumed is applied to this view
 * first and the remainder is passed upward; flings are offered to ancestors rather than run here.
 * It also remembers the first non-empty URL given to loadUrl.
 */
package com.gardera.quizai.views.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.syronix.widget.CacheHybridWebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParentHelper;

import worker.ChatFlowCoroutine;

import com.baidu.homework.common.ui.widget.ScrollTouchListener;

import hybrid.HybridCallbackClient;

public class NestedHybridWebView extends CacheHybridWebView implements NestedScrollingChild {
    public static final int DEFAULT_FLAGS;
    public int initialMotionY;
    public String inputUrl;
    public int lastMotionY;
    public final NestedScrollingChildHelper childHelper;
    /**
     * The fling velocity bounds and touch slop are density-scaled pixel values read once from
     * ViewConfiguration in the constructor.
     */
    public final int maximumFlingVelocity;
    public final int minimumFlingVelocity;
    public final NestedScrollingParentHelper nestedScrollParentHelper;
    public int nestedYOffset;
    public final int[] scrollConsumed;
    public final int[] scrollOffset;
    public int activePointerId;
    public final int touchSlop;
    public VelocityTracker velocityTracker;

    static {
        DEFAULT_FLAGS = 0;
    }

    public NestedHybridWebView(final Context context) {
        this(context, null);
    }

    public NestedHybridWebView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedHybridWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scrollConsumed = new int[2];
        this.scrollOffset = new int[2];
        // -1 marks that no pointer is being tracked yet.
        this.activePointerId = -1;
        // Both helpers must exist before setNestedScrollingEnabled below, because this class
        // overrides it to delegate to childHelper; moving that call earlier would dereference a
        // null field.
        this.nestedScrollParentHelper = new NestedScrollingParentHelper(this);
        this.childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        this.minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Offers a vertical fling to nested scrolling ancestors without flinging this view itself. If
     * no ancestor claims it in the pre-fling pass, it is dispatched with a consumed flag that is
     * true only when both direction tests hold; at scrollY 0 with velocityY -500 the first test
     * fails, so ancestors are told the fling was not consumed.
     */
    public final void dispatchVerticalFling(final int velocityY) {
        final int scrollY = this.getScrollY();
        final boolean canScrollUp = scrollY > 0 || velocityY > 0;
        final boolean canScrollDown = scrollY < this.computeVerticalScrollRange() || velocityY < 0;
        final boolean b = !this.dispatchNestedPreFling(0.0f, velocityY);
        final boolean b2 = canScrollUp && canScrollDown;
        if (b) {
            this.dispatchNestedFling(0.0f, velocityY, b2);
        }
    }

    @Override
    public final boolean dispatchNestedFling(final float n, final float n2, final boolean b) {
        return this.childHelper.dispatchNestedFling(n, n2, b);
    }

    @Override
    public final boolean dispatchNestedPreFling(final float n, final float n2) {
        return this.childHelper.dispatchNestedPreFling(n, n2);
    }

    /**
     * Type 0 here and in the other helper calls is the touch type, so only touch-driven nested
     * scrolling is tracked.
     */
    @Override
    public final boolean dispatchNestedPreScroll(final int n, final int n2, final int[] array, final int[] array2) {
        return this.childHelper.dispatchNestedPreScroll(n, n2, array, array2, 0);
    }

    @Override
    public final boolean dispatchNestedScroll(final int n, final int n2, final int n3, final int n4, final int[] array) {
        return this.childHelper.dispatchNestedScroll(n, n2, n3, n4, array, 0);
    }

    @Override
    public HybridCallbackClient getHybridCallbackClient() {
        return new ScrollTouchListener(this, 1);
    }

    /**
     * Returns the axes recorded in onNestedScrollAccepted, cleared again by onStopNestedScroll.
     */
    @Override
    public int getNestedScrollAxes() {
        return this.nestedScrollParentHelper.getNestedScrollAxes();
    }

    public String getInputUrl() {
        return this.inputUrl;
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return this.childHelper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return this.childHelper.isNestedScrollingEnabled();
    }

    /**
     * Only the first non-empty URL is kept: loading a then b leaves inputUrl as a, while a null or
     * empty first URL is replaced by the next load.
     */
    @Override
    public final void loadUrl(final String inputUrl) {
        if (TextUtils.isEmpty(this.inputUrl)) {
            this.inputUrl = inputUrl;
        }
        super.loadUrl(inputUrl);
    }

    /**
     * When the descendant did not consume the fling, its vertical velocity is relayed up through
     * dispatchVerticalFling and the fling is reported as handled; a consumed fling is left alone.
     */
    @Override
    public final boolean onNestedFling(final View view, final float n, final float n2, final boolean b) {
        if (!b) {
            this.dispatchVerticalFling((int)n2);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onNestedPreFling(final View view, final float n, final float n2) {
        return this.dispatchNestedPreFling(n, n2);
    }

    /**
     * The descendant's consumed array is passed through, so whatever ancestors consume is written
     * straight into it.
     */
    @Override
    public final void onNestedPreScroll(final View view, final int n, final int n2, final int[] array) {
        this.dispatchNestedPreScroll(n, n2, array, null);
    }

    /**
     * Applies only the descendant's unconsumed vertical distance to this view, measures how far
     * scrollY really moved, and reports that as consumed with the rest as unconsumed; if 50 px are
     * asked for and the view moves 30, ancestors receive 30 consumed and 20 unconsumed.
     */
    @Override
    public final void onNestedScroll(final View view, final int n, final int n2, final int n3, final int n4) {
        int scrollY = this.getScrollY();
        this.scrollBy(0, n4);
        this.dispatchNestedScroll(0, this.getScrollY() - scrollY, 0, n4 - (this.getScrollY() - scrollY), null);
    }

    /**
     * Accepting a descendant's scroll also starts this view's own nested scroll on the vertical
     * axis, so the relayed onNested calls have an ancestor to reach.
     */
    @Override
    public final void onNestedScrollAccepted(final View view, final View view2, final int n) {
        this.nestedScrollParentHelper.onNestedScrollAccepted(view, view2, n, 0);
        this.startNestedScroll(2);
    }

    /**
     * Accepts only scrolls that include the vertical axis bit 0x2; horizontal-only scrolls are
     * refused.
     */
    @Override
    public final boolean onStartNestedScroll(final View view, final View view2, final int n) {
        return (0x2 & n) != 0x0;
    }

    @Override
    public final void onStopNestedScroll(final View view) {
        // Clears the recorded axes, then ends this view's own nested scroll, closing the chain started in
        // onNestedScrollAccepted.
        this.nestedScrollParentHelper.onStopNestedScroll(view, 0);
        this.stopNestedScroll();
    }

    @Override
    public void setNestedScrollingEnabled(final boolean b) {
        this.childHelper.setNestedScrollingEnabled(b);
    }

    public void setTouchCallback(final ChatFlowCoroutine chatFlowCoroutine) {
    }

    @Override
    public final boolean startNestedScroll(final int n) {
        return this.childHelper.startNestedScroll(n, 0);
    }

    @Override
    public final void stopNestedScroll() {
        this.childHelper.stopNestedScroll(0);
    }

    // Static accessors for the protected scroll range computations.
    public static int verticalScrollRange(final NestedHybridWebView nestedHybridWebView) {
        return nestedHybridWebView.computeVerticalScrollRange();
    }

    public static int horizontalScrollRange(final NestedHybridWebView nestedHybridWebView) {
        return nestedHybridWebView.computeHorizontalScrollRange();
    }

    public static int contentScrollRange(final NestedHybridWebView nestedHybridWebView) {
        return nestedHybridWebView.computeVerticalScrollRange();
    }

    // Walks up the hierarchy until a ViewPager or non-View parent, but returns the direct parent.
    public static ViewParent findScrollParent(final View view) {
        final ViewParent parent = view.getParent();
        if (parent == null) {
            return null;
        }
        if (!(parent instanceof ViewPager) && parent instanceof View) {
            findScrollParent((View) parent);
        }
        return parent;
    }
}
