/*
 * Callback that receives a load-complete flag for SubscribeWebFragment, with mode choosing the
 * action. In mode 0 it moves on through openHomeOrSubscribe only when loading is complete, a
 * subscription exists and the fragment reports all data loaded. Any other mode starts the
 * countdown once loading completes. A false flag does nothing in either mode.
 */
package app.subscribe.web

import com.gardera.quizai.ui.subscribe.SubscribeWebFragment
import com.tencent.mars.xlog.Log

class LoadResultHandler(
    private val fragment: SubscribeWebFragment,
    private val mode: Int
) : (Boolean) -> Unit {

    override fun invoke(isLoadComplete: Boolean) {
        when (mode) {
            0 -> {
                val isLoadingWaitAllData = fragment.isAllDataLoaded
                Log.i("MainActivity-SubscribeWebFragment", "拉取网络接口livedata receive result  :${isLoadComplete},isLoadingWaitAllData :${isLoadingWaitAllData}")
                if (isLoadComplete && SubscribeWebFragment.hasSubscription() && fragment.isAllDataLoaded) {
                    Log.i("SubscribeWebFragment", "isvip & isloading,enter next")
                    fragment.openHomeOrSubscribe()
                }
            }
            else -> {
                if (isLoadComplete) {
                    Log.i("SubscribeWebFragment", "不显示引导，加载订阅页 完成！！！ :")
                    SubscribeWebFragment.startCountDown(fragment)
                }
            }
        }
    }
}
