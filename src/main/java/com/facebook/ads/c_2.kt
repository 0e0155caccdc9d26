/*
 * A Runnable that picks one of nine actions by the int n and casts its single stored object u to
 * the type that action needs. A cast fails with ClassCastException if u does not match n. Cases 0
 * to 3 rebuild a media view or run a task, and cases 1 to 3 are wrapped by FensaTix crash checks.
 * Case 4 runs one connection attempt with backoff and error reporting. The other cases retry tab
 * setup, pass on a permission result, or recover a camera whose preview frames timed out.
 */
package com.facebook.ads

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.facebook.internal.n0_2
import com.facebook.internal.o0_2
import com.facebook.login.DeviceAuthDialog
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.views.ModifiedFragmentTabHost
import com.tencent.mars.xlog.Log
import com.syronix.camel.ZybCameraView

import tasks.PendingTask

import app.camera.BaseCameraFragment2
import app.camera.CameraDelayedAction

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date

import server.RemoveMessageContinuation
import server.LogoutCoroutine

import errors.ServerError

import app.permission.PermissionRequestImpl
import app.permission2.PermissionSettingHelper

import app.fensatix.FensaTix

/**
 * u and n are public and mutable in n's case, so a caller can change the branch before the
 * runnable is posted.
 */
class c_2(@JvmField val u: Any, @JvmField var n: Int) : Runnable {


    /**
     * Binds an n0_2 to case 1.
     */
    constructor(key: n0_2) : this(key, 1)

    /**
     * Binds a ZybCameraView to n = 8, which reaches the else branch; any n outside 0 to 7 also
     * ends there.
     */
    constructor(mCameraHelper: ZybCameraView) : this(mCameraHelper, 8)


    override fun run() {
        when (n) {
            0 -> {
                val mAdBridge = u as MediaView
                mAdBridge.removeAllViews()
                mAdBridge.mAdComponentViewApi = null
                // Detaches the old component API first, then loads a new media view API from the
                // view's constructor context, attaches it and initializes it with the view as its
                // owner.
                mAdBridge.mMediaViewApi =
                    DynamicLoaderFactory.makeLoader(mAdBridge.mConstructorParams.context)
                        .createMediaViewApi()
                mAdBridge.attachAdComponentViewApi(mAdBridge.mMediaViewApi)
                mAdBridge.mMediaViewApi.initialize(mAdBridge.mConstructorParams, mAdBridge)
            }
            // Cases 1 to 3 do nothing once FensaTix marks this runnable as crashed. Any
            // throwable is reported to it and does not escape run().
            1 -> if (!FensaTix.isCrashed(this))
                try {
                    o0_2.a(u as n0_2)
                } catch (e: Throwable) {
                    FensaTix.reportCrash(this, e)
                }
            2 -> if (!FensaTix.isCrashed(this))
                try {
                    (u as DeviceAuthDialog).k()
                } catch (e: Throwable) {
                    FensaTix.reportCrash(this, e)
                }
            3 -> if (!FensaTix.isCrashed(this))
                try {
                    (u as PendingTask).execute()
                } catch (e: Throwable) {
                    FensaTix.reportCrash(this, e)
                }
            4 -> {
                val mContext = u as LogoutCoroutine
                // A result of false or null from canConnect() skips the whole attempt without
                // scheduling a retry.
                if (mContext.canConnect() == true) {
                    val config = mContext.metadata.getBackoff()
                    // While the stored backoff end time is still in the future, the attempt is
                    // only rescheduled.
                    if (Date(mContext.clock.currentTimeMillis()).before(config.endTime as Date)) {
                        mContext.retryLater()
                    } else {
                        synchronized(mContext) { mContext.connectionRunning = true }
                        var connection: HttpURLConnection? = null
                        var responseCode: Int? = null
                        try {
                            connection = mContext.openConnection()
                            responseCode = connection!!.getResponseCode()
                            if (responseCode == 200) {
                                // A 200 response sets retryCount to 8, clears the backoff and then
                                // listens on the open connection.
                                synchronized(mContext) { mContext.retryCount = 8 }
                                mContext.metadata.setBackoff(0, RemoveMessageContinuation.NO_BACKOFF)
                                mContext.startListening(connection).listen()
                            }
                        } catch (e: IOException) {
                        } finally {
                            LogoutCoroutine.closeConnection(connection)
                            synchronized(mContext) { mContext.connectionRunning = false }
                            // A null code means no response arrived, for example after an
                            // IOException in openConnection, so it counts as retryable and moves
                            // the backoff forward.
                            val retryable = responseCode == null || LogoutCoroutine.isRetryableError(responseCode)
                            if (retryable) {
                                mContext.updateBackoff(Date(mContext.clock.currentTimeMillis()))
                            }
                            // A 200 code or any retryable code ends in retryLater. Only a
                            // non-retryable code other than 200 is reported, which also makes
                            // responseCode!! non-null here. For example, a 403 reports the text
                            // read from the error stream instead of the formatted message.
                            if (!retryable && responseCode != 200) {
                                var str = String.format(
                                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                    responseCode
                                )
                                if (responseCode == 403) {
                                    str = LogoutCoroutine.readErrorMessage(connection?.getErrorStream())
                                }
                                mContext.reportError(ServerError(responseCode!!, str, 0))
                            } else {
                                mContext.retryLater()
                            }
                        }

                    }
                }
            }
            // Posts itself again every 100 ms until the tab host has at least one tab, then sets
            // the tabs up once.
            5 -> if ((u as ModifiedFragmentTabHost).tabs.size > 0) {
                (u as ModifiedFragmentTabHost).setupTabs()
            } else {
                (u as ModifiedFragmentTabHost).postDelayed(this, 100)
            }
            6 -> {
                (u as PermissionRequestImpl).notifyResult()
            }
            7 -> {
                // nothing to do beyond the type check
                u as PermissionSettingHelper
            }
            else -> {
                // Does nothing without a callback. Otherwise it logs the timeout, stops the camera
                // and posts CameraDelayedAction case 3 after 500 ms. Throwables from these steps
                // are ignored.
                val cameraCallback = (u as ZybCameraView).cameraCallback
                if (cameraCallback != null) {
                    val mcameraHelper = cameraCallback as BaseCameraFragment2
                    mcameraHelper.logEvent("CAMERA_PREFRAME_TIMEOUT", "tag", mcameraHelper.getLogTag())
                    Log.e(mcameraHelper.getLogTag(), "onPreviewFrameTimeout")
                    try {
                        mcameraHelper.stopCamera()
                        MainThreadPoster.post(500.toLong(), CameraDelayedAction(mcameraHelper, 3))
                        mcameraHelper.logEvent("CAMERA_PREVIEW_SUCC_NO_FRAME")
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }
}
