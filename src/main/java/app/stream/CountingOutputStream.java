/*
 * Wraps an output stream, counts the bytes each successful write passes on, and reports the first
 * failure or the close to the listeners in its state. Every override forwards to the delegate, and
 * on IOException it notifies before rethrowing. The shared state lets only one of the error and
 * close notices go out.
 */
package app.stream;

import java.io.IOException;
import java.io.OutputStream;

@SuppressWarnings("all")
public final class CountingOutputStream extends OutputStream {

    public final OutputStream out;
    public final ListenerState state;
    
    public long bytesWritten;

    public CountingOutputStream(final OutputStream out) {
        // Mode 0 takes the default branch: open, with an empty listener list.
        this.state =  new ListenerState(0);  
        this.out = out;
        this.bytesWritten = 0;
    }

    @Override
    public void write(final byte[] b) throws IOException {
        try {
            out.write(b);
            // Counted only after the delegate returns, so a failed write adds nothing.
            bytesWritten += b.length;
        } catch (IOException e) {
            notifyError(e);
            throw e;
        }
    }

    @Override
    public void write(final int b) throws IOException {
        try {
            out.write(b);
            bytesWritten++;
        } catch (IOException e) {
            notifyError(e);
            throw e;
        }
    }

    @Override
    public void write(final byte[] b, final int off, final int len) throws IOException {
        try {
            out.write(b, off, len);
            bytesWritten += len;
        } catch (IOException e) {
            notifyError(e);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            out.flush();
        } catch (IOException e) {
            notifyError(e);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            out.close();
            // Skipped once an error was reported, so listeners never get a close after onError; a
            // failing delegate close is reported as an error instead.
            if (!state.isClosed()) {
                state.notifyClose(new WriteEvent(this, bytesWritten, null));
            }
        } catch (IOException e) {
            notifyError(e);
            throw e;
        }
    }

    public final void notifyError(final IOException e) {
        if (!state.isClosed()) {
            final WriteEvent writeEvent = new WriteEvent(this, bytesWritten, e);
            state.notifyError(writeEvent);
        }
    }
}
