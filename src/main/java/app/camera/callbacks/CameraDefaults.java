/*
 * Holds two static flags and one shared ChatFlowCoroutine whose active flag starts false.
 */
package app.camera.callbacks;

public abstract class CameraDefaults {
    public static boolean enabled;
    public static boolean flipped;
    public static final ChatFlowCoroutine instance;

    static {
        ChatFlowCoroutine defaults = new ChatFlowCoroutine();
        defaults.active = false;
        instance = defaults;
    }
}
