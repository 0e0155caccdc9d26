package app.camera3;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks the first preview frames after a start for a black or missing picture and reports what
 * it finds to its listener.
 */
public class ScannerSession {
    /** Told of a black (1) or missing (-3) preview, with a note. */
    public interface Listener {
        void onPreviewError(int code, String message);
    }

    public Listener listener;
    public Handler handler;
    public final AtomicInteger blackCount = new AtomicInteger(0);
    public final AtomicInteger noDataCount = new AtomicInteger(0);

    public void reportError(int code, String message) {
        Listener current = listener;
        if (current != null) {
            current.onPreviewError(code, message);
        }
    }
}
