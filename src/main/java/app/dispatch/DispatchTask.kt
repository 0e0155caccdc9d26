package app.dispatch

import app.user.UserManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.z_2
import androidx.lifecycle.s0_2
import app.camera.BaseCameraFragment2
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import com.facebook.appevents.o_2
import com.inmobi.media.e2_2
import com.inmobi.media.g2_2
import com.inmobi.media.h8_2
import com.inmobi.media.k2
import com.inmobi.media.l5_2
import com.inmobi.media.m2_2
import com.inmobi.media.n7_2
import com.inmobi.media.n8_2
import com.inmobi.media.n9_2
import com.inmobi.media.o9_2
import com.inmobi.media.q2_2
import com.inmobi.media.r6_2
import com.inmobi.media.t9_2
import com.inmobi.media.u0_2
import com.inmobi.media.u6_2
import com.inmobi.media.ub_2
import com.inmobi.media.v8_2
import com.inmobi.media.w3_2
import com.inmobi.media.x9_2
import com.inmobi.media.y0_2
import com.inmobi.media.ye_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.databinding.FragmentCameraBinding
import com.gardera.quizai.databinding.bindString
import com.gardera.quizai.databinding.setMargins
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.login.LoginFragment
import com.gardera.quizai.utils.KeyboardUtil
import com.gardera.quizai.views.CameraGuideLineView
import com.gardera.quizai.views.dialog.InputDialog
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.AdLoaderCallback
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.network.TpatSender
import context.AppContext
import device.AppInfo
import app.navigation2.ActionGlobalHomeFragment
import app.navigation2.ActionLoginFragment
import app.tasks.Logger2
import app.login.LoginResultListener
import navigation.NavBackStackEntry
import navigation.NavDirections
import screen.DensityUtil
import app.config.ActivityTracker
import java.io.Serializable

/**
 * Runs one deferred call chosen by opcode. The types of first and second must match what that
 * opcode casts them to, or run() throws ClassCastException. Any opcode outside 0..28 goes to the
 * else branch.
 */
