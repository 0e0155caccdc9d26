/*
 * Handles title bar clicks for a HybridWebFragment and acts only on the back button. A back press
 * is ignored until the fragment has a controller; after that, it goes to the holder's back
 * presenter, which is created on first use.
 */
package web.hybrid;

import app.webview.BackHandler;
import app.webview.BaseWebPresenter;
import app.webview.PlainWebPresenter;
import hybrid.HybridController;
import presenter.PresenterHolder;
import titlebar.TitleBarClickListener;

public final class InitTriggerListener implements TitleBarClickListener {
    public final HybridWebFragment host;

    public InitTriggerListener(HybridWebFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onTitleBarClick(int id) {
        // Other title bar ids are ignored.
        if (id == TitleBarClickListener.BACK) {
            HybridController controller = host.controller;
            if (controller != null) {
                PresenterHolder holder = controller.getResourceCache();
                // the back presenter is created and attached on first use
                if ((BaseWebPresenter) holder.backPresenter == null) {
                    // Assigned inside the expression so the holder keeps the presenter. It is then
                    // bound to the controller that initViews stored in the holder, before init
                    // runs.
                    BaseWebPresenter created = (BaseWebPresenter) (holder.backPresenter = holder.createBackPresenter());
                    HybridController owner = (HybridController) holder.controller;
                    PlainWebPresenter plain = (PlainWebPresenter) created;
                    plain.bind(owner);
                    plain.init();
                }
                ((BackHandler) holder.backPresenter).onBack();
            }
        }
    }
}
