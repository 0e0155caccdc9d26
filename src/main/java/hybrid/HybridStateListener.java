/*
 * A HybridPageHost that is also told about state changes as an integer code.
 */
package hybrid;

/**
 * <p> Hybrid状态监听
 */
public interface HybridStateListener extends HybridPageHost {

    void onStatusChanged(int state);
}
