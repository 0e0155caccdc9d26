/*
 * Routes clicks from many unrelated views through one View.OnClickListener class: the integer
 * targetType picks a branch, and that branch casts target to the type it expects. A target that
 * does not match its tag therefore fails with ClassCastException only when the view is clicked,
 * not when the listener is built. Most branches are short: they delegate to the target, flip a UI
 * state, or invoke a stored callback, and many also send a statistics event. The final branch
 * handles the camera capture button. It applies several gates in order (mode, stuck-point check,
 * pause state, network, debounce window), then starts the capture, resets the photo statistics and
 * fires the analytics trackers.
 */
package com.applovin.mediation.nativeAds

import app.analytics.DeliverEvents
import android.os.Build
import android.os.SystemClock
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.camera.BaseCameraFragment
import camera.CameraTabListener
import com.baidu.homework.common.statistics.StatisticsBase
import com.facebook.internal.WebDialog
import com.facebook.internal.n1_2
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.i_2
import com.google.android.material.textfield.q_2
import com.inmobi.media.g8_2
import com.inmobi.media.q2_2
import com.inmobi.media.u9_2
import com.gardera.quizai.ui.login.LoginFragment
import com.gardera.quizai.ui.ocr.OcrFragment
import com.gardera.quizai.utils.ImageUtils
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.StuckPointKeys
import com.gardera.quizai.utils.StuckPointUtils
import com.gardera.quizai.utils.ToastHelper
import com.gardera.quizai.views.CommonTitleBar
import com.gardera.quizai.views.RatingBarView
import com.gardera.quizai.views.TabCenterSelectView
import com.tencent.mars.xlog.Log
import com.dradenor.camera.util.CameraStatisticUtil
import com.dradenor.nlog.statistics.Statistics
import java.util.HashMap
import listutils.ListUtils2
import logging.LogUtils
import network.SlowNetworkChecker
import app.config.AppPreferences
import rating.RatingStarListener
import app.tasks.TaggedRunnable

