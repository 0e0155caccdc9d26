/*
 * Runs one of many unrelated deferred tasks as a Runnable: the constructor fixes a target object
 * and an action number, and run switches on the number, casts the target to the type that branch
 * expects, and either passes it to a static helper or does the work inline. The pair must match,
 * because a target of the wrong type throws ClassCastException when the task runs, not when it is
 * built. The inline branches do several jobs: resetting a tracker's state under two locks,
 * scanning an activity's views for short text, trimming a cache directory to size and count
 * limits, and saving a string queue to SharedPreferences.
 */
package androidx.activity

import android.app.Activity
import android.content.SharedPreferences
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.emoji2.text.t_2
import androidx.fragment.app.z0_2

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.internal.AFa1cSDK
import com.appsflyer.internal.AFc1iSDK
import com.appsflyer.internal.AFc1qSDK
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.j0_2
import com.facebook.internal.l0_2
import com.facebook.internal.y_2
import com.facebook.internal.z_2
import com.facebook.m0_2
import com.google.firebase.messaging.c0_2
import com.google.firebase.messaging.s_2
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.c1_2
import com.inmobi.media.c3_2
import com.inmobi.media.e8_2

import hierarchy.ViewHierarchy
import privacy.SensitiveViewFilter
import safety.CrashGuard
import viewtracking.ViewScanner
import viewtracking.ViewTree

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.PriorityQueue
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * Holds nothing beyond the two constructor values, so running the same instance again repeats the
 * same branch on the same target.
 */
class l_2(@JvmField val target: Any?, @JvmField val action: Int) : Runnable {

