/*
 * Asks for the camera permission through the activity's result launcher and sends the outcome to
 * the supplied callback.
 */
package app.fragment.action

import android.Manifest
import app.callbacks.MultiCaseFunction
import app.fragment.base.ActivityAction
import app.fragment.base.FragmentActionBase
import com.gardera.quizai.arch.UIActivity

class CameraPermissionAction(private val callback: MultiCaseFunction) : FragmentActionBase(), ActivityAction {

    override fun runOnActivity(activity: UIActivity<*>) {
        // The callback must be installed before launching so that the launcher's result reaches
        // this action's callback.
        activity.resultCallback = { callback(it) }
        activity.activityResultLauncher.launch(Manifest.permission.CAMERA)
    }
}
