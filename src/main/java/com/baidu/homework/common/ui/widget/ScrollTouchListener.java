/*
 * Adds nested vertical scrolling to a hybrid WebView by overriding the scroll, over-scroll and
 * touch callbacks of HybridCallbackClient. The mode fixed at construction picks the behaviour:
 * touch handling is custom only for mode 1, and over-scroll does extra work in any mode other than
 * 0. In mode 1 each event reads and updates touch state kept on the NestedHybridWebView:
 * positions, active pointer, nested offset, consumed and offset arrays, and velocity tracker. DOWN
 * starts a vertical nested scroll. MOVE offers the distance to the nested parent before and after
 * the WebView scrolls. UP or CANCEL ends the scroll, and UP may dispatch a fling.
 */
package com.baidu.homework.common.ui.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import hybrid.HybridCallbackClient;
import app.device2.DeviceUtils;
import com.gardera.quizai.views.webview.NestedHybridWebView;

public final class ScrollTouchListener extends HybridCallbackClient {
    /**
     * Non-zero values make the over-scroll path cast hybridWebView to NestedHybridWebView, and 1
     * makes the touch path do so too, so in those modes the view must be that subclass or a
     * ClassCastException follows.
     */
    public final int mode;
    public final HybridWebView hybridWebView;

    public ScrollTouchListener(HybridWebView hybridWebView, int i) {
        super(hybridWebView);
        this.mode = i;
        this.hybridWebView = hybridWebView;
    }

