/*
 * Wraps a set of deferred UI and account actions in one Runnable whose run() switches on an
 * integer opcode and casts its two untyped arguments to what that branch needs. The object holds
 * no state beyond the three constructor values, so whatever runs it decides when and on which
 * thread the action happens. The branches cover navigation, toast layout over the camera guide,
 * clipboard copy, keyboard handling and a login request. The login request shares the static
 * LoginFragment.isShowing flag with other code and answers through an Int-and-Intent callback.
 */
package app.dispatch

import app.user.UserManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import app.camera.BaseCameraFragment2
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.R
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.databinding.FragmentCameraBinding
import com.gardera.quizai.databinding.expandTouchArea
import com.gardera.quizai.databinding.setMargins
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.login.LoginFragment
import com.gardera.quizai.utils.KeyboardUtil
import com.gardera.quizai.views.CameraGuideLineView
import app.AppContext
import ga.AppInfo
import app.navigation2.ActionGlobalHomeFragment
import app.navigation2.ActionLoginFragment
import app.tasks.Logger2
import app.login.LoginResultListener
import androidx.navigation.NavDirections
import util.DensityUtil
import app.config.ActivityTracker
import java.io.Serializable

/**
 * Runs one deferred call chosen by opcode. The types of first and second must match what that
 * opcode casts them to, or run() throws ClassCastException. An opcode outside 16..23 does nothing.
 */
