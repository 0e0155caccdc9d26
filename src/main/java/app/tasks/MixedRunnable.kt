package app.tasks

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.widget.TextView
import app.callback.Acceptor
import app.callback.Supplier
import app.fensatix.FensaTix
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.gardera.quizai.ui.web.WebFragment
import com.tencent.mars.xlog.Log
import java.util.Random
import java.util.concurrent.TimeUnit
import qf.r_2
import vg.w_2

/**
 * Runs one of several actions chosen by tag. Each branch casts target and payload to the types it
 * needs.
 */
class MixedRunnable(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    /**
     * Fixes tag 2, the library-detection branch.
     */
    constructor(payload: Context, target: com.facebook.appevents.m_2) : this(2, target, payload)

    override fun run() {
        when (tag) {
            0 -> {
                val ctx = payload as Context?
                if (Build.VERSION.SDK_INT >= 28) {
                    // The delay is 5000 to 5999 ms. coerceAtLeast(1) keeps the nextInt bound
                    // positive, since nextInt throws on a bound of 0 or less. Only the handler
                    // construction differs by SDK level.
                    AsyncHandlerFactory.create(Looper.getMainLooper()).postDelayed(
                        ContextRunnable(ctx, 0),
                        Random().nextInt(1000.coerceAtLeast(1)) + 5000L,
                    )
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        ContextRunnable(ctx, 0),
                        Random().nextInt(1000.coerceAtLeast(1)) + 5000L,
                    )
                }
            }
            1 -> {
                val accessTokenAppId = target as com.facebook.appevents.b_2
                val appEvent = payload as com.facebook.appevents.e_2
                // Once h_2 is flagged as crashed, this branch does nothing.
                if (FensaTix.isCrashed(com.facebook.appevents.h_2::class.java)) return
                try {
                    val collection = com.facebook.appevents.h_2.c
                    // The lookup and the add happen under the collection's lock. A null state
                    // drops the event.
                    synchronized(collection) {
                        val eventsState = collection.m(accessTokenAppId)
                        if (eventsState != null) {
                            eventsState.a(appEvent)
                        }
                    }
                    val behavior = when (com.facebook.appevents.l_2.b.n) {
                        6 -> com.facebook.appevents.m_2.c.t()
                        else -> com.facebook.appevents.m_2.c.t()
                    }
                    // The events are flushed at once only when behavior is not EXPLICIT_ONLY and
                    // the count exceeds h_2.b.
                    if (behavior != com.facebook.appevents.k_2.EXPLICIT_ONLY &&
                        com.facebook.appevents.h_2.c.l() > com.facebook.appevents.h_2.b
                    ) {
                        com.facebook.appevents.h_2.d(com.facebook.appevents.p_2.EVENT_THRESHOLD)
                    } else if (com.facebook.appevents.h_2.e == null) {
                        val executor = com.facebook.appevents.h_2.d
                        val runnable = com.facebook.appevents.h_2.f
                        com.facebook.appevents.h_2.e = executor.schedule(
                            runnable,
                            15L,
                            TimeUnit.SECONDS,
                        )
                    }
                } catch (e: Throwable) {
                    // Any throwable is reported instead of propagating to the caller.
                    FensaTix.reportCrash(com.facebook.appevents.h_2::class.java, e)
                }
            }
            2 -> {
                val placer = target as com.facebook.appevents.m_2
                val ctx = payload as Context
                val params = Bundle()
                val components = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService",
                )
                // suffix[i] names the flag for components[i]. Both arrays must keep the same order
                // and hold 11 entries to match the loop bound of 10.
                val suffix = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included",
                )
                // One bit per library class found on the classpath.
                var kitsBitmask = 0
                var idx = 0
                // Each class found sets bit idx. For example, finding only indices 0 and 9 gives 1
                // + 512 = 513.
                while (idx <= 10) {
                    try {
                        Class.forName(components[idx])
                        params.putInt(suffix[idx], 1)
                        kitsBitmask = kitsBitmask or (1 shl idx)
                    } catch (_: ClassNotFoundException) {
                    }
                    idx++
                }
                val pref = ctx.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // fb_sdk_initialize is logged only when the mask differs from the stored one,
                // which defaults to 0. The new mask is stored first.
                if (pref.getInt("kitsBitmask", 0) != kitsBitmask) {
                    pref.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    placer.f("fb_sdk_initialize", params)
                }
            }
            3 -> {
                val deferred = target as r_2
                val callback = payload as Supplier<*>
                // provide() may run once. Any value of b other than r_2.d means it already ran.
                if (deferred.b !== r_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: Acceptor<in Supplier<*>>
                // The handler is swapped out under the lock but invoked after the lock is
                // released.
                synchronized(deferred) {
                    handler = deferred.a
                    deferred.a = null
                    deferred.b = callback
                }
                handler.accept(callback)
            }
            4 -> {
                val holderRef = target as qf.p_2
                val supplier = payload as Supplier<*>
                synchronized(holderRef) {
                    // Until b is set, suppliers queue in a. After that, the supplied value goes
                    // straight into b.
                    if (holderRef.b == null) {
                        holderRef.a.add(supplier)
                    } else {
                        holderRef.b.add(supplier.get())
                    }
                }
            }
            5 -> {
                val thread = target as rf.a_2
                val task = payload as Runnable
                // The thread priority and StrictMode policy are applied to the current thread
                // before the task runs. A null w keeps the current policy.
                android.os.Process.setThreadPriority(thread.v)
                val stackPolicy = thread.w
                if (stackPolicy != null) {
                    StrictMode.setThreadPolicy(stackPolicy)
                }
                task.run()
            }
            6 -> {
                val intent = payload as android.content.Intent
                ha.c_2.a(intent)
            }
            7 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val completionSource = payload as TaskCompletionSource<Any?>
                // Any Exception from a() becomes a task failure rather than propagating.
                try {
                    completionSource.setResult(firebaseMessaging.a())
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            8 -> {
                val prefsHolder = target as w_2
                val ctx = payload as Context?
                if (prefsHolder.a == null && ctx != null) {
                    prefsHolder.a = ctx.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            9 -> {
                val holder = target as eh.e_2
                val snapshot = payload as eh.b_2
                holder.e(snapshot.a, snapshot.b)
            }
            else -> {
                val webFragment = target as WebFragment
                val title = payload as String
                val hybridFragment = webFragment.hybridFragment
                val hybridWebView = hybridFragment?.webView
                if (hybridWebView != null) {
                    val superclass = hybridWebView.javaClass.superclass
                    val context = hybridFragment?.context
                    if (context != null) {
                        Log.e("WebChildFragment", "replaceActivityContext")
                        com.facebook.applinks.b_2.v(superclass, hybridWebView, context)
                    }
                }
                // The title view is updated only when this check on the title passes.
                if (!kotlin.text.r_2.l(title)) {
                    webFragment.hybridFragment?.rootView?.findViewById<TextView>(2131362509)?.text = title
                }
            }
        }
    }
}
