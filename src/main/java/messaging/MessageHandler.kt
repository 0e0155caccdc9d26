/*
 * Routes Handler messages by the kind fixed at construction. Kind 0 forwards to a wrapped Handler,
 * kind 1 serves a ServerService, kind 2 serves a k_2 client, kind 3 finishes a ScanCodeDataManager
 * scan and kind 4 updates a PhotoCropSimplePhotoCropView. Any other kind processes a
 * ScannerSession's pending frame. target is cast inside each branch, so a kind paired with the
 * wrong target type fails with ClassCastException.
 */
package messaging

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import android.view.WindowManager

import app.camera.PhotoCropCallbackImpl
import app.camera3.ScannerSession
import app.scan.ScanResumeCoroutine

import com.blankj.utilcode.util.MessengerUtils
import com.gardera.quizai.ui.scan.ScanCodeDataManager
import com.gardera.quizai.views.PhotoCropSimplePhotoCropView
import com.tencent.mars.xlog.Log

class MessageHandler : Handler {
    val kind: Int
    val target: Any

    /**
     * This form is always kind 0 and uses the no-looper Handler constructor, so it binds to the
     * creating thread's looper.
     */
    constructor(target: Handler) {
        kind = 0
        this.target = target
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Only this form chooses the looper explicitly.
     */
    constructor(target: Any, looper: Looper, kind: Int) : super(looper) {
        this.kind = kind
        this.target = target
    }

    override fun handleMessage(message: Message) {
        when (kind) {
            // A BadTokenException from the wrapped handler is caught and ignored, so that message
            // is dropped without crashing the looper thread.
            0 -> try {
                (target as Handler).handleMessage(message)
            } catch (e: WindowManager.BadTokenException) {
            }
            // what 0 stores replyTo in the service's n under arg1 and what 1 removes that key.
            // what 2 passes the message to the service and then passes on any MESSENGER_UTILS
            // entry looked up in f_2.a. Other codes go to the base Handler.
            1 -> when (message.what) {
                0 -> {
                    (target as MessengerUtils.ServerService).n.put(
                        message.arg1,
                        message.replyTo
                    )
                }
                1 -> {
                    (target as MessengerUtils.ServerService).n.remove(
                        message.arg1
                    )
                }
                2 -> {
                    run {
                        (target as MessengerUtils.ServerService).a(message)
                        val bundle = message.data
                        if (bundle != null) {
                            val stringExtra = bundle.getString("MESSENGER_UTILS")
                            if (stringExtra != null) {
                                androidx.activity.f_2.q(com.blankj.utilcode.util.f_2.a[stringExtra])
                            }
                        }
                    }
                }
                else -> super.handleMessage(message)
            }
            // Runs only while zc.a_2.b(this) returns false, and any Throwable is passed to
            // zc.a_2.a together with this handler.
            2 -> if (!zc.a_2.b(this)) {
                try {
                    val client = target as com.facebook.login.k_2

                    // Only a message whose what equals client.g is handled. A bundle with an
                    // ERROR_TYPE string is reported as null, any other bundle is passed on, and
                    // the service is unbound in both cases.
                    if (message.what == client.g) {
                        val bundle = message.data
                        if (bundle.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                            client.a(null)
                        } else {
                            client.a(bundle)
                        }
                        // unbindService throws IllegalArgumentException for a connection that is
                        // not bound, so this catch ignores that case.
                        try {
                            client.a.unbindService(client)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                } catch (e: Throwable) {
                    zc.a_2.a(this, e)
                }
            }
            // what 10 and 11 only clear isScanPending, and what 13 clears it after either outcome.
            3 -> when (message.what) {
                11 -> {
                    (target as ScanCodeDataManager).isScanPending = false
                }
                10 -> {
                    (target as ScanCodeDataManager).isScanPending = false
                }
                13 -> {
                    val result = message.obj as qh.m_2
                    Log.d("ScanCodeDataManager", "SCAN_CODE_SUCCESS result->" + result)
                    // A non-empty result.a counts as success and sets the static hasScanned flag
                    // before the result reaches resultCallback.
                    if (!TextUtils.isEmpty(result.a)) {
                        (target as ScanCodeDataManager).scanSucceeded = true
                        ScanCodeDataManager.hasScanned = true
                        ScanCodeDataManager.soundEnabled = true
                        // soundEnabled is reset to true on each success, then any ringer mode
                        // other than 2 turns it off. The beep also needs beepPlayer and
                        // beepEnabled, and vibration for 200 ms needs vibrateEnabled.
                        if (((target as ScanCodeDataManager).context.getSystemService("audio") as AudioManager)
                            .ringerMode != 2){
                            ScanCodeDataManager.soundEnabled = false
                        }
                        if (ScanCodeDataManager.soundEnabled && ScanCodeDataManager.beepPlayer != null && ScanCodeDataManager.beepEnabled) {
                            ScanCodeDataManager.beepPlayer!!.start()
                        }
                        if (ScanCodeDataManager.vibrateEnabled) {
                            (
                                (target as ScanCodeDataManager).context
                                    .getSystemService("vibrator") as Vibrator
                                ).vibrate(200)
                        }
                        (target as ScanCodeDataManager).resultCallback?.invoke(result)
                    } else {
                        // An empty result wraps the manager in a ScanResumeCoroutine passed to
                        // c9.b_2.u.
                        val manager = target as ScanCodeDataManager
                        c9.b_2.u(manager, null, 0, ScanResumeCoroutine(manager, null), 3)
                    }
                    (target as ScanCodeDataManager).isScanPending = false
                }
            }
            // Base handling runs first. Only what 2 acts: when a cropListener is set, it maps
            // imageRect through imageMatrix into cropRectF and stores cropRectF on the listener's
            // fragment. The listener must be a PhotoCropCallbackImpl.
            4 -> {
                super.handleMessage(message)
                when (message.what) {
                    1 -> {
                        val cropMode = PhotoCropSimplePhotoCropView.cropMode
                    }
                    2 -> {
                        val cropMode2 = PhotoCropSimplePhotoCropView.cropMode
                        if ((target as PhotoCropSimplePhotoCropView).cropListener != null) {
                            (target as PhotoCropSimplePhotoCropView).imageMatrix.mapRect(
                                (target as PhotoCropSimplePhotoCropView).cropRectF,
                                (target as PhotoCropSimplePhotoCropView).imageRect
                            )
                            val listener = (target as PhotoCropSimplePhotoCropView).cropListener
                            val cropRect = (target as PhotoCropSimplePhotoCropView).cropRectF
                            val callback = listener as PhotoCropCallbackImpl
                            val fragment = callback.fragment
                            fragment.cropRect = cropRect
                        }
                    }
                    3 -> {
                        val cropMode3 = PhotoCropSimplePhotoCropView.cropMode
                        (target as PhotoCropSimplePhotoCropView).cropListener
                    }
                }
            }
            else -> {
                // After base handling, a pending frame is processed with the provider's current
                // frame and size. Any Throwable is logged as a detect error so the handler keeps
                // running.
                super.handleMessage(message)
                try {
                    if ((target as ScannerSession).pendingFrame != null) {
                        ScannerSession.processFrame(
                            (target as ScannerSession),
                            (target as ScannerSession).pendingFrame,
                            (target as ScannerSession).frameProvider.getFrame(),
                            (target as ScannerSession).frameProvider.getSize()
                        )
                    }
                } catch (e: Throwable) {
                    ScannerSession.logger.e(e, "detect error")
                }
            }
        }
    }
}
