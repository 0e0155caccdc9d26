package app.webview;

import hybrid.HybridController;

public interface WebPresenter {

    /**
     * Binds this presenter to its host controller.
     *
     * @param controller the host controller
     */
    void bind(HybridController controller);

    /**
     * Called after bind; the base implementation does nothing.
     */
    void init();
}
