/*
 * Runs one of several deferred UI or lifecycle tasks, chosen by an integer code, for ads, a
 * JavaScript bridge, camera, chat, points, OCR, subscription and banner screens. Each instance
 * pairs one target with one code, and nothing is shared between instances. The tasks mostly hide
 * views, wire up views after inflation, or stop work and show a dialog.
 */
package app.dispatch

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.AppContext
import app.camera.LiveDataFunctionObserver
import app.camera.ViewStubInflateListener
import app.chat.MainChatFragment
import app.config.AppPreferences
import app.subscribe.web.SubscribeViewModel
import app.tasks.TaggedRunnable
import app.user.UserManager
import util.DensityUtil
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.core.ad.AdController
import com.gardera.quizai.databinding.FragmentCameraBinding
import com.gardera.quizai.databinding.FragmentMineForPointsBinding
import com.gardera.quizai.databinding.FragmentOcrBinding
import com.gardera.quizai.databinding.bindRecyclerView
import com.gardera.quizai.ui.camera.SecondaryCameraFragment
import com.gardera.quizai.ui.mine.MineFragment4Points
import com.gardera.quizai.ui.ocr.OcrFragment
import com.gardera.quizai.views.ResPosBannerView
import com.tencent.mars.xlog.Log
import syrania.MineLambda
import syrania.SubscribeItem
import org.json.JSONObject

/**
 * kind selects the action and fixes the runtime type of target; a mismatch throws
 * ClassCastException when run. A kind outside 14 to 23 does nothing.
 */
class RunnableDispatcher(val target: Any, val kind: Int) : Any(), Runnable {
    override fun run() {
        when (kind) {
            14 -> {
                val controller = target as AdController
                // The controller observes the lifecycle of the whole process rather than that of a
                // single screen.
                ProcessLifecycleOwner.get().lifecycle.addObserver(controller)
            }
            15 -> {
                val returnCallback = target as JsCallback
                // The reply always has the form {"errNo":-1,"type":"","data":""}, whatever the
                // request was.
                val result = JSONObject()
                result.put("errNo", -1)
                result.put("type", "")
                result.put("data", "")
                returnCallback.call(result)
            }
            16 -> bindRecyclerView(target as RecyclerView)
            17 -> (target as TextView).visibility = View.GONE
            18 -> {
                val fragment = target as SecondaryCameraFragment
                val stub = (fragment.binding as FragmentCameraBinding).cameraTopViewStub.viewStub
                // Inflation is attempted only while a stub is still present; otherwise this step
                // is skipped and the top layout binding is used as it stands.
                if (stub != null) {
                    // The listener is attached before inflate() so that it fires for this
                    // inflation.
                    stub.setOnInflateListener(ViewStubInflateListener(fragment, 3))
                    // The layout resource must be set before inflate(), which inflates whatever
                    // resource is set at that moment.
                    stub.layoutResource = 2131558870
                    stub.inflate()
                }
                // topLayoutBinding is read after the inflation step, and when it is null, the
                // close button and banner are left untouched.
                val topBinding = fragment.topLayoutBinding
                if (topBinding != null) {
                    val ivClose = topBinding.ivClose
                    val sizePx = DensityUtil.dip2px(AppContext.context, 15.0f)
                    val parentView = ivClose.parent as? View
                    // The task goes on the parent's message queue, so it runs later on the UI
                    // thread. If the parent is not a View, nothing is posted.
                    parentView?.post(TaggedRunnable(ivClose, sizePx, parentView, 4))
                    val freeUseBannerView = topBinding.freeUseBannerView
                    val user = UserManager.getUser()
                    // VIP users never see the banner; others only while free use is available
                    var visibility = View.VISIBLE
                    // Trace: no user and isInitialized false gives VISIBLE; no user and
                    // isInitialized true gives GONE; vipStatus 1 gives GONE either way.
                    if (user == null || user.vipStatus != 1) {
                        if (AppPreferences.isInitialized) {
                            visibility = View.GONE
                        }
                    } else {
                        visibility = View.GONE
                    }
                    freeUseBannerView.visibility = visibility
                }
            }
            19 -> (target as MainChatFragment).update()
            20 -> {
                val points = target as MineFragment4Points
                // indexOf returns -1 when POINTS is absent, which skips the whole setup. Otherwise
                // the item's list index is used as a child index of the RecyclerView.
                val indexOf = points.viewModel.items.indexOf(SubscribeItem.POINTS)
                if (indexOf >= 0) {
                    val childAt = (points.binding as FragmentMineForPointsBinding).recyclerView.getChildAt(indexOf)
                    // getChildAt returns null when no attached child exists at that index, for
                    // example before layout. In that case the count and label views are not
                    // assigned.
                    if (childAt != null) {
                        val imageView = childAt.findViewById<ImageView>(2131362728)
                        points.countView = childAt.findViewById<TextView>(2131363375)
                        points.labelView = childAt.findViewById<TextView>(2131363386)
                        val secondImageView = childAt.findViewById<ImageView>(2131362723)
                        val pointsLiveData = points.viewModel.pointsLiveData
                        val viewLifecycleOwner = points.viewLifecycleOwner
                        val onPoints = MineLambda(2, points)
                        // The observer is bound to the view lifecycle, so it stops receiving
                        // updates once the fragment's view is destroyed.
                        pointsLiveData.observe(viewLifecycleOwner, LiveDataFunctionObserver(4, onPoints))
                    }
                }
            }
            21 -> {
                val fragment = target as OcrFragment
                Log.i("OcrFragment", "showTimeoutDialog run")
                val asasScanAnim = (fragment.binding as FragmentOcrBinding).asasScanAnim
                // The flag is cleared and the animator is cancelled and then nulled, so the scan
                // is fully stopped before the timeout dialog appears.
                asasScanAnim.isScanning = false
                val animator = asasScanAnim.scanAnimator
                if (animator != null) {
                    animator.cancel()
                    asasScanAnim.scanAnimator = null
                }
                fragment.showTimeoutDialog()
            }
            // Invokes the view model's stored callback1 with no arguments.
            22 -> (target as SubscribeViewModel).callback1.invoke()
            23 -> (target as ResPosBannerView).visibility = View.GONE
        }
    }
}
