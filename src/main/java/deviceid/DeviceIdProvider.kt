/*
 * Bundles many unrelated interface implementations in one class: most overrides do nothing or
 * return fixed values, and a few do real work. Device identifiers come by two routes. readOaid
 * queries a content provider and turns a zero result code into an OaidInfo. asInterface wraps an
 * IBinder in a proxy, and readId then drives that proxy with a raw transact. The companion holds a
 * volatile shared instance, unpacks navigation arguments from a Bundle, hands callbacks to
 * MainThreadPoster, and swaps the current authentication token, either persisting or removing it
 * and broadcasting changes. setPadding pushes card settings into the background and then always
 * calls updatePadding to recompute the shadow inset.
 */
package deviceid

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.cardview.widget.CardView
import animation.KeyframeSource
import bitmap.BitmapStore
import broadcast.LocalBroadcaster
import cache.KeyDigestUpdater
import app.camera.SecondaryCameraFragmentArgs
import cardview.CardHost
import cardview.RoundedBackground
import cardview.ShadowPadding
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenManager
import com.facebook.internal.l1_2
import com.facebook.j_2
import com.facebook.k_2
import com.facebook.z_2
import com.gardera.quizai.data.common.SecondaryCameraDirectionArgs
import com.gardera.quizai.utils.MainThreadPoster
import aidl.AidlProxyG
import didaidl.DidService
import app.dispatch.DispatchTask
import events.MessageListener
import keyframe.AnimationFrame
import lifecycle.LifecycleCallback
import lifecycle.LifecycleSource
import oaid.BinderOaidSource
import oaid.OaidInfo
import oaid.OaidSource
import org.json.JSONException
import pool.PoolResetter
import video.RetrieverInitializer
import webview.WebViewListener
import java.io.Serializable
import java.security.MessageDigest

