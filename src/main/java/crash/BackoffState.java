/*
 * Holds a retry count and a delay, starting at zero retries and Integer.MAX_VALUE milliseconds;
 * the copy constructor duplicates both.
 */
package crash;

public final class BackoffState {
    public int retryCount;
    public long delayMillis;

    public BackoffState() {
        this.retryCount = 0;
        this.delayMillis = 2147483647L;
    }

    public BackoffState(BackoffState other) {
        this.retryCount = other.retryCount;
        this.delayMillis = other.delayMillis;
    }
}
