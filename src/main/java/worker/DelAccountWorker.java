package worker;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DelAccountWorker {
    /**
     * Runs background set-up work (e.g. filling the cipher pool) off the calling thread, one task at a time.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
