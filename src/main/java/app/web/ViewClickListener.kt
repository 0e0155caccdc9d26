/*
 * Click listener whose type picks both the target's class and the action: type 0 shows loading and
 * reloads the page, and other types page a SubscribeWebFragment's banner back by one.
 */
package app.web

import android.view.View
import com.gardera.quizai.ui.subscribe.SubscribeWebFragment
import qa.ViewState

class ViewClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val d = this.target as LoadingErrorViewController
                d.showView(ViewState.LOADING_VIEW)
                d.webView.reload()
                return
            }
            else -> {
                val d = this.target as SubscribeWebFragment
                val i2 = d.freePageSource
                // Example: a source of 3 becomes 2 and the pager moves to item 2, while sources 0
                // and 1 are left alone.
                if (i2 != 0 && i2 != 1) {
                    d.freePageSource = i2 - 1
                    val viewPager = d.bannerPager
                    viewPager?.setCurrentItem(i2 - 1)
                    return
                }
            }
        }
    }
}
