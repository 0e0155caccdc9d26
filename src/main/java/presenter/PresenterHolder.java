package presenter;

import app.web.LoadingErrorViewController;
import app.webview.BaseWebPresenter;
import app.webview.DelayedWebPresenter;
import app.webview.PlainWebPresenter;
import app.webview.SwitchViewPresenter;
import hybrid.HybridController;

/**
 * The presenters of one hybrid page, each created on first use and bound to the page's
 * controller.
 */
public class PresenterHolder {
    public final int flags;
    public HybridController controller;
    public BaseWebPresenter pagePresenter;
    public BaseWebPresenter backPresenter;
    public SwitchViewPresenter switchViewPresenter;
    public DelayedWebPresenter auxiliaryPresenter;
    public Object binding;

    public PresenterHolder(int flags) {
        this.flags = flags;
    }

    public BaseWebPresenter createBackPresenter() {
        return new PlainWebPresenter();
    }

    public SwitchViewPresenter getSwitchViewPresenter() {
        if (switchViewPresenter == null) {
            switchViewPresenter = new LoadingErrorViewController();
            switchViewPresenter.bind(controller);
            switchViewPresenter.init();
        }
        return switchViewPresenter;
    }

    /**
     * The presenter that shows the loading, error and content views of the page: the loading
     * animation, and the error view with retry and close.
     */
    public SwitchViewPresenter getStatusView() {
        return getSwitchViewPresenter();
    }

    public DelayedWebPresenter getDelayedPresenter() {
        if (auxiliaryPresenter == null) {
            auxiliaryPresenter = new DelayedWebPresenter();
            auxiliaryPresenter.bind(controller);
        }
        return auxiliaryPresenter;
    }
}
