/*
 * Holds an immutable pair of an integer code and a message, both set once in the constructor and
 * read through getters.
 */
package navigation;

public final class StatusMessage {
    public final String message;
    public final int code;

    public StatusMessage(int code, String message) {
        super();
        this.code = code;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getCode() {
        return this.code;
    }
}
