/*
 * One callback type serves several observers, with caseIndex choosing both the behaviour and the
 * type target is cast to. Case 0 writes a Boolean into a MutableLiveData, 1 handles a config
 * timestamp for MainActivity, 2 schedules pager setup on a SubscribeWebFragment, 3 clears the
 * shared route for a WebFragment, and any other index cancels a CancellableTask. A target that
 * does not match its case fails with ClassCastException when invoke runs.
 */
package app.config

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.subscribe.web.PagerSetupTask
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.subscribe.SubscribeWebFragment
import com.gardera.quizai.ui.web.WebFragment
import com.gardera.quizai.utils.MainThreadPoster
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import startup.configChangeChecker
import startup.MainViewModel
import viewmodel.BaseViewModel
import tasks.CancellableTask
import java.util.Objects

class ObserverCallback(
    val target: Any,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    /**
     * Resets routeLiveData only when the text is non-empty and equals the route's string form;
     * with no activity that form is "null", so the text "null" also matches.
     */
    fun clearSharedTextIfMatches(text: String) {
        val fragment = target as WebFragment
        val activity = fragment.navigationActivity
        Objects.toString(activity?.currentRoute)
        if (text.length > 0) {
            val activity1 = fragment.navigationActivity
            if (activity1?.currentRoute.toString() == text) {
                BaseViewModel.routeLiveData.value = ""
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // 网络连接状态变化
                val result = p1 as Boolean
                Log.e("NetworkObserver", "isConnected $result")
                @Suppress("UNCHECKED_CAST")
                (target as MutableLiveData<Boolean>).value = result
                return
            }
            
            1 -> {
                // 时间戳大于 0 时用当前配置数据重新处理，并把时间戳重置为 0
                val timeStamp = p1 as Long
                if (timeStamp > 0) {
                    val activity = target as MainActivity
                    val viewModel = activity.getViewModel()
                    val configData = activity.getViewModel().initConfigData
                    // The config check runs on the IO dispatcher while the reset below runs at
                    // once, so the emitted 0 is ignored by the greater-than-zero guard.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { configChangeChecker(configData) }
                    MainViewModel.timeStampLiveData.value = 0L
                }
                return
            }
            
            2 -> {
                val result = p1 as Boolean
                (target as SubscribeWebFragment).run {
                    com.tencent.mars.xlog.Log.i("SubscribeWebFragment", "加载订阅页 liveData receive result : $result,isLoadingWaitAllData :$isLoaded")
                    if (result && isLoaded) {
                        // Setup is posted 500 ms later, and only when the result is true and the
                        // fragment reports isLoaded.
                        MainThreadPoster.handler.postDelayed(PagerSetupTask(this, 1), 500L)
                    }
                }
            }
    
            3 ->{
                clearSharedTextIfMatches(p1 as String)
            }
            
            else -> {
                (target as CancellableTask).cancel()
            }
        }
    }
}