open class DeviceIdProvider() : UncaughtErrorStrategy, OaidSource, BinderOaidSource, MessageListener,
    KeyframeSource, KeyDigestUpdater, BitmapStore, LifecycleSource, PoolResetter, RetrieverInitializer,
    WebViewListener {

    /**
     * Ignores both arguments and delegates to the no-arg constructor, so neither the values nor
     * the animator are kept.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this()

    companion object {
        // Volatile, so a value written on one thread is visible to readers on other threads
        // without extra locking.
        @JvmField
        @Volatile
        var instance: DeviceIdProvider? = null

        // Setting the class loader first lets the bundle unmarshal the argument's class. The key
        // must be present and map to a non-null value. A missing key or a null value throws
        // IllegalArgumentException rather than falling back to a default.
        @JvmStatic
        fun secondaryCameraArgsFromBundle(bundle: Bundle): SecondaryCameraFragmentArgs {
            bundle.setClassLoader(SecondaryCameraFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("secondaryCameraArgs")) {
                throw IllegalArgumentException("Required argument \"secondaryCameraArgs\" is missing and does not have an android:defaultValue")
            }
            // Throws UnsupportedOperationException when the argument type is neither Parcelable
            // nor Serializable, since a Bundle could not have carried it.
            if (!Parcelable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)
                && !Serializable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)) {
                throw UnsupportedOperationException(SecondaryCameraDirectionArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Casting to a nullable type lets a null value reach the elvis throw instead of
            // failing the cast. A value of some other type still throws ClassCastException.
            val args = bundle.get("secondaryCameraArgs") as SecondaryCameraDirectionArgs?
                ?: throw IllegalArgumentException("Argument \"secondaryCameraArgs\" is marked as non-null but was passed a null value.")
            return SecondaryCameraFragmentArgs(args)
        }

        @JvmStatic
        fun postCallback(loginFrom: String, callback: Function2<*, *, *>) {
            MainThreadPoster.postDelayed(0L, DispatchTask(22, callback, loginFrom))
        }

        // Replaces the current token and keeps persisted state in step. A non-null token is
        // written as JSON under the cached-token key. A null token removes that key and calls
        // l1_2.d with the context. A broadcast goes out only when l1_2.a(old, new) returns false.
        @JvmStatic
        fun setCurrentAuthenticationToken(authenticationToken: AuthenticationToken?) {
            // lazily create the shared token manager
            val tokenManager = k_2.e ?: synchronized(k_2.d) {
                k_2.e ?: k_2(LocalBroadcaster.getInstance(z_2.a()), j_2()).also { k_2.e = it }
            }
            // The previous value is read before it is overwritten, so the broadcast can carry both
            // the old and the new token as extras.
            val oldAuthenticationToken = tokenManager.c
            tokenManager.c = authenticationToken
            val cache = tokenManager.b
            if (authenticationToken != null) {
                try {
                    // If serialising throws JSONException, the in-memory token has already been
                    // replaced but nothing is written, so any earlier cached JSON stays under the
                    // key.
                    val jsonObject = authenticationToken.e()
                    // Save the authenticationToken
                    cache.a.edit().putString("com.facebook.AuthenticationManager.CachedAuthenticationToken",
                        jsonObject.toString()).apply()
                } catch (je: JSONException) {
                    /* Swallow */
                }
            } else {
                cache.a.edit().remove("com.facebook.AuthenticationManager.CachedAuthenticationToken").apply()
                l1_2.d(z_2.a())
            }
            if (!l1_2.a(oldAuthenticationToken, authenticationToken)) {
                val intent = Intent(z_2.a(),
                    AuthenticationTokenManager.CurrentAuthenticationTokenChangedBroadcastReceiver::class.java)
                intent.action = "com.facebook.sdk.ACTION_CURRENT_AUTHENTICATION_TOKEN_CHANGED"
                intent.putExtra("com.facebook.sdk.EXTRA_OLD_AUTHENTICATION_TOKEN", oldAuthenticationToken)
                intent.putExtra("com.facebook.sdk.EXTRA_NEW_AUTHENTICATION_TOKEN", authenticationToken)
                tokenManager.a.sendBroadcast(intent)
            }
        }
    }

    /**
     * The start and end progress fix the range at 0 to 1. isEmpty returns true and isValueChanged
     * returns false, so this source reports no frames, while the two methods that would need a
     * frame throw.
     */
    override fun getEndProgress(): Float = 1.0f

    /**
     * Invokes onStart at once instead of storing the callback, so removeCallback has nothing to
     * undo.
     */
    override fun addCallback(callback: LifecycleCallback) {
        callback.onStart()
    }

    /**
     * Wraps any throwable, including null, in a RuntimeException and rethrows it, so the error
     * propagates instead of being swallowed.
     */
    override fun handle(throwable: Throwable?) {
        throw RuntimeException("Request threw uncaught throwable", throwable)
    }

    override fun onPageVisible(view: WebView?) {}

    /**
     * Copies the padding and the card view's compat-padding and corner-overlap flags into the
     * background only when one of them differs. Bounds are therefore recomputed and the drawable
     * redrawn only on a real change, while updatePadding runs on every call. Both casts throw
     * ClassCastException if the host holds other types.
     */
    fun setPadding(cardHost: CardHost, padding: Float) {
        val background = cardHost.background as RoundedBackground
        val useCompatPadding = (cardHost.cardView as CardView).useCompatPadding
        val preventCornerOverlap = (cardHost.cardView as CardView).preventCornerOverlap
        if (padding != background.padding || background.useCompatPadding != useCompatPadding
            || background.preventCornerOverlap != preventCornerOverlap) {
            background.padding = padding
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        updatePadding(cardHost)
    }

    /**
     * Without compat padding the shadow inset is zeroed. Otherwise ShadowPadding gives float
     * insets from padding, radius and the overlap flag, and Math.ceil rounds them up to whole
     * pixels: 3.2 becomes 4 and 4.0 stays 4. Left and right take the horizontal value, top and
     * bottom the vertical one.
     */
    fun updatePadding(cardHost: CardHost) {
        if (!(cardHost.cardView as CardView).useCompatPadding) {
            cardHost.setShadowPadding(0, 0, 0, 0)
            return
        }
        val background = cardHost.background as RoundedBackground
        val padding = background.padding
        val radius = background.radius
        val horizontal = Math.ceil(ShadowPadding.horizontalPadding(padding, radius,
            (cardHost.cardView as CardView).preventCornerOverlap).toDouble()).toInt()
        val vertical = Math.ceil(ShadowPadding.verticalPadding(padding, radius,
            (cardHost.cardView as CardView).preventCornerOverlap).toDouble()).toInt()
        cardHost.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }

    override fun onAttached(view: WebView?) {}

    override fun onPageStarted(view: WebView?, url: String?) {}

    override fun update(keyBytes: ByteArray?, value: Any?, messageDigest: MessageDigest?) {}

    override fun cover(view: WebView?, s: String?, s1: String?, s2: String?) {}

    /**
     * Both get and getDirty allocate a fresh bitmap with no reuse. A null config throws
     * NullPointerException from the !! operator.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config?): Bitmap =
        Bitmap.createBitmap(width, height, config!!)

    override fun removeCallback(callback: LifecycleCallback?) {}

    override fun onDetached(view: WebView?) {}

    override fun onUrlVisited(view: WebView?, url: String?, flag: Boolean) {}

    override fun isCachedValueEnabled(progress: Float): Boolean =
        throw IllegalStateException("not implemented")

    override fun getCurrentFrame(): AnimationFrame =
        throw IllegalStateException("not implemented")

    override fun isEmpty(): Boolean = true

    override fun isValueChanged(progress: Float): Boolean = false

    override fun onUrlIntercepted(view: WebView?, url: String?, flag: Boolean) {}

    /**
     * A null binder gives null. When the binder hosts an in-process DidService under the
     * descriptor, that object is returned. Otherwise the binder is wrapped in an AidlProxyG, whose
     * binder field readId later uses for transact.
     */
    override fun asInterface(binder: IBinder?): Any? {
        if (binder == null) {
            return null
        }
        val local = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface")
        if (local != null && local is DidService) {
            return local
        }
        val proxy = AidlProxyG()
        proxy.binder = binder
        return proxy
    }

    /**
     * Casts the pooled object to MutableList and empties it so it can be reused. Any other type
     * throws ClassCastException.
     */
    override fun reset(pooled: Any?) {
        (pooled as MutableList<*>).clear()
    }

    override fun clearMemory() {}

    override fun getStartProgress(): Float = 0.0f

    /**
     * True only from API 29 upward, since SDK_INT must exceed 28.
     */
    override fun isSupported(context: Context?): Boolean = Build.VERSION.SDK_INT > 28

    override fun trimMemory(level: Int) {}

    override fun release() {}

    override fun report(view: WebView?) {}

    override fun reportDirectly(view: WebView?, s: String?, s1: String?) {}

    override fun onResourcesCollected(view: WebView?, resources: Set<*>?) {}

    override fun isMonitored(view: WebView?): Boolean = false

    override fun onJsEvent(view: WebView?, s: String?, s1: String?, s2: String?, s3: String?) {}

    override fun onPageFinished(view: WebView?, url: String?) {}

    /**
     * Expects data to be a ParcelFileDescriptor and hands its file descriptor to the retriever.
     * Other types throw ClassCastException.
     */
    override fun initialize(retriever: MediaMetadataRetriever, data: Any?) {
        retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
    }

    override fun onReportEvent(view: WebView?, s: String?, s1: String?, s2: String?, s3: String?, s4: String?) {}

    override fun onCustomEvent(view: WebView?, s: String?, s1: String?, s2: String?, s3: String?) {}

    override fun shutdown() {}

    override fun onProgressChanged(view: WebView?, progress: Int) {}

    override fun onError(message: String?) {}

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config?): Bitmap =
        Bitmap.createBitmap(width, height, config!!)

    override fun onLoadResource(view: WebView?, url: String?) {}

    override fun onMessage(message: String?) {}

    /**
     * Acquires a client for the fixed URI, calls its getOAID method, and closes the client in
     * finally even if the call throws. A code of 0 yields an OaidInfo carrying the id string. A
     * missing code reads as -1 and, like any other nonzero code, logs a non-empty message and
     * returns null. A null client, a null bundle, or any exception also gives null.
     */
    override fun readOaid(context: Context): OaidInfo? {
        val uri = Uri.parse("content://cn.nubia.identity/identity")
        try {
            val client = context.contentResolver.acquireContentProviderClient(uri) ?: return null
            val bundle = try {
                client.call("getOAID", null, null)
            } finally {
                client.close()
            }
            if (bundle == null) {
                return null
            }
            if (bundle.getInt("code", -1) == 0) {
                val info = OaidInfo(0)
                info.id = bundle.getString("id")
                return info
            }
            val message = bundle.getString("message")
            if (!TextUtils.isEmpty(message) && message != null) {
                Log.e("Logger", message)
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Follows the binder call convention: the request begins with the interface token, and
     * readException rethrows a remote failure before the reply string is read. A null service
     * gives null. Both parcels are recycled in finally on every path.
     */
    @Throws(RemoteException::class)
    override fun readId(service: Any?): Any? {
        val didService = service as DidService?
        if (didService == null) {
            return null
        }
        val proxy = didService as AidlProxyG
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
            // transaction 3 returns the device id string
            proxy.binder.transact(3, data, reply, 0)
            reply.readException()
            return reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    /**
     * Recycles the bitmap instead of pooling it, so the caller must not use the bitmap after
     * putting it.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }
}