// Shared View.OnClickListener; targetType selects the handler and target is the object it acts on:
//   0 = MaxNativeAd
//   1 = WebDialog
//   2 = c_2 (clears its text field)
//   3 = i_2
//   4 = q_2 (toggles password visibility)
//   5 = g8_2
//   6 = q2_2
//   7 = u9_2
//   8 = LoginFragment
//   9 = OcrFragment
//  10 = "not now" callback of RatingBottomSheetDialogView
//  11 = CommonTitleBar
//  12 = RatingBarView
//  other = TabCenterSelectView
class ClickDispatcher(
    val target: Any,
    val targetType: Int
) : View.OnClickListener {

    /**
     * Holds no state between clicks, so every decision rests on the fields of target at click time
     * and on the static helpers it reads.
     */
    override fun onClick(view: View) {
        // Tags 0 to 12 each have a branch, and any other value, negatives included, falls to the
        // TabCenterSelectView branch.
        when (targetType) {
            0 -> {
                // Hands both the ad and the clicked view to the static helper, so that helper can
                // tell which child view was clicked.
                MaxNativeAdView.b(target as MaxNativeAd, view)
            }
            1 -> {
                val dialog = target as WebDialog
                dialog.cancel()
            }
            // If the field i is null, the whole branch is skipped, including the call to q().
            2 -> {
                val lambda = target as c_2
                val mSearchEdt = lambda.i
                if (mSearchEdt != null) {
                    // Clears the existing Editable in place rather than replacing it, then calls
                    // q() after the text is empty.
                    mSearchEdt.text?.clear()
                    lambda.q()
                }
            }
            3 -> {
                (target as i_2).u()
            }
            // Toggles between masked and plain text on the field f. Nothing happens when f is
            // null.
            4 -> {
                val lambda = target as q_2
                val mPasswordEt = lambda.f
                if (mPasswordEt != null) {
                    // Reads the cursor position before the transformation is swapped, and puts it
                    // back afterwards. On Android, getSelectionEnd returns -1 when there is no
                    // selection, which the check below skips.
                    val selectionEnd = mPasswordEt.getSelectionEnd()
                    val et = lambda.f
                    // If the field currently masks its text, the transformation is removed to show
                    // it, and in every other case the password mask is applied.
                    if (et != null && (et.getTransformationMethod() is PasswordTransformationMethod)) {
                        lambda.f.setTransformationMethod(null)
                    } else {
                        lambda.f.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (selectionEnd >= 0) {
                        lambda.f.setSelection(selectionEnd)
                    }
                    lambda.q()
                }
            }
            5 -> {
                // Tags 5, 6 and 7 follow the same pattern: a static a(target, view) call on the
                // target's own class.
                g8_2.a(target as g8_2, view)
            }
            6 -> {
                q2_2.a(target as q2_2, view)
            }
            7 -> {
                u9_2.a(target as u9_2, view)
            }
            8 -> {
                val frag = target as LoginFragment
                // Both guards must pass: an activity must be attached, and no sign-in may already
                // be running. signingIn is set before any work, so a second tap during the flow is
                // ignored.
                if (frag.navigationActivity != null && !frag.signingIn) {
                    frag.signingIn = true
                    Log.e("LoginFragment", "userLoginGoogleArea")
                    // Both literals are equal, so type is always 0 and the event reports platform
                    // "0".
                    val type = if ("google" == "google") 0 else if ("google" == "facebook") 1 else -1
                    Statistics.onNlogStatEvent("GUH_002", "platform", type.toString())
                    frag.cancelLogin()
                    val navActivity = frag.navigationActivity
                    val loadingListener = n1_2(frag, 2)
                    // Runs after cancelLogin, so any earlier attempt is cancelled before the
                    // loading state for this one is registered on disposables.
                    frag.disposables.c(navActivity, 2132018180, loadingListener)
                    val client = frag.googleSignInClient
                    // With no sign-in client, the user gets an error toast and a logged reason,
                    // and no intent is started.
                    if (client == null) {
                        frag.showErrorToast(2132018178)
                        DeliverEvents.logNlogStatEvent("LOGIN_GOOGLE_PLAY_ERROR", "reason", "mGoogleSignInClient is null")
                    } else {
                        val signInIntent = client.getSignInIntent()
                        // The result comes back to the fragment under request code 3000, so its
                        // result handling must match that code.
                        frag.startActivityForResult(signInIntent, 3000)
                    }
                }
            }
            9 -> {
                val frag = target as OcrFragment
                // Calls d() on the view model first, then logs GUC_012 with the fragment's current
                // pictureType.
                frag.getViewModel().d()
                val paramKey = "picturetype"
                val pictureType = frag.pictureType
                Statistics.onNlogStatEvent("GUC_012", paramKey, pictureType)
            }
            10 -> {
                // The target here is a plain no-argument function, invoked before the shared
                // dialog is dismissed.
                val onNotNowClick = target as Function0<*>
                Log.i("RatingBottomSheetDialog", "click notNow")
                onNotNowClick()
                val dialog = LogUtils.ratingDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                // Clears the static reference even when it was already null, so later code sees
                // that no rating dialog is showing.
                LogUtils.ratingDialog = null
                Statistics.onNlogStatEvent("GUB_110", "score1", "5")
            }
            11 -> {
                val titleBar = target as CommonTitleBar
                val backClick = titleBar.backClickCallback
                // If no back callback is set, the click does nothing.
                if (backClick != null) {
                    backClick()
                }
            }
            12 -> {
                val ratingBar = target as RatingBarView
                // When the bar is not clickable, taps neither change the rating nor notify anyone.
                if (ratingBar.clickable) {
                    val tapIndex = ratingBar.indexOfChild(view)
                    // The rating is the tapped child's position plus one. Tapping the third child
                    // (index 2) gives rating 3, and "2" is logged as score1.
                    ratingBar.rating = tapIndex + 1
                    ratingBar.setStar()
                    val listener = ratingBar.ratingListener
                    if (listener != null) {
                        val star = ratingBar.rating
                        val callback = listener as RatingStarListener
                        Log.i("RatingBottomSheetDialog", "onRating star :" + star)
                        val scoreParam = "score1"
                        val scoreIndex = (star - 1).toString()
                        Statistics.onNlogStatEvent("GUB_110", scoreParam, scoreIndex)
                        val postRunnable = TaggedRunnable(star, callback, callback.dialogView)
                        // The listener reaction runs on the main-thread handler 500 ms later, so
                        // setStar has already redrawn the stars by the time it runs.
                        MainThreadPoster.handler.postDelayed(postRunnable, 500L)
                    }
                }
            }
            else -> {
                val tabView = target as TabCenterSelectView
                // This event is logged on every click, before any gate; the rest of the branch is
                // skipped when currentMode is -1 or no change listener is set.
                DeliverEvents.logNlogStatEvent("CAPTURE_CLICK_START", "curMode", tabView.currentMode.toString())
                if (tabView.currentMode != -1) {
                    val listener = tabView.changeListener
                    if (listener != null) {
                        val tabListener = listener as CameraTabListener
                        Log.e(tabListener.fragment.getLogTag(), "handleSearchTypeChange: cameraFlag = true")
                        val frag = tabListener.fragment
                        // cameraFlag is set to true before the gates, and each rejecting path
                        // below sets it back to false.
                        frag.cameraFlag = true
                        frag.refreshCameraState()
                        ImageUtils.currentScene = "4"

                        Statistics.onNlogStatEvent(
                            "CAMERA_TAKE_PICTURE_CLICK",
                            "mPaused", frag.paused.toString(),
                            "searchType", frag.searchType.toString(),
                            "hasNetwork", AppPreferences.getViewModelStore().d().toString(),
                            "tag", frag.getLogTag(),
                            "mLogicState", frag.cameraState.toString()
                        )

                        val needPause = ListUtils2.toList(arrayOf(205, 203, 202)).contains(frag.searchType)
                        // Capture is skipped only when the stuck-point check is set and the search type is 202, 203 or 205
                        if (!StuckPointUtils.checkStuck(StuckPointKeys.cameraKey, null) || !needPause) {
                            // This reset runs for every search type except 216, and only while the
                            // fragment has a context, before the pause and network checks.
                            if (frag.searchType != 216 && frag.getContext() != null) {
                                frag.cameraFlag = false
                            }

                            // The click time is stamped even when a later check rejects the
                            // capture.
                            frag.captureClickTime = System.currentTimeMillis()
                            // A paused camera rejects the click and logs clickable "2".
                            if (frag.paused) {
                                frag.cameraFlag = false
                                DeliverEvents.logNlogStatEvent("CAPTURE_CLICK", "clickable", "2")
                            } else if (frag.searchType == 212 && AppPreferences.getViewModelStore().d() != true) {
                                frag.cameraFlag = false
                                // R.string.common_network_unstable
                                val message = frag.getString(2132017858)
                                ToastHelper.showToast(message)
                            } else {
                                val network = 800L
                                val slow = SlowNetworkChecker.isSlow()
                                // The debounce window is 800 ms, plus 3000 ms on a slow network,
                                // with a floor of 2000 ms. That gives 3800 ms when slow and 2000
                                // ms otherwise.
                                var timeout = if (slow) network + 3000L else network
                                if (timeout < 2000L) timeout = 2000L
                                // Rejects clicks made too soon after lastResumeTime; the absolute
                                // value also covers a wall clock that moved backwards. Example:
                                // not slow, clicking 1500 ms later gives 1500 < 2000, so the click
                                // is rejected.
                                if (Math.abs(System.currentTimeMillis() - frag.lastResumeTime) < timeout) {
                                    frag.cameraFlag = false
                                    DeliverEvents.logNlogStatEvent("CAPTURE_CLICK", "clickable", "2")
                                } else {
                                    // Moving lastResumeTime forward here means a second click
                                    // inside the next window is rejected too.
                                    frag.lastResumeTime = System.currentTimeMillis()
                                    val trace = BaseCameraFragment.timeTrace
                                    trace.start()
                                    trace.step("takePicture")
                                    // The parameters are flat key/value pairs. Slots 0 to 5 hold
                                    // three pairs, and search type 2 gets an 8-slot array with key
                                    // "trans_querysource" at slot 6.
                                    var analyticsParams = arrayOfNulls<String>(6)
                                    if (frag.searchType == 2) {
                                        analyticsParams = arrayOfNulls(8)
                                        analyticsParams[6] = "trans_querysource"
                                    }
                                    analyticsParams[0] = "searchTag"
                                    analyticsParams[1] = 0.toString()
                                    analyticsParams[2] = "searchQueryType"
                                    val searchType = frag.searchType
                                    // Only types 0, 2 and 3 keep their own query-type code; every
                                    // other type reports "1". Example: type 212 logs
                                    // searchQueryType "1" and cameraType "212".
                                    analyticsParams[3] = when (searchType) {
                                        0 -> "0"
                                        2 -> "2"
                                        3 -> "3"
                                        else -> "1"
                                    }
                                    analyticsParams[4] = "cameraType"
                                    analyticsParams[5] = searchType.toString()
                                    val brandParams = CameraStatisticUtil.mergeNLogParam(analyticsParams, "phoneBrand", Build.BRAND)
                                    // The event is sent only if the merged parameters pass
                                    // checkParams.
                                    if (StatisticsBase.checkParams(brandParams)) {
                                        Statistics.onNlogStatEvent("CAMERA_TAKEPHOTO_CLICK", *StatisticsBase.addStatType(brandParams))
                                    }
                                    // Without a camera view, no picture is taken and cameraState
                                    // stays unchanged, but resetUi and the trackers below still
                                    // run.
                                    if (frag.getBinding().zybCameraView != null) {
                                        frag.takePictureTime = System.currentTimeMillis()
                                        Log.i("BaseCameraFragment", "captureImage")
                                        val cameraViewContainer = frag.getBinding().zybCameraView
                                        val photoCapture = cameraViewContainer.photoCallback
                                        // The container is marked as capturing, and any running
                                        // focus is cancelled, before takePicture starts.
                                        cameraViewContainer.isCapturing = true
                                        val cameraView = cameraViewContainer.cameraView
                                        cameraView.focusController.cancelFocus()
                                        cameraView.takePicture()
                                        val statsTracker = cameraViewContainer.photoStats
                                        if (statsTracker != null) {
                                            val focusMode = cameraViewContainer.cameraView.photoFocusMode
                                            // Resets the photo counters under the tracker's own
                                            // lock. The start time comes from elapsedRealtime,
                                            // which wall-clock changes do not affect.
                                            synchronized(statsTracker) {
                                                statsTracker.logger.i("onPhotoStartEvent 111")
                                                statsTracker.photoStartTime = SystemClock.elapsedRealtime()
                                                statsTracker.frameCount = 0L
                                                statsTracker.dropCount = 0L
                                                statsTracker.eventIndex = 0
                                                statsTracker.focusMode = focusMode
                                                statsTracker.reset()
                                                statsTracker.logger.i("onPhotoStartEvent 222")
                                            }
                                        }
                                        DeliverEvents.logNlogStatEvent("CAPTURE_CLICK", "clickable", "0")
                                        val manualFocusCount = frag.pendingCount
                                        // A focus-failure event is logged only when the count
                                        // exceeds 5. The event name depends on pendingRefresh:
                                        // auto focus when set, manual focus otherwise.
                                        if (manualFocusCount > 5) {
                                            val eventKey = if (frag.pendingRefresh) "CAMERA_AUTO_FOCUS_FAILED" else "CAMERA_MANUL_FOCUS_FAILED"
                                            frag.logEvent(eventKey, "failcount", manualFocusCount.toString())
                                        }
                                        // State 2 is written only after takePicture was called.
                                        frag.cameraState = 2
                                    }
                                    frag.resetUi()

                                    // Camera modes 202, 203 and 205 map to flow tags. Mode 1000
                                    // also logs HF8_021, and all other modes leave the tag empty.
                                    val flowTag = when (frag.cameraMode) {
                                        202 -> "math"
                                        203 -> "general"
                                        205 -> "translate"
                                        1000 -> {
                                            Statistics.onNlogStatEvent("HF8_021")
                                            ""
                                        }
                                        else -> ""
                                    }
                                    // The three trackers are called with the flow tag even when it
                                    // is empty, and then again with "all_function_used" on every
                                    // successful capture.
                                    DeliverEvents.trackAppsFlyer(flowTag, HashMap<String, Any?>(), 4)
                                    DeliverEvents.trackFirebaseWithDefaults(flowTag, null, 6)
                                    DeliverEvents.trackFacebookWithDefaults(flowTag, null, 6)
                                    DeliverEvents.trackAppsFlyer("all_function_used", HashMap<String, Any?>(), 4)
                                    DeliverEvents.trackFirebaseWithDefaults("all_function_used", null, 6)
                                    DeliverEvents.trackFacebookWithDefaults("all_function_used", null, 6)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
