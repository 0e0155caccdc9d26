package app.webview;

/**
 * Presenter with only the base binding and an init that does nothing.
 */
public final class PlainWebPresenter extends BaseWebPresenter {
    public PlainWebPresenter() {
        super();
    }
}
