/*
 * Static table of backoff rows plus public fields for one retry's start, delay, step, attempt
 * count and callback; the class holds data only and runs no logic.
 */
package app.config2;

import app.home.HomeFetchTask;

@SuppressWarnings("all")
public final class BackoffConfig {

    public static final long[][] BACKOFF_STEPS = {
            {1 * 120_000L, 0, 12},
            {2 * 60_000L, 5, 1},
            {4 * 60_000L, 5, 1},
            {8 * 60_000L, 4, 1},
            {16 * 60_000L, 2, 1}
    };
    public long startMillis;
    public HomeFetchTask callback;
    public long delayMillis;
    public int stepIndex;
    public int attemptCount;
    public String tag;
    public int retryLevel;
    
}
