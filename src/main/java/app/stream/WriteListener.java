/*
 * Receives either the first write error or the close of a counting stream.
 */
package app.stream;

public interface WriteListener {
    void onError(final WriteEvent event);

    void onClose(final WriteEvent event);
}
