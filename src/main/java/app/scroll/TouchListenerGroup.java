/*
 * Fans RecyclerView item touch callbacks out to a list of listeners and lets the first listener
 * that intercepts own the rest of the gesture.
 */
package app.scroll;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class TouchListenerGroup implements RecyclerView.OnItemTouchListener {

    public final ArrayList<RecyclerView.OnItemTouchListener> listeners = new ArrayList<>();
    /**
     * Listeners asked during the current gesture that declined, kept in the order they were asked
     * so they can be sent a cancel when another listener takes over.
     */
    public final LinkedHashSet<RecyclerView.OnItemTouchListener> interceptedListeners = new LinkedHashSet<>();
    public RecyclerView.OnItemTouchListener activeListener;

    @Override
    public final void onRequestDisallowInterceptTouchEvent(final boolean b) {
        for (final RecyclerView.OnItemTouchListener e : this.listeners) {
            e.onRequestDisallowInterceptTouchEvent(b);
        }
    }

    @Override
    public final void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        final RecyclerView.OnItemTouchListener activeListener = this.activeListener;
        if (activeListener == null) {
            return;
        }
        activeListener.onTouchEvent(recyclerView, motionEvent);
        final int action = motionEvent.getAction();
        // Actions 1 and 3 are MotionEvent ACTION_UP and ACTION_CANCEL; either ends the gesture, so
        // a listener must intercept again before it gets more touch events.
        if (action == 3 || action == 1) {
            this.activeListener = null;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        for (final RecyclerView.OnItemTouchListener next : this.listeners) {
            final boolean onInterceptTouchEvent = next.onInterceptTouchEvent(recyclerView, motionEvent);
            final LinkedHashSet<RecyclerView.OnItemTouchListener> interceptedListeners = this.interceptedListeners;
            // On a cancel every listener is still asked, but its answer is ignored and it leaves
            // the declined set, so the method returns false.
            if (action == 3) {
                interceptedListeners.remove(next);
            } else if (onInterceptTouchEvent) {
                interceptedListeners.remove(next);
                // The event is briefly rewritten as a cancel so listeners that declined earlier
                // see the gesture end, then its action is restored before RecyclerView uses it.
                motionEvent.setAction(3);
                final Iterator<RecyclerView.OnItemTouchListener> iterator2 = interceptedListeners.iterator();
                while (iterator2.hasNext()) {
                    iterator2.next().onInterceptTouchEvent(recyclerView, motionEvent);
                }
                motionEvent.setAction(action);
                interceptedListeners.clear();
                this.activeListener = next;
                return true;
            } else {
                interceptedListeners.add(next);
            }
        }
        return false;
    }
}
