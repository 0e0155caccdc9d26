package cipher;

/**
 * The stream cipher of the hidden strings. It is not available here: every use refuses.
 */
public final class UpdateSimpleContinuation {

    public UpdateSimpleContinuation(String key) {
        throw new UnsupportedOperationException("stream cipher not available");
    }

    public void reset() {
        throw new UnsupportedOperationException("stream cipher not available");
    }

    public void process(byte[] in, int length, byte[] out) {
        throw new UnsupportedOperationException("stream cipher not available");
    }
}
