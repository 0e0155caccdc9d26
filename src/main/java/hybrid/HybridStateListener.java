package hybrid;

/**
 * <p> Hybrid状态监听
 */
public interface HybridStateListener extends FixDirtyDataContinuation {

    /**
     * Receives page state changes as an int code.
     */
    void onStatusChanged(int state);
}
