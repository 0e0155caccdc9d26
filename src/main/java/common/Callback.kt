package common

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.config.ActivityTracker

/**
 * Starts a system picker for the current activity, chosen by kind: 7 lets the user pick one
 * picture, whose Uri (null when none is picked) goes to [result].
 */
class Callback(private val result: ActivityResultCallback<Uri?>, private val kind: Int) : () -> Unit {
    private var launcher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    override fun invoke() {
        when (kind) {
            7 -> {
                val activity = ActivityTracker.getCurrentActivity() as? ComponentActivity ?: return
                // Registered for this one pick, and let go when its answer comes.
                launcher = activity.activityResultRegistry.register(
                    "photo_picker_" + System.identityHashCode(this),
                    ActivityResultContracts.PickVisualMedia()
                ) { uri ->
                    launcher?.unregister()
                    launcher = null
                    result.onActivityResult(uri)
                }
                launcher!!.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
    }
}
