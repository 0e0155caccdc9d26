/*
 * Supplies the loading and error screens for a hybrid web page and decides which one the view
 * switcher shows. init registers one loading view and a single shared error view under five error
 * states, and wires retry to a reload and close to back navigation. showView keeps the loading
 * animation running only while the loading state is shown.
 */
package app.web

import android.view.View
import com.gardera.quizai.R
import com.gardera.quizai.views.SecureLottieAnimationView
import hybrid.HybridController
import app.webview.SwitchViewPresenter
import qa.ViewState
import app.AppContext
import app.config3.SecureConfig

class LoadingErrorViewController : SwitchViewPresenter() {
    val loadingView: View = View.inflate(AppContext.context, R.layout.qb_loading, null)
    val loadingAnimation: SecureLottieAnimationView = loadingView.findViewById(R.id.ani_web_loading)
    val errorView: View = View.inflate(AppContext.context, R.layout.qb_network_error, null)

    override fun bind(presenter: HybridController) {
        super.bind(presenter)
    }

    override fun showMainView() {
        // When the first URL carries FeEndLoading=1, the current view is left unchanged.
        if (this.webView.getFirstUrl().contains("FeEndLoading=1")) {
            return
        }
        val url = this.webView.getUrl()
        // The error page counts only when the match is past index 0, and it is then shown as the
        // no-network view, while a null URL shows the main view.
        if (url == null || url.indexOf("www.quizhelp.example/error.html", 0, false) <= 0) {
            super.showMainView()
        } else {
            showNoNetworkView()
        }
    }

    override fun showView(viewType: ViewState) {
        super.showView(viewType)
        if (viewType == ViewState.LOADING_VIEW) {
            val g = this.loadingAnimation
            g.setVisibility(View.VISIBLE)
            g.playAnimation()
            return
        }
        // Any state other than loading stops and hides the animation.
        val g2 = this.loadingAnimation
        g2.clearAnimation()
        g2.setVisibility(View.GONE)
    }

    override fun init() {
        super.init()

        // The dark theme gets a black background instead of bd_colour.
        viewSwitcher.backgroundColor =
            AppContext.context.getColor(if (!SecureConfig.nightMode) R.color.bd_colour else android.R.color.black)
        viewSwitcher.addView(loadingView, ViewState.LOADING_VIEW)
        viewSwitcher.addView(errorView, ViewState.ERROR_VIEW)
        viewSwitcher.addView(errorView, ViewState.LOADING_ERROR_RETRY)
        viewSwitcher.addView(errorView, ViewState.NO_NETWORK_VIEW)
        viewSwitcher.addView(errorView, ViewState.EMPTY_VIEW)
        viewSwitcher.addView(errorView, ViewState.CONTENT_DELETED)
        errorView.findViewById<View>(R.id.btn_retry)?.setOnClickListener(ViewClickListener(this, 0))
        errorView.findViewById<View>(R.id.btn_close_error)?.setOnClickListener(BackClickListener(0))
    }
}