    /**
     * Every branch casts target before using it, so a mismatched action and target fails inside
     * run with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (action) {
            0 -> ComponentDialog.c(target as ComponentDialog)
            1 -> (target as Toolbar).h0?.u?.collapseActionView()
            3 -> (target as t_2).b()
            4 -> {
                val tracker = target as androidx.room.o_2
                // Takes the monitor of tracker.k before that of tracker.h; any other code that
                // locks both must use the same order to avoid deadlock.
                synchronized(tracker.k) {
                    tracker.f = false
                    val observed = tracker.h
                    synchronized(observed) {
                        // Every entry of b is cleared and d is set inside h's monitor, so threads
                        // that also lock h never see the cleared array without the flag.
                        Arrays.fill(observed.b, false)
                        observed.d = true
                    }
                    // When g is null only the flags are reset.
                    tracker.g?.close()
                }
            }
            5 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            6 -> com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            7 -> MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            8 -> MaxNativeAdView.c(target as MaxNativeAdView)
            9 -> MaxAdPlacer.c(target as MaxAdPlacer)
            10 -> AFa1cSDK.d(target as AFc1qSDK)
            11 -> AFc1iSDK.d(target as AFc1iSDK)
            12 -> {
                val scanner = target as ViewScanner
                // When CrashGuard reports ViewScanner as skipped, the scan does nothing; otherwise
                // ordinary exceptions are swallowed by the inner catch, and only Errors and other
                // non-Exception throwables reach CrashGuard.handleThrowable.
                if (!CrashGuard.shouldSkip(ViewScanner::class.java)) {
                    try {
                        try {
                            // The weak activity reference is read for both values; if it has been
                            // cleared or no root view is found, the loop does not run.
                            val rootView = ViewHierarchy.getRootView(scanner.activityReference.get() as Activity?)
                            val activity = scanner.activityReference.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (view in ViewTree.collectViews(rootView) as ArrayList<View>) {
                                    if (SensitiveViewFilter.isSensitive(view)) {
                                        continue
                                    }
                                    val text = ViewTree.getViewText(view)
                                    // Only views with 1 to 300 characters of text are passed on:
                                    // an empty text or one of 301 characters is skipped, while 300
                                    // is kept.
                                    if (text.length > 0 && text.length <= 300) {
                                        com.facebook.q_2.f(view, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // failures while scanning the views are ignored
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ViewScanner::class.java, e)
                    }
                }
            }
            13 -> FacebookWebFallbackDialog.g(target as FacebookWebFallbackDialog)
            14 -> {
                val task = target as y_2
                val enabled = z_2.b(task.b)
                task.a.e(enabled)
            }
            15 -> {
                // only the target's type is checked here
                target as com.facebook.appevents.n_2
            }
            16 -> {
                val cache = target as l0_2
                val tag: String = l0_2.h
                val condition: Condition = cache.f
                // Clears d under the lock before trimming; the finally block below takes the same
                // lock again to signal condition, so waiters wake even if trimming throws.
                val lock: ReentrantLock = cache.e
                lock.lock()
                try {
                    cache.d = false
                } finally {
                    lock.unlock()
                }
                try {
                    val behavior = m0_2.CACHE
                    z0_2.s(behavior, tag, "trim started")
                    val pq = PriorityQueue<j0_2>()
                    var currentSize: Long = 0
                    var count: Long = 0
                    // listFiles returns null when the directory can't be listed, which leaves size
                    // and count at zero.
                    val files = cache.c.listFiles(com.facebook.internal.l_2.b)
                    if (files != null) {
                        for (file in files) {
                            val time = j0_2(file)
                            // With no comparator, the queue's head is the least j0_2 by its
                            // natural ordering, and that file is removed first.
                            pq.add(time)
                            z0_2.s(behavior, tag, "  trim considering time=" + time.u + " name=" + file.name)
                            currentSize += file.length()
                            count++
                        }
                    }
                    // remove queued files until both size and count are within the limits
                    while (true) {
                        // Limits are re-read on every pass. Example: with maxByteCount 1000 and
                        // maxFileCount 3, four files of 300 bytes give 1200 bytes and count 4;
                        // removing one leaves 900 and 3, and the loop stops.
                        val limits = cache.b
                        if (currentSize <= limits.maxByteCount && count <= limits.maxFileCount) {
                            break
                        }
                        val file = pq.remove().n
                        z0_2.s(behavior, tag, file.name + "  trim removing ")
                        currentSize -= file.length()
                        count--
                        file.delete()
                    }
                } finally {
                    lock.lock()
                    try {
                        // signalAll wakes every thread waiting on condition, whether trimming
                        // finished or threw.
                        condition.signalAll()
                    } finally {
                        lock.unlock()
                    }
                }
            }
            18 -> (target as com.google.android.material.textfield.c_2).t(true)
            19 -> {
                val endIcon = target as com.google.android.material.textfield.i_2
                val isShowing: Boolean = endIcon.h.isPopupShowing
                // The popup's current state is passed to t and also stored in m, so both agree
                // with isPopupShowing at this moment.
                endIcon.t(isShowing)
                endIcon.m = isShowing
            }
            20 -> {
                val queue = target as s_2
                // Holds the deque's monitor while reading it, so writers that also lock e can't
                // change it partway through the loop.
                synchronized(queue.e as ArrayDeque<*>) {
                    val editor = (queue.c as SharedPreferences).edit()
                    val key = queue.a
                    val builder = StringBuilder()
                    // Each item is followed by the separator d, so items a and b with separator
                    // "," give "a,b,", and an empty deque stores an empty string.
                    for (item in queue.e as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(queue.d as String)
                    }
                    // commit writes synchronously on the calling thread, and its boolean result is
                    // dropped.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            21 -> {
                val task = target as c0_2
                task.a.action
                task.b.trySetResult(null)
            }
            22 -> {
                val host = target as eh.ControlHost
                val controls = host.controls
                val active = host.active
                // Both primary and secondary controls receive the same active value, read once
                // from host.
                controls.primary.setActive(active)
                controls.secondary.setActive(active)
            }
            23 -> InMobiAudio.a(target as InMobiAudio)
            24 -> com.inmobi.ads.controllers.b_2.a(target as com.inmobi.ads.controllers.b_2)
            25 -> com.inmobi.media.a_2.b(target as com.inmobi.media.a_2)
            26 -> com.inmobi.media.b0_2.a(target as com.inmobi.media.b0_2)
            27 -> c1_2.b(target as com.inmobi.media.g_2)
            28 -> c3_2.a(target as c3_2)
            else -> e8_2.a(target as e8_2)
        }
    }
}
