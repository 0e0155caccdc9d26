/*
 * Turns focus-start (mode 0) and focus-end (any other mode) events into on-screen feedback on the
 * fragment that is the cameraView's focus listener. xRatio and yRatio are fractions of the preview
 * view's size, scaled into pixels, and the focus image is placed so that its centre sits on that
 * point. The start branch stores the success flag in fragment.isFocusing and plays focusAnimation.
 * The end branch reads isFocusing to choose an event, updates focusState and posts
 * CameraDelayedAction(fragment, 1) after 300 ms. The start runnable therefore has to run before
 * the matching end for isFocusing to describe the same focus cycle.
 */
package app.camera.callbacks

import android.view.View
import android.widget.FrameLayout
import app.camera.BaseCameraFragment2
import app.camera.CameraDelayedAction
import com.gardera.quizai.databinding.FragmentCameraBinding
import com.tencent.mars.xlog.Log

/**
 * success means different things by mode: at start it becomes isFocusing, and at end it is the
 * focus result.
 */
class FocusRunnable(
    val processor: PictureProcessor,
    val success: Boolean,
    val xRatio: Float,
    val yRatio: Float,
    val mode: Int
) : Runnable {
    override fun run() {
        when(mode){
            0->{
                val source = this.processor
                val callback = source.cameraView.focusListener
                if (callback != null) {
                    val previewView: View = source.cameraView.cameraView
                    // For example, xRatio 0.25 on a preview 1080 px wide gives focusX 270.0.
                    val focusX: Float = xRatio * previewView.width
                    val focusY = yRatio * previewView.height
                    val fragment = callback as BaseCameraFragment2
                    // The logged width and height come from zybCameraView, which may not be the
                    // view whose size scaled the point.
                    Log.v("BaseCameraFragment", "onFocusStart, x=" + focusX + ",y=" + focusY + ",width=" + (fragment.binding as FragmentCameraBinding).zybCameraView.width + ",height=" + (fragment.binding as FragmentCameraBinding).zybCameraView.height)
                    Log.i("BaseCameraFragment-PreviewFame", "onFocusStart")
                    if ((fragment.binding as FragmentCameraBinding).focusImage != null) {
                        // This flag is written only here and is read by the end branch to choose
                        // its event.
                        fragment.isFocusing = success
                        (fragment.binding as FragmentCameraBinding).focusImage.setImageResource(2131231371)
                        val params = (fragment.binding as FragmentCameraBinding).focusImage.layoutParams as FrameLayout.LayoutParams
                        params.gravity = 51
                        // Integer division, so focusSize 81 gives halfSize 40. With focusX 270.0,
                        // toInt gives 270 and leftMargin becomes 230, which centres the image on
                        // the point.
                        val halfSize = fragment.focusSize / 2
                        params.leftMargin = focusX.toInt() - halfSize
                        params.topMargin = focusY.toInt() - halfSize
                        (fragment.binding as FragmentCameraBinding).focusImage.layoutParams = params
                        (fragment.binding as FragmentCameraBinding).focusImage.visibility = View.VISIBLE
                        (fragment.binding as FragmentCameraBinding).focusImage.clearAnimation()
                        (fragment.binding as FragmentCameraBinding).focusImage.startAnimation(fragment.focusAnimation)
                    }
                }
            }
            else->{
                val source = this.processor
                val callback = source.cameraView.focusListener
                if (callback != null) {
                    val previewView: View = source.cameraView.cameraView
                    val focusX: Float = xRatio * previewView.width
                    val focusY = yRatio * previewView.height
                    val fragment = callback as BaseCameraFragment2
                    Log.v("BaseCameraFragment", "onFocusEnd, x=" + focusX + ",y=" + focusY + ",success=" + success)
                    Log.i("BaseCameraFragment-PreviewFame", "onFocusEnd")
                    // The event depends on the isFocusing value stored at start, not on this end's
                    // success.
                    if (fragment.isFocusing) {
                        fragment.nlogEvent("PS_N14_2_1")
                    } else {
                        fragment.nlogEvent("PS_N14_3_2")
                    }
                    if ((fragment.binding as FragmentCameraBinding).focusImage != null) {
                        if (success) {
                            // Within this code, focusState goes back to 0 on success and rises by
                            // one per failed focus, so it counts failures since the last success.
                            fragment.focusState = 0
                            (fragment.binding as FragmentCameraBinding).focusImage.setImageResource(2131231372)
                        } else {
                            fragment.focusState++
                            (fragment.binding as FragmentCameraBinding).focusImage.setImageResource(2131231370)
                        }
                        // The same centring as at start is recomputed from the current preview
                        // size, so the result image lands where the focus point is now.
                        val params = (fragment.binding as FragmentCameraBinding).focusImage.layoutParams as FrameLayout.LayoutParams
                        params.gravity = 51
                        val halfSize = fragment.focusSize / 2
                        params.leftMargin = focusX.toInt() - halfSize
                        params.topMargin = focusY.toInt() - halfSize
                        (fragment.binding as FragmentCameraBinding).focusImage.layoutParams = params
                        (fragment.binding as FragmentCameraBinding).focusImage.visibility = View.VISIBLE
                        (fragment.binding as FragmentCameraBinding).focusImage.postDelayed(
                            CameraDelayedAction(fragment, 1),
                            300
                        )
                    }
                }
            }
        }
    }
}
