/*
 * Checked exception that carries a numeric status code next to its message.
 */
package app.config2;

@SuppressWarnings("all")
public final class StatusException extends Exception {
    public final int code;

    public StatusException(final int code, final String message) {
        super(message);
        this.code = code;
    }
}
