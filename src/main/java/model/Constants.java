package model;

public interface Constants {
    SessionState STATE1 = SessionState.DEFAULT;

    /**
     * Touches SessionState and SharedState so both classes are initialized.
     */
    static void init() {
        SessionState.ensureInitialized();
        // reading the field loads SharedState
        SharedState state = SharedState.DEFAULT;
    }
}
