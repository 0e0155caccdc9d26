/*
 * Cache dispatcher thread: it takes requests from queue n one at a time, drops canceled ones, and
 * either moves each to queue u for the network or answers it from the entry found in v, posting
 * results through w. Stopping goes through a(), which sets x and then interrupts the thread. Only
 * an interrupt with x already set ends the loop; any other interrupt is ignored and the loop
 * resumes.
 */
package com.android.volley;

import java.lang.reflect.InvocationHandler;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

import delivery.HandlerDelivery;

public final class h_2 extends Thread {
    public static final boolean y = i0_2.a;
    public final BlockingQueue n;
    public final f_2 v;
    public final c0_2 w;
    public final BlockingQueue u;
    /**
     * Volatile, so the flag written by a() on another thread is seen by the interrupted loop.
     */
    public volatile boolean x = false;

    public h_2(PriorityBlockingQueue cacheQueue, PriorityBlockingQueue networkQueue, f_2 cache, c0_2 delivery) {
        this.n = cacheQueue;
        this.u = networkQueue;
        this.v = cache;
        this.w = delivery;
    }

    public final void a() {
        // x must be set before the interrupt, because the interrupted take checks it at once.
        this.x = true;
        interrupt();
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        if (y) {
            i0_2.e("start new dispatcher");
        }
        android.os.Process.setThreadPriority(10);
        // v is initialized on this thread before the first take.
        this.v.initialize();
        while (true) {
            try {
                u_2 request = (u_2) this.n.take();
                request.prepareUrl();
                request.addMarker("cache-queue-take");
                if (request.isCanceled()) {
                    request.finish("cache-discard-canceled");
                } else {
                    boolean skipCache = false;
                    if (request instanceof InvocationHandler) {
                        try {
                            // Requests that are InvocationHandlers get two reflective hooks,
                            // called with a null Method. A true result from checkStoreFile moves
                            // straight to the next request, with no lookup and no network
                            // queueing.
                            Object stored = ((InvocationHandler) request).invoke(request, null, new Object[]{"checkStoreFile", this.w});
                            if (stored instanceof Boolean && ((Boolean) stored).booleanValue()) {
                                continue;
                            }
                        } catch (Throwable th) {
                            // A hook failure only prints a stack trace; the request then continues
                            // on the normal path.
                            th.printStackTrace();
                        }
                        try {
                            Object invoke = ((InvocationHandler) request).invoke(request, null, new Object[]{"shouldSkipCache"});
                            if (invoke instanceof Boolean) {
                                skipCache = ((Boolean) invoke).booleanValue();
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    e_2 entry = this.v.get(request.getCacheKey());
                    // A missing entry, or skipCache set by the hook, sends the request to the
                    // network queue.
                    if (entry == null || skipCache) {
                        request.addMarker("cache-miss");
                        this.u.put(request);
                    } else if (entry.d < System.currentTimeMillis()) {
                        request.addMarker("cache-hit-expired");
                        request.setCacheEntry(entry);
                        this.u.put(request);
                    } else {
                        request.addMarker("cache-hit");
                        z_2 response = request.parseNetworkResponse(new p_2(entry.a, entry.f));
                        request.addMarker("cache-hit-parsed");
                        // When entry.a() is true, the cached response is still posted, marked d =
                        // true, together with a g_2 job 0 that puts the request back on network
                        // queue u.
                        if (!entry.a()) {
                            ((HandlerDelivery) this.w).postResponse(request, response, null);
                        } else {
                            request.addMarker("cache-hit-refresh-needed");
                            request.setCacheEntry(entry);
                            response.d = true;
                            ((HandlerDelivery) this.w).postResponse(request, response, new g_2(0, this, request));
                        }
                    }
                }
            } catch (InterruptedException unused) {
                if (this.x) {
                    return;
                }
            }
        }
    }
}
