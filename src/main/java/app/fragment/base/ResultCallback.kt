package app.fragment.base

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.gardera.quizai.arch.BaseActivity

// The picked content is not used.
@JvmSynthetic
internal fun BaseActivity.captureResultCallback() = ActivityResultCallback<Uri?> {
}

// The returned result is not used.
@JvmSynthetic
internal fun BaseActivity.voiceResultCallback() = ActivityResultCallback<ActivityResult> {
}

/**
 * Delivers the permission result once, then clears the callback so a later result cannot reach it
 * again.
 */
@JvmSynthetic
internal fun BaseActivity.permissionCallback() = ActivityResultCallback<Boolean> {
    resultCallback?.invoke(it)
    resultCallback = null
}
