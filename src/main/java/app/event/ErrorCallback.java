/*
 * A single-method callback that receives an Exception when an operation fails.
 */
package app.event;

public interface ErrorCallback {
    void onError(Exception e);
}
