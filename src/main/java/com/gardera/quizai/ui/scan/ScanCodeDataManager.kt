package com.gardera.quizai.ui.scan

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.scan.BarcodeFormats
import app.scan.BeepLoadingCoroutine
import app.scan.RewindOnCompletionListener
import app.scan.ScanResumeCoroutine
import app.scan.ScanStartCoroutine
import app.scan.tasks.TaskRunnable
import com.gardera.quizai.R
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.Result
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Barcode scanning of one camera page: it decodes preview frames (TaskRunnable) one at a time on
 * its own thread, and on a code beeps, vibrates and hands the text to the result callback; a code
 * without text shows the "no code" toast.
 */
class ScanCodeDataManager(val activity: FragmentActivity) : DefaultLifecycleObserver,
    CoroutineScope by MainScope() {
    companion object {
        /** Whether a page with a scanner is alive. */
        @JvmField
        var isScanPageActive = false

        /**
         * Whether the camera page last shown decodes its preview frames; it outlasts the page's
         * pause, so the crop screen above it hands the still to home's scan (CropConfirmCoroutine).
         */
        @JvmField
        var isScanning = false

        /** Set when a picture has been handed to the home screen to be scanned for a code. */
        @JvmField
        var finishCodeData = false

        /** A code has been read. */
        @JvmField
        var hasScanned = false

        /** The ringer lets the beep sound. */
        @JvmField
        var soundEnabled = true

        @JvmField
        var vibrateEnabled = true

        /** The beep, once loaded. */
        @JvmField
        var mediaPlayer: MediaPlayer? = null

        @JvmField
        var mediaPlayerPrepared = false
    }

    val context: Context = activity.applicationContext

    /** A frame is being decoded; no other frame is taken until it ends. */
    var isScanPending = false

    var scanSucceeded = false

    var resultCallback: ((String) -> Unit)? = null

    /** Each value shows the "no code" toast. */
    val toastEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    /** Reads the formats of BarcodeFormats. */
    val decoder = MultiFormatReader().apply {
        val formats = ArrayList(BarcodeFormats.linearFormats)
        formats.addAll(BarcodeFormats.qrFormats)
        formats.addAll(BarcodeFormats.matrixFormats)
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
    }

    /** Frames are decoded one at a time on this thread. */
    private val worker = HandlerThread("ScanCode").apply { start() }

    private val workerHandler = Handler(worker.looper)

    /** Decoding ends here: 10 and 11 without a code, 13 with one. */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            if (message.what == 13) {
                val result = message.obj as Result
                Log.d("ScanCodeDataManager", "SCAN_CODE_SUCCESS result->$result")
                if (!TextUtils.isEmpty(result.text)) {
                    scanSucceeded = true
                    hasScanned = true
                    soundEnabled = true
                    // Ringer mode 2 is RINGER_MODE_NORMAL; in silent or vibrate mode the beep is
                    // suppressed.
                    if ((context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode != 2) {
                        soundEnabled = false
                    }
                    if (soundEnabled && mediaPlayer != null && mediaPlayerPrepared) {
                        mediaPlayer!!.start()
                    }
                    if (vibrateEnabled) {
                        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200)
                    }
                    resultCallback?.invoke(result.text)
                } else {
                    launch { ScanResumeCoroutine(this@ScanCodeDataManager).invoke(this) }
                }
            }
            isScanPending = false
        }
    }

    init {
        launch { ScanStartCoroutine(this@ScanCodeDataManager).invoke(this) }
        if (mediaPlayer == null) {
            val player = MediaPlayer()
            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player.setOnCompletionListener(RewindOnCompletionListener())
            mediaPlayer = player
            mediaPlayerPrepared = false
            @Suppress("UNCHECKED_CAST")
            launch(Dispatchers.IO, block = BeepLoadingCoroutine(context.resources.openRawResourceFd(R.raw.beep), null)
                as suspend CoroutineScope.() -> Unit)
        }
    }

    fun reset() {
        isScanPending = false
        scanSucceeded = false
    }

    fun observeResult(callback: (String) -> Unit) {
        resultCallback = callback
    }

    /** Decodes an NV21 preview frame, unless one is being decoded or a code has been read. */
    fun scanFrame(data: ByteArray, width: Int, height: Int) {
        if (isScanPending || scanSucceeded) {
            return
        }
        isScanPending = true
        isScanning = true
        workerHandler.post(TaskRunnable(this, data, width, height))
    }

    override fun onResume(owner: LifecycleOwner) {
        isScanPageActive = true
        isScanning = false
    }

    override fun onPause(owner: LifecycleOwner) {
        isScanPending = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isScanPageActive = false
        resultCallback = null
        worker.quitSafely()
        cancel()
    }
}
