/*
 * Click listener that reloads the owning SwitchViewPresenter's web view; the owner must already be
 * bound so that webView is set.
 */
package app.webview;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final SwitchViewPresenter owner;

    public ReloadClickListener(SwitchViewPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.webView.reload();
    }
}
