package app.camera.callbacks;

/**
 * The camera defaults switch: while active, the picture size is not held to the size limits.
 */
public final class ChatFlowCoroutine {
    public boolean active;
}