class DispatchTask(
    val opcode: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (opcode) {
            16 -> (first as NavigationActivity<*>).navigate(second as NavDirections)
            17 -> expandTouchArea(first as View, second as String)
            18 -> { // Places the toast relative to the camera guide frame and shows it
                val view = first as TextView
                val fragment = second as BaseCameraFragment2
                val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                val mCameraView = (fragment.binding as FragmentCameraBinding).cameraActivityGuideLineView
                val cameraSingleManyToast = (fragment.binding as FragmentCameraBinding).cameraSingleManyToast
                Log.e("CameraGuideLineView_toastMarginTop", "getShowToastMarginTop mTop ->${mCameraView.guideTop}")
                val screenY: Int = DensityUtil.getDisplayMetrics().heightPixels

                val topheight = mCameraView.guideRect.height().toInt()
                // space is half the height left after removing the guide rect, status bar and
                // extra top margin, using integer division; for example a 2000 px screen, 800 px
                // guide, 60 px status bar and 140 extra gives (2000-800-60-140)/2 = 500.
                val space: Int = (screenY - topheight - AppInfo.getStatusBarHeight(
                    AppContext.application.applicationContext,
                ) - mCameraView.extraMarginTop) / 2
                var toastMarginTop = 0
                // Only the four right-angle rotations set a margin, and any other rotation leaves
                // it at 0; portrait uses half the toast height, while 90 and 270 use half its
                // width.
                if (mCameraView.rotation == 0f || mCameraView.rotation == 180f) {
                    var toastHeight = (cameraSingleManyToast.getHeight() / 2f).toInt()
                    // A zero height, as before the toast has been measured, falls back to 26 so
                    // the offset is never zero.
                    toastHeight = if (toastHeight != 0) toastHeight else 26
                    Log.e(
                        "CameraGuideLineView_toastMarginTop",
                        "getShowToastMarginTop: tvToast.getHeight() /2   " + cameraSingleManyToast.getHeight() / 2,
                    )
                    // Centers the toast on the guide's vertical midpoint, measured below the
                    // status bar; with guideTop 300, GUIDE_HEIGHT 400, status bar 60 and
                    // toastHeight 26 this gives 300+200-60-26 = 414, truncated to Int.
                    toastMarginTop =
                        ((mCameraView.guideTop + CameraGuideLineView.GUIDE_HEIGHT / 2 - AppInfo.getStatusBarHeight(
                            mCameraView.context,
                        ) - toastHeight).toInt())
                } else if (mCameraView.rotation == 90f || mCameraView.rotation == 270f) {
                    var toastWidth = cameraSingleManyToast.getWidth() / 2
                    toastWidth = if (toastWidth != 0) toastWidth else 26
                    // With topheight 800, space 500 and toastWidth 26 the margin is 400+500-26 =
                    // 874.
                    toastMarginTop = topheight / 2 + space - toastWidth
                }

                com.tencent.mars.xlog.Log.d(
                    "BaseCameraFragment",
                    "toastMarginTop:$toastMarginTop, isMainCamera:${fragment.cameraSource == 0}",
                )
                // For cameraMode 217 the computed margin is not applied and the toast is centered
                // in its parent instead.
                if (fragment.cameraMode == 217) {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    view.setMargins(0, toastMarginTop, 0, 0)
                }
                // Assigning layoutParams back makes the view request a new layout, so the added
                // rule takes effect.
                view.layoutParams = layoutParams
                view.visibility = View.VISIBLE
            }
            19 -> BaseChatFragment.requestMsgContainerHeight(
                first as BaseChatFragment<*>,
                second as (Int) -> Unit,
            )
            20 -> { // Copies the text of the latest message with the given local id
                val viewModel = first as BaseChatViewModel
                val localId = second as String

                // findLast means that when several messages share a local id, the latest one is
                // copied; a null list or no match copies nothing.
                val messageInfo = viewModel.messageManager.messageList?.findLast {
                    it.localId == localId
                }

                messageInfo?.let {
                    // A missing clipboard service yields null through as? and does nothing, and
                    // any thrown error is only logged, so the caller gets no signal either way.
                    runCatching {
                        (AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                            ?.setPrimaryClip(ClipData.newPlainText(null, it.getCopyText()))
                    }.onFailure {
                        Logger2.log("handleCopyMessageContent failed: ", it.message, "BaseChatViewModel")
                    }
                }
            }
            21 -> {
                (first as HomeFragment).openRoute(
                    ActionGlobalHomeFragment(
                        HomeDirectionArgs.GoToReading(url = second as String),
                    ),
                )
            }
            22 -> { // Result codes: 1 logged in, 3 login already pending, 2 login screen could not be opened
                // The cast to a function type only checks the arity at runtime, so a lambda with
                // other parameter types fails later, when it is invoked.
                val callback = first as ((Int, Intent?) -> Unit)
                val loginFrom = second as String
                if (UserManager.isLoggedIn()) {
                    val user = UserManager.getUser()
                    val wrapper = Intent().apply {
                        // Absent users or fields become empty strings, so the callback always
                        // receives all three extras.
                        putExtra("uid", user?.uid?.toString() ?: "")
                        putExtra("uname", user?.uname ?: "")
                        putExtra("uss", user?.uss ?: "")
                    }
                    callback.invoke(1, wrapper)
                } else {
                    // isShowing marks a login flow already in progress, so a second request gets
                    // code 3 instead of opening another login screen.
                    if (LoginFragment.isShowing) {
                        callback.invoke(3, null)
                    } else {
                        // The flag is set before any navigation attempt, and each failure path
                        // below clears it again; the success path leaves it set.
                        LoginFragment.isShowing = true
                        val lastActivity = ActivityTracker.getMainActivity() as? NavigationActivity<*>
                        lastActivity?.let {
                            if (it.getCurrentFragment() == null) {
                                LoginFragment.isShowing = false
                                callback.invoke(2, null)
                                return@let
                            }
                            // The result is read from the current back stack entry's
                            // SavedStateHandle under this key, so the login screen's answer must
                            // be written to that same entry.
                            val entry = it.navController?.currentBackStackEntry
                            val savedStateHandle: SavedStateHandle? = entry?.savedStateHandle
                            val result = savedStateHandle?.getLiveData<Intent?>("LOGIN_NAV_RESULT_KEY")
                            if (result != null) {
                                val owner = it.getCurrentFragment()!!
                                val listener = LoginResultListener(callback, it)
                                // The observer removes itself before forwarding, so the callback
                                // fires at most once, and it is bound to the current fragment's
                                // lifecycle.
                                result.observe(owner, object : Observer<Intent?> {
                                    override fun onChanged(value: Intent?) {
                                        result.removeObserver(this)
                                        listener.onChanged(value)
                                    }
                                })
                                KeyboardUtil.hideKeyboard(it)
                                // Navigation happens only after the observer is registered, so a
                                // result written on return cannot arrive before anyone is
                                // listening.
                                it.navigate(ActionLoginFragment(true, loginFrom))
                            } else {
                                LoginFragment.isShowing = false
                                callback.invoke(2, null)
                            }
                        } ?: run {
                            LoginFragment.isShowing = false
                            callback.invoke(2, null)
                        }
                    }
                }
            }
            23 -> { // Shows the keyboard for the input dialog's view and focuses its text field
                val view = first as View
                KeyboardUtil.showKeyboard(view)
                // The safe call means a view without et_input still gets the keyboard shown but
                // nothing takes focus.
                view.findViewById<EditText>(R.id.et_input)?.requestFocus()
            }
        }
    }
}
