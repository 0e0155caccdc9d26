/*
 * Runnable for SubscribeWebFragment: phase 0 sizes the banner pager and loading bar from its
 * adapter, and any other phase calls openHomeOrSubscribe.
 */
package app.subscribe.web

import com.gardera.quizai.ui.subscribe.SubscribeWebFragment

class PagerSetupTask(
    private val fragment: SubscribeWebFragment,
    private val phase: Int
) : Runnable {
    override fun run() {
        when (phase) {
            0 -> {
                val f = fragment
                val adapterCount = f.bannerPager?.adapter?.itemCount ?: 0
                f.pendingCount = adapterCount - 1
                f.bannerPager?.offscreenPageLimit = adapterCount
                // With 5 pages this gives pendingCount 4, an offscreen limit of 5 and a bar max of
                // 6.
                f.loadingBar?.max = f.pendingCount + 2
            }
            else -> fragment.openHomeOrSubscribe()
        }
    }
}
