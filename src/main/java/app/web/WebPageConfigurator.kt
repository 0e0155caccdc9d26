/*
 * Keeps the page URL unchanged as the final URL and reads title bar and transition settings from
 * it after the base parsing.
 */
package app.web

import android.text.TextUtils
import config.HybridConfig

class WebPageConfigurator : HybridConfig() {
    var customAppBar = 0
    var transitionAnimation = 1

    override fun resolveUrl() {
        finalUrl = this.url
    }

    override fun parseParams() {
        super.parseParams()
        if (TextUtils.isEmpty(this.url)) return
        this.url.contains("ZybScreenFull=1")
        // Either ZybHideTitle=1 or hideNativeTitleBar=1 hides the title bar, and without them the
        // earlier value stays.
        if (!this.url.contains("ZybHideTitle=1")) {
            if (this.url.contains("hideNativeTitleBar=1")) this.showTitleBar = false
        } else {
            this.showTitleBar = false
        }
        this.customAppBar = WebHelper.getIntParam(0, this.url, "CustomAppBar")
        this.transitionAnimation = WebHelper.getIntParam(1, this.url, "TransitionAnimation")
    }
}