class DispatchTask(
    val opcode: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> h8_2.a(first as e2_2, second as h8_2)
            1 -> m2_2.a(first as k2, second as l5_2)
            2 -> n7_2.a(first as n7_2, second as Context)
            3 -> n8_2.a(first as n8_2, second as ye_2)
            4 -> q2_2.a(first as q2_2, second as ViewGroup)
            5 -> r6_2.a(first as r6_2, second as t9_2)
            6 -> u0_2.a(first as u0_2, second as ApplicationExitInfo)
            7 -> u6_2.a(first as u6_2, second as g2_2)
            8 -> ub_2.a(first as ub_2, second as String)
            9 -> v8_2.a(first, second as v8_2)
            10 -> w3_2.a(first as Map<*, *>, second as Context)
            11 -> w3_2.a(first as WindowInsets, second as Context)
            12 -> w3_2.a(first as Int?, second as Context)
            13 -> x9_2.a(first as n9_2, second as o9_2)
            14 -> y0_2.c.a(first as Context, second as y0_2.c)
            15 -> InMobiSdk.c(first as SdkInitializationListener, second as String)
            16 -> (first as NavigationActivity).navigate(second as NavDirections)
            17 -> (first as View).bindString(second as String)
            18 -> { // Places the toast relative to the camera guide frame and shows it
                val view = first as TextView
                val fragment = second as BaseCameraFragment2
                val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                val mCameraView = (fragment.binding as FragmentCameraBinding).cameraActivityGuideLineView
                val cameraSingleManyToast = (fragment.binding as FragmentCameraBinding).cameraSingleManyToast
                Log.e("CameraGuideLineView_toastMarginTop", "getShowToastMarginTop mTop ->${mCameraView.guideTop}")
                // Vertical space left after the guide rect, the status bar and the extra top
                // margin, split between above and below. For example, (2400 - 1200 - 80 - 40) / 2
                // = 540. Integer division drops any odd pixel.
                val screenY: Int = DensityUtil.getDisplayMetrics().heightPixels

                val topheight = mCameraView.rectHeight
                val space: Int = (screenY - topheight - AppInfo.statusBarHeight(
                    AppContext.application.applicationContext,
                ) - mCameraView.extraMarginTop) / 2
                var toastMarginTop = 0
                if (mCameraView.guideRotation == 0f || mCameraView.guideRotation == 180f) {
                    // getHeight() is 0 before the toast has been laid out, so 26 px stands in for
                    // half its height.
                    var toastHeight = (cameraSingleManyToast.getHeight() / 2f).toInt()
                    toastHeight = if (toastHeight != 0) toastHeight else 26
                    Log.e(
                        "CameraGuideLineView_toastMarginTop",
                        "getShowToastMarginTop: tvToast.getHeight() /2   " + cameraSingleManyToast.getHeight() / 2,
                    )
                    // Puts the toast's bottom edge at the guide's midpoint, in coordinates
                    // measured below the status bar. The result is truncated to Int.
                    toastMarginTop =
                        ((mCameraView.guideOffset + CameraGuideLineView.GUIDE_HEIGHT / 2 - AppInfo.statusBarHeight(
                            mCameraView.context,
                        ) - toastHeight).toInt())
                } else if (mCameraView.guideRotation == 90f || mCameraView.guideRotation == 270f) {
                    // When the guide is rotated, half the toast's width is used instead, with the
                    // same fallback of 26 when it is 0.
                    var toastWidth = cameraSingleManyToast.getWidth() / 2
                    toastWidth = if (toastWidth != 0) toastWidth else 26
                    // For example, 1200 / 2 + 540 - 100 = 1040. Any other rotation leaves the
                    // margin at 0.
                    toastMarginTop = topheight / 2 + space - toastWidth
                }

                com.tencent.mars.xlog.Log.d(
                    "BaseCameraFragment",
                    "toastMarginTop:$toastMarginTop, isMainCamera:${fragment.cameraSource == 0}",
                )
                // Mode 217 ignores the computed margin and centres the toast in its parent.
                if (fragment.cameraMode == 217) {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    view.setMargins(0, toastMarginTop, 0, 0)
                }
                // Assigning layoutParams again makes the added rule and margin take effect.
                view.layoutParams = layoutParams
                view.visibility = View.VISIBLE
            }
            19 -> BaseChatFragment.requestMsgContainerHeight(
                first as BaseChatFragment,
                second as (Any?) -> Unit,
            )
            20 -> { // Copies the text of the latest message with the given local id
                val viewModel = first as BaseChatViewModel
                val localId = second as String

                // findLast picks the newest message with this local id. When there is no list or
                // no match, nothing is copied.
                val messageInfo = viewModel.messageManager.messageList?.findLast {
                    it.localId == localId
                }

                messageInfo?.let {
                    // A failed copy is only logged, so it never ends the runnable with an
                    // exception.
                    runCatching {
                        o_2.m(it.copyText)
                    }.onFailure {
                        Logger2.log("handleCopyMessageContent failed: ", it.message, "BaseChatViewModel")
                    }
                }
            }
            21 -> {
                (first as HomeFragment).openRoute(
                    ActionGlobalHomeFragment(
                        HomeDirectionArgs.GoToReading(ojId = second as String),
                    ),
                )
            }
            22 -> { // Result codes: 1 logged in, 3 login already pending, 2 login screen could not be opened
                val callback = first as ((Int, Intent?) -> Unit)
                val loginFrom = second as String
                // Logged-in users get their uid, uname and uss at once. Any missing field is sent
                // as an empty string.
                if (UserManager.isLoggedIn()) {
                    val user = UserManager.user
                    val wrapper = Intent().apply {
                        // The cast selects the Serializable overload of putExtra.
                        putExtra("uid", (user?.uid ?: "") as Serializable)
                        putExtra("uname", user?.uname ?: "")
                        putExtra("uss", user?.uss ?: "")
                    }
                    callback.invoke(1, wrapper)
                } else {
                    // debugMode marks a login flow already in progress, so a second request gets
                    // code 3 instead of opening another login screen.
                    if (LoginFragment.debugMode) {
                        callback.invoke(3, null)
                    } else {
                        // Set before navigating. Every path that fails to open the login screen
                        // clears it again, or later requests would get 3 forever.
                        LoginFragment.debugMode = true
                        val lastActivity = ActivityTracker.getMainActivity() as? NavigationActivity
                        lastActivity?.let {
                            // This check guarantees that the non-null assertion further down
                            // cannot fail.
                            if (it.getCurrentFragment() == null) {
                                LoginFragment.debugMode = false
                                callback.invoke(2, null)
                                return@let
                            }
                            val entry = it.navController?.backQueue?.lastOrNull() as NavBackStackEntry?
                            val savedStateHandle = entry?.savedStateHandleLazy?.value as s0_2?
                            val result = savedStateHandle?.b("LOGIN_NAV_RESULT_KEY")
                            if (result != null) {
                                val owner = it.getCurrentFragment()!!
                                val listener = LoginResultListener(callback, it)
                                // The listener is registered before navigating, so the result
                                // written by the login screen reaches the callback.
                                result.e(owner, z_2(result, listener))
                                KeyboardUtil.hideKeyboard(it)
                                it.navigate(ActionLoginFragment(true, loginFrom))
                            } else {
                                LoginFragment.debugMode = false
                                callback.invoke(2, null)
                            }
                        } ?: run {
                            LoginFragment.debugMode = false
                            callback.invoke(2, null)
                        }
                    }
                }
            }
            23 -> InputDialog.focusInput(first as View, second as InputDialog)
            24 -> `BannerAdImpl$adPlayCallback$1`.e(first as BannerAdImpl, second as VungleError)
            25 -> VungleInitializer.d(first as VungleInitializer, second as InitializationListener)
            26 -> VungleInitializer.c(first as InitializationListener, second as VungleError)
            27 -> BaseAdLoader.a(first as BaseAdLoader, second as AdLoaderCallback)
            28 -> `BaseAdLoader$assetDownloadListener$1`.b(first as BaseAdLoader, second as DownloadRequest)
            else -> TpatSender.a(first as TpatSender, second as String)
        }
    }
}
