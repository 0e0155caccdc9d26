/*
 * Bundles seven unrelated one-argument callbacks into a single Function1 class and picks the
 * branch by id. Each branch reads p1 as its input and captured as the object it acts on: a JS
 * callback, a reward-video action, a chat fragment, a debug menu handler, an OCR fragment, a
 * continuation or an exception transform. Every branch returns Unit except id 6, which returns a
 * Throwable or null. Any other id throws IllegalArgumentException.
 */
package app.callbacks

import admodel.AdShowingState
import admodel.AdState
import app.binding.BindingUtils
import app.chat.BaseChatFragment
import app.compat.MiscUtils
import app.config.AppPreferences
import app.core.ServiceLocator
import app.debug.nlog.DebugMenuHandler
import app.navigation.NavigationUtils
import app.navigation2.ActionGlobalSecondaryCameraFragment
import app.ocr.RunnableCase
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.R
import com.gardera.quizai.core.hybrid.WatchRewardVideoAction
import com.gardera.quizai.core.user.User
import com.gardera.quizai.data.common.SecondaryCameraDirectionArgs
import com.gardera.quizai.ui.ocr.OcrFragment
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.SingletonTypeY
import com.gardera.quizai.utils.StuckPointUtils
import com.gardera.quizai.utils.ToastHelper
import com.tencent.mars.xlog.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * A function object whose behaviour is selected by [id]; [captured] holds the value
 * the selected behaviour works on.
 */
class MultiCaseFunction(val captured: Any?, val id: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * The constructor does not check id against the types, so an id paired with the wrong captured
     * object or argument type fails at the branch's cast with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val language = p1 as String
                // Builds the reply {errNo: 0, errMsg: "", data: {language: p1}}; errorObj is the
                // whole envelope handed to the callback.
                val resultObj = JSONObject()
                resultObj.put("language", language)
                val errorObj = JSONObject()
                errorObj.put("errNo", 0)
                errorObj.put("errMsg", "")
                errorObj.put("data", resultObj)
                (captured as JsCallback).call(errorObj)
                return Unit
            }
            1 -> {
                val adState = p1 as AdState
                // RewardVideo_Earned takes the else branch. All other states are checked in turn below.
                if (adState != AdState.RewardVideo_Earned) {
                    // The reward branch below sets isPlaying to true, so a close that follows an
                    // earned reward posts true here.
                    if (adState == AdShowingState) {
                        Log.e("WatchRewardVideoAction", "on close")
                        val action = captured as WatchRewardVideoAction
                        action.postRewardResult(action.isPlaying)
                        return Unit
                    }
                    if (adState == AdState.Ad_Load_Fail ||
                        adState == AdState.Ad_Show_Fail ||
                        adState == AdState.Ad_Result_Fail
                    ) {
                        // Each failure state shows the ad-load error toast and then posts a false
                        // result.
                        val msg = BindingUtils.getResourceString(R.string.ad_load_err, ServiceLocator.getAppContext())
                        ToastHelper.showMessage(msg)
                        (captured as WatchRewardVideoAction).postRewardResult(false)
                        return Unit
                    }
                    // Ad_Frequent, Reward_Video_Start and any unlisted state change nothing.
                    if (adState == AdState.Ad_Frequent) {
                        return Unit
                    }
                    if (adState == AdState.Reward_Video_Start) {
                        return Unit
                    }
                } else {
                    Log.e("WatchRewardVideoAction", "on reward")
                    (captured as WatchRewardVideoAction).isPlaying = true
                    val source = SingletonTypeY.seventh
                    val limitData = StuckPointUtils.getStuckLimitData()
                    val oldFreeCount = limitData.freeCountByWatchAd
                    val resourceConfig = AppPreferences.initConfigResponse
                    // The grant is addFreeCnt from the ad incentive config, or 1 when the config
                    // or that section is null; for example, 2 stored plus addFreeCnt 3 gives 5.
                    var addCount = 1
                    if (resourceConfig != null) {
                        val adIncentiveCfg = resourceConfig.adIncentiveCfg
                        if (adIncentiveCfg != null) {
                            addCount = adIncentiveCfg.addFreeCnt
                        }
                    }
                    val newFreeCount = oldFreeCount + addCount
                    limitData.freeCountByWatchAd = newFreeCount
                    // The stuck scene named by SingletonTypeY.seventh is validated before the
                    // increased count is saved back.
                    MiscUtils.validateStuckScene(source)
                    StuckPointUtils.saveStuckLimitData(limitData)
                }
                return Unit
            }
            2 -> {
                // The User value is only type-checked; the branch re-initializes the captured
                // fragment's chat model.
                p1 as User
                val fragment = captured as BaseChatFragment<*>
                fragment.getChatModel().initialize()
                return Unit
            }
            3 -> {
                // True navigates from the debug menu to the secondary camera with direction -2005;
                // false shows a fixed toast.
                if (p1 as Boolean) {
                    val handler = captured as DebugMenuHandler
                    val args = SecondaryCameraDirectionArgs(-2005)
                    NavigationUtils.navigate(handler, ActionGlobalSecondaryCameraFragment(args))
                } else {
                    ToastHelper.showMessage("需要授权访问相机")
                }
                return Unit
            }
            4 -> {
                // Only -1 counts as success. Null or any other status shows the login-required
                // toast and runs RunnableCase(fragment, 1) 1000 ms later through
                // MainThreadPoster.handler.
                val status = p1 as Int?
                if (status == -1) {
                    val fragment = captured as OcrFragment
                    fragment.onLoginSuccess()
                } else {
                    val fragment = captured as OcrFragment
                    val msg = fragment.getString(R.string.settingPage_loginReuired)
                    ToastHelper.showMessage(msg)
                    MainThreadPoster.handler.postDelayed(RunnableCase(fragment, 1), 1000L)
                }
                return Unit
            }
            5 -> {
                // The throwable is ignored, and the captured continuation resumes normally with
                // Unit, never with the error.
                p1 as Throwable
                @Suppress("UNCHECKED_CAST")
                val cont = captured as Continuation<Unit>
                cont.resume(Unit)
                return Unit
            }
            6 -> {
                val currentException = p1 as Throwable
                @Suppress("UNCHECKED_CAST")
                val transform = captured as Function1<Throwable, Throwable>
                // runCatching also turns an exception thrown by transform into a null result.
                val result = runCatching {
                    // For example, IllegalStateException("x") has toString
                    // "java.lang.IllegalStateException: x". A copy whose message is "x" or that
                    // toString is kept, and a copy with "y" yields null.
                    val newException = transform.invoke(currentException)
                    // The copy is only used when it keeps the original message
                    if (currentException.message != newException.message &&
                        newException.message != currentException.toString()
                    ) {
                        null
                    } else {
                        newException
                    }
                }
                return result.getOrNull()
            }
            else -> throw IllegalArgumentException("id $id")
        }
    }
}
