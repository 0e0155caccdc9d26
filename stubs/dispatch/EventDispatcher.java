// Stand-in for the ByteDance WebView monitor's event dispatcher (renamed into this package), which cannot be had here: events are dropped.
package dispatch;

public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Object event) {
    }
}
