package app.web

import android.text.TextUtils
import hm.WebPageParams

class WebPageConfigurator : WebPageParams() {
    var customAppBar = 0
    var transitionAnimation = 1

    override fun resolveUrl() {
        pageUrl = this.inputUrl
    }

    override fun parseParams() {
        super.parseParams()
        // An empty URL keeps customAppBar 0 and transitionAnimation 1.
        if (TextUtils.isEmpty(this.inputUrl)) return
        this.inputUrl.contains("ZybScreenFull=1")
        // ZybHideTitle=1 or hideNativeTitleBar=1 hides the title bar; otherwise showTitleBar keeps
        // the value set by super.parseParams.
        if (!this.inputUrl.contains("ZybHideTitle=1")) {
            if (this.inputUrl.contains("hideNativeTitleBar=1")) this.showTitleBar = false
        } else {
            this.showTitleBar = false
        }
        this.customAppBar = WebHelper.getIntParam(0, this.inputUrl, "CustomAppBar")
        this.transitionAnimation = WebHelper.getIntParam(1, this.inputUrl, "TransitionAnimation")
    }
}
