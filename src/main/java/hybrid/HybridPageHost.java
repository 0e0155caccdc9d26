package hybrid;

/**
 * The page that hosts a hybrid web view and listens to its state.
 */
public interface HybridPageHost {
}
