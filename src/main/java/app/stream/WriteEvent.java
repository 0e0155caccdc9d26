/*
 * Immutable notice holding the source stream, its byte count at that moment, and the error, null
 * for a normal close.
 */
package app.stream;

import java.io.IOException;
import java.util.EventObject;

@SuppressWarnings("all")
public final class WriteEvent extends EventObject {
    public final long bytesWritten;
    public final Exception error;

    public WriteEvent(final Object source, final long bytesWritten, final IOException error) {
        super(source);
        this.bytesWritten = bytesWritten;
        this.error = error;
    }
}
