package com.gardera.quizai.ui.scan

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.mars.xlog.Log

/**
 * Barcode scanning state of one camera page: it follows the page's lifecycle and hands each decoded
 * text to the result callback.
 */
class ScanCodeDataManager(activity: FragmentActivity) : DefaultLifecycleObserver {
    companion object {
        /** Whether a page with a scanner is alive. */
        @JvmField
        var isScanPageActive = false

        /** Whether the scanner is decoding preview frames. */
        @JvmField
        var isScanning = false

        /** Set when a picture has been handed to the home screen to be scanned for a code. */
        @JvmField
        var finishCodeData = false
    }

    val context: Context = activity.applicationContext

    /** A frame is being decoded; no other frame is taken until it ends. */
    var isScanPending = false

    var scanSucceeded = false

    var resultCallback: ((String) -> Unit)? = null

    fun reset() {
        isScanPending = false
        scanSucceeded = false
    }

    fun observeResult(callback: (String) -> Unit) {
        resultCallback = callback
    }

    /** Passes a decoded text to the result callback. */
    fun onResult(text: String) {
        Log.d("ScanCodeDataManager", "onResult $text")
        scanSucceeded = true
        isScanPending = false
        resultCallback?.invoke(text)
    }

    override fun onResume(owner: LifecycleOwner) {
        isScanPageActive = true
    }

    override fun onPause(owner: LifecycleOwner) {
        isScanning = false
        isScanPending = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        resultCallback = null
    }
}