    /**
     * Every mode forwards scroll changes to the superclass unchanged.
     */
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt, View scrollView) {
        switch (this.mode) {
            case 0:
                super.onScrollChanged(l, t, oldl, oldt, scrollView);
                this.hybridWebView.getClass();
                return;
            default:
                super.onScrollChanged(l, t, oldl, oldt, scrollView);
        }
    }

    @Override
    public final void onOverScrolled(int l, int t, boolean heightChange, boolean heightZoom, View scrollView) {
        HybridWebView hybridWebView = this.hybridWebView;
        switch (this.mode) {
            case 0:
                super.onOverScrolled(l, t, heightChange, heightZoom, scrollView);
                hybridWebView.getClass();
                return;
            default:
                super.onOverScrolled(l, t, heightChange, heightZoom, scrollView);
                if (heightChange) {
                    NestedHybridWebView webViewParent = (NestedHybridWebView) hybridWebView;
                    int defaultFlags = NestedHybridWebView.DEFAULT_FLAGS;
                    webViewParent.getClass();
                    // Runs only when the height changed and findScrollParent returns a parent.
                    if (NestedHybridWebView.findScrollParent(webViewParent) != null) {
                        DeviceUtils.initCore();
                    }
                }
                int defaultFlags = NestedHybridWebView.DEFAULT_FLAGS;
                if (t > 3) {
                    ((NestedHybridWebView) hybridWebView).getClass();
                    return;
                }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent, View scrollView) {
        switch (this.mode) {
            case 1:
                // Mode 1 keeps its per-gesture state on the view itself, so consecutive events of
                // one gesture share it.
                NestedHybridWebView webViewParent = (NestedHybridWebView)this.hybridWebView;
                webViewParent.getClass();
                int action;
                boolean needSuperTouchEvent = false;
                // The copy is taken before motionEvent is shifted, then offset by the accumulated
                // nested offset so the velocity tracker sees positions as if the view had not
                // moved; it is recycled at the end of every path in this branch.
                MotionEvent copyEvent = MotionEvent.obtain(motionEvent);
                action = motionEvent.getActionMasked();
                // ACTION_DOWN (0) resets the accumulated nested offset for a new gesture; below, 1
                // is UP, 2 is MOVE and 3 is CANCEL.
                if (action == 0) {
                    webViewParent.nestedYOffset = 0;
                }
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            // Pointer recorded at DOWN; an index of -1 means it is not in this
                            // event, and the move is skipped apart from velocity tracking.
                            int activePointerIndex = motionEvent.findPointerIndex(webViewParent.activePointerId);
                            if (activePointerIndex != -1) {
                                int y = (int) motionEvent.getY(activePointerIndex);
                                int x = (int) motionEvent.getX(activePointerIndex);

                                copyEvent.offsetLocation(0.0f, (float) webViewParent.nestedYOffset);
                                int deltaY = webViewParent.lastMotionY - y;
                                // initialMotionY holds the x from the previous move, set below, so
                                // absDy is horizontal travel and dy vertical travel. The parent is
                                // offered a pre-scroll only when vertical travel is larger, e.g.
                                // dx 3 against dy 10.
                                int absDy = Math.abs(webViewParent.initialMotionY - x);
                                int dy = Math.abs(deltaY);
                                int[] scrollConsumed = webViewParent.scrollConsumed;
                                if (absDy < dy) {
                                    int[] scrollOffset = webViewParent.scrollOffset;
                                    // When the parent takes part of the distance, the event and
                                    // the copy are shifted back by that amount and it is added to
                                    // the nested offset, so the WebView sees only what remains.
                                    if (webViewParent.dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                                        deltaY -= scrollOffset[1];
                                        motionEvent.offsetLocation(0.0f, (float) (-scrollConsumed[1]));
                                        copyEvent.offsetLocation(0.0f, (float) (-scrollConsumed[1]));
                                        webViewParent.nestedYOffset += scrollConsumed[1];
                                    }
                                }

                                webViewParent.initialMotionY = x;
                                // Stored net of what the parent consumed, so the next delta is
                                // measured from where the content now is.
                                webViewParent.lastMotionY = y - scrollConsumed[1];

                                // True when the parent consumed nothing in the pre-scroll;
                                // scrollConsumed is then reused by dispatchNestedScroll below.
                                boolean needConsume = scrollConsumed[1] == 0;
                                boolean needRemainConsume = false;
                                // Splits the delta into what the WebView scrolls itself and a
                                // leftover for the parent. Example: scrollY 100, delta 50, range
                                // 120 gives 150, so deltaY becomes 20 and 30 is left over. A sum
                                // below zero sets deltaY to scrollY and keeps the negative sum as
                                // leftover, and a sum inside the range leaves nothing over.
                                int remainDY = webViewParent.getScrollY() + deltaY;
                                if (remainDY < 0) {
                                    deltaY = webViewParent.getScrollY();
                                } else if (remainDY > NestedHybridWebView.verticalScrollRange(webViewParent)) {
                                    int remain = remainDY - NestedHybridWebView.verticalScrollRange(webViewParent);
                                    deltaY = NestedHybridWebView.verticalScrollRange(webViewParent) - webViewParent.getScrollY();
                                    remainDY = remain;
                                } else {
                                    remainDY = 0;
                                }
                                // If the parent takes the leftover, the copy, the nested offset
                                // and lastMotionY are all adjusted by what it consumed.
                                if (webViewParent.dispatchNestedScroll(0, deltaY, 0, remainDY, scrollConsumed)) {
                                    copyEvent.offsetLocation(0.0f, (float) scrollConsumed[1]);
                                    webViewParent.nestedYOffset += scrollConsumed[1];
                                    webViewParent.lastMotionY -= scrollConsumed[1];
                                }
                                if (scrollConsumed[1] == 0) {
                                    needRemainConsume = true;
                                }
                                // Both branches pass the event to the WebView; the parent is told
                                // to stop intercepting only when it consumed something in either
                                // nested step.
                                if (needConsume & needRemainConsume) {
                                    needSuperTouchEvent = super.onTouchEvent(motionEvent, scrollView);
                                } else {
                                    ViewParent viewParent = webViewParent.getParent();
                                    if (viewParent != null) {
                                        viewParent.requestDisallowInterceptTouchEvent(true);
                                    }
                                    needSuperTouchEvent = super.onTouchEvent(motionEvent, scrollView);
                                }
                            }
                        } else if (action == 3) {
                            // CANCEL clears the pointer, stops the nested scroll and releases the
                            // tracker without passing the event on, and reports it as handled.
                            webViewParent.activePointerId = -1;
                            webViewParent.stopNestedScroll();
                            VelocityTracker velocityTracker = webViewParent.velocityTracker;
                            if (velocityTracker != null) {
                                velocityTracker.recycle();
                                webViewParent.velocityTracker = null;
                            }
                            webViewParent.initialMotionY = 0;
                            needSuperTouchEvent = true;
                        }
                    } else {
                        // An UP after the parent has moved the content by less than touchSlop
                        // reaches the WebView as is; beyond that it is delivered as a CANCEL (3)
                        // instead.
                        if (Math.abs(webViewParent.nestedYOffset) < webViewParent.touchSlop) {
                            needSuperTouchEvent = super.onTouchEvent(motionEvent, scrollView);
                        } else {
                            motionEvent.setAction(3);
                            needSuperTouchEvent = super.onTouchEvent(motionEvent, scrollView);

                        }
                        VelocityTracker velocityTracker = webViewParent.velocityTracker;
                        if (velocityTracker != null) {
                            // Velocity in pixels per second, capped at maximumFlingVelocity. Only
                            // a speed above minimumFlingVelocity is dispatched, negated to turn
                            // finger velocity into scroll direction.
                            velocityTracker.computeCurrentVelocity(1000, (float) webViewParent.maximumFlingVelocity);
                            int velocityY = (int) velocityTracker.getYVelocity(webViewParent.activePointerId);
                            if (Math.abs(velocityY) > webViewParent.minimumFlingVelocity) {
                                webViewParent.dispatchVerticalFling(-velocityY);
                            }
                        }
                        // Cleared only after the fling, because reading the velocity needs the
                        // pointer id.
                        webViewParent.activePointerId = -1;
                        webViewParent.stopNestedScroll();
                        VelocityTracker vt = webViewParent.velocityTracker;
                        if (vt != null) {
                            vt.recycle();
                            webViewParent.velocityTracker = null;
                        }
                        webViewParent.initialMotionY = 0;
                    }
                } else {
                    // DOWN records the start y and pointer id, gets or clears the tracker, and
                    // begins a vertical nested scroll (2 is the vertical axis). It then asks the
                    // nearest scroll parent not to intercept the rest of the gesture.
                    needSuperTouchEvent = super.onTouchEvent(motionEvent, scrollView);
                    webViewParent.lastMotionY = (int) motionEvent.getY();
                    webViewParent.activePointerId = motionEvent.getPointerId(0);
                    VelocityTracker velocityTracker = webViewParent.velocityTracker;
                    if (velocityTracker == null) {
                        webViewParent.velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    webViewParent.startNestedScroll(2);
                    ViewParent viewParent = NestedHybridWebView.findScrollParent(webViewParent);
                    if (viewParent != null) {
                        viewParent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // The offset copy, not the original, feeds the tracker. After UP or CANCEL the
                // tracker is already null, so nothing is added.
                VelocityTracker scrollViewVt = webViewParent.velocityTracker;
                if (scrollViewVt != null) {
                    scrollViewVt.addMovement(copyEvent);
                }
                copyEvent.recycle();
                return needSuperTouchEvent;
            default:
                // Modes other than 1 forward touches unchanged.
                return super.onTouchEvent(motionEvent, scrollView);
        }
    }
}
