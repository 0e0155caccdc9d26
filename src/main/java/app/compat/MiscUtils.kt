/*
 * Gathers many unrelated callback contracts in one class, most of them no-ops or pass-throughs
 * that subclasses can override. The working parts are a binder client for an identifier service,
 * where asInterface wraps a binder and call then issues two transactions on it, plus a Glide file
 * opener and GIF encoder. It also prepares a media retriever from an asset descriptor, forwards
 * hybrid JSON to the event dispatcher and probes external storage for write access. The companion
 * adds static helpers for parenthesis-tolerant string matching, navigation-argument parsing,
 * optional JSON lookup and the chat live data.
 */
package app.compat

import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.os.RemoteException
import android.text.method.KeyListener
import android.util.Log
import android.util.Pair
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.ocr.OcrFragmentArgs

import callback.ResultCallback

import aidl.AidlProxyG
import aidl.MergeGuestContinuation

import ok.ChatViewModel

import com.bytedance.android.monitor.logger.MonitorLog
import com.gardera.quizai.utils.LottieStateController
import com.gardera.quizai.utils.SingletonTypeY
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil

import dispatch.EventDispatcher

import event.HybridEvent

import hybrid.HybridDataListener

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.LinkedList

import kotlin.coroutines.CoroutineContext

import monitor.MonitorConfig

import monitorlog.MonitorDebugLog

import oaid.OaidServiceCaller

import org.json.JSONException
import org.json.JSONObject

import spec.CheckMode
import spec.CheckedValue
import spec.SpecLogger

import video.MediaInitializer

import viewmodel.SharedViewModel

open class MiscUtils : OaidServiceCaller, HybridDataListener, ResultCallback, FileLoader.FileOpener<ParcelFileDescriptor>,
    MediaInitializer, ResourceEncoder<GifDrawable>,
    CoroutineContext.Key<CoroutineContext.Element>, ViewModelProvider.Factory {

    constructor()

    constructor(kind: Int) {
        // Kind 14 sets up two empty timestamped queues.
        if (kind == 14) {
            val zero = 0L
            Pair(zero, LinkedList<Any?>())
            Pair(zero, LinkedList<Any?>())
        }
    }

    override fun onError(e: Throwable?) {}

    // Reads the OAID and the limit-tracking flag from the bound identifier service.
    @Throws(RemoteException::class)
    override fun call(service: Any?): Any? {
        val idService = service as MergeGuestContinuation?
        if (idService == null) {
            return null
        }
        // The cast needs the AidlProxyG that asInterface builds when the binder has no local
        // interface, since only its binder is used.
        val remote = (idService as AidlProxyG).binder
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        // Transaction 1's reply is read as a string, and readException first rethrows any
        // exception the service wrote. The finally block recycles both parcels whether or not the
        // call fails.
        val oaid = try {
            data.writeInterfaceToken(SERVICE_DESCRIPTOR)
            remote.transact(1, data, reply, 0)
            reply.readException()
            reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
        val limitData = Parcel.obtain()
        val limitReply = Parcel.obtain()
        // Transaction 2's reply int becomes a Boolean in which any nonzero value means true, and
        // flag 0 makes each transact wait for its reply.
        val limitTracking = try {
            limitData.writeInterfaceToken(SERVICE_DESCRIPTOR)
            remote.transact(2, limitData, limitReply, 0)
            limitReply.readException()
            limitReply.readInt() != 0
        } finally {
            limitReply.recycle()
            limitData.recycle()
        }
        // The result is an android.util.Pair of the string, which may be null, and the Boolean.
        return Pair(oaid, limitTracking)
    }

    @Throws(IOException::class)
    override fun close(data: ParcelFileDescriptor) {
        data.close()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every modelClass gets a new SharedViewModel. Because the cast is unchecked, callers must
        // ask for SharedViewModel or a supertype, or the caller gets a ClassCastException where it
        // uses the result.
        return SharedViewModel() as T
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        // SOURCE makes Glide cache the GIF's original bytes, which is what encode writes.
        return EncodeStrategy.SOURCE
    }

    override fun getDataClass(): Class<ParcelFileDescriptor> {
        return ParcelFileDescriptor::class.java
    }

    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val drawable = data.get()
        return try {
            // asReadOnlyBuffer has its own position and limit, so writing the file does not move
            // the drawable's own buffer.
            ByteBufferUtil.toFile(drawable.buffer.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            Log.isLoggable("GifEncoder", Log.WARN)
            // An IOException turns into a false result instead of propagating.
            false
        }
    }

    open fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }

    override fun asInterface(binder: IBinder?): Any? {
        val service: MergeGuestContinuation?
        if (binder == null) {
            service = null
        } else {
            // When the service lives in this process, queryLocalInterface returns its
            // implementation. Otherwise the raw binder is wrapped in an AidlProxyG so that call
            // can transact on it.
            val localInterface = binder.queryLocalInterface(SERVICE_DESCRIPTOR)
            if (localInterface is MergeGuestContinuation) {
                service = localInterface
            } else {
                val proxy = AidlProxyG()
                proxy.binder = binder
                service = proxy
            }
        }
        return service
    }

    override fun onResult(result: Any?) {}

    open fun setReplaceStrategy(strategy: Int) {}

    open fun isEnabled(): Boolean {
        return false
    }

    open fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? {
        return connection
    }

    open fun setEnabled(enabled: Boolean) {}

    open fun setAllCaps(allCaps: Boolean) {}

    open fun setActive(active: Boolean) {}

    open fun updateTransformation() {}

    override fun initialize(retriever: MediaMetadataRetriever, data: Any?) {
        // data must be an AssetFileDescriptor, and passing its start offset and length limits the
        // retriever to the asset's range within the shared file descriptor.
        val descriptor = data as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    open fun refresh() {}

    // Checks write access by creating or deleting a marker file under external storage.
    @Throws(IOException::class)
    open fun checkExternalStorageWritable(): Boolean {
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        if (externalStorageDirectory.exists() && externalStorageDirectory.canWrite()) {
            // A plain file named Android is deleted so that a directory can be made in its place,
            // and a failure to delete or create returns false.
            val androidDir = File(externalStorageDirectory, "Android")
            if (androidDir.exists() && androidDir.isFile && !androidDir.delete()) {
                return false
            }
            if (!androidDir.exists() && !androidDir.mkdirs()) {
                return false
            }
            val testFile = File(androidDir, "ANDROID.PERMISSION.TEST")
            // The marker toggles: one call creates it and returns true, and the next deletes it
            // and returns true, so either outcome shows the directory accepted a change.
            if (testFile.exists()) {
                return testFile.delete()
            }
            return testFile.createNewFile()
        }
        // A missing or read-only storage root returns false without touching the file system.
        return false
    }

    override fun onHybridData(data: JSONObject?) {
        // An Exception thrown while logging or dispatching is swallowed, so it does not reach the
        // caller.
        try {
            if (MonitorConfig.debug) {
                MonitorDebugLog.d("Receive:HybridData")
            }
            MonitorLog.d("TTLiveWebViewMonitorDefault", "monitorStatusAndDuration:begin:$data")
            // The JSON, which may be null, is wrapped as a HybridEvent tagged hybrid and handed to
            // the shared EventDispatcher.
            val event = HybridEvent(data, "hybrid", false)
            EventDispatcher.getInstance().dispatch(event)
        } catch (e: Exception) {
        }
    }

    @Throws(FileNotFoundException::class)
    override fun open(file: File): ParcelFileDescriptor {
        // The file is opened read-only, and the descriptor is later released through close.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    companion object {
        private const val SERVICE_DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService"

        @Volatile
        @JvmField
        var instance: MiscUtils? = null

        @JvmStatic
        fun validateStuckScene(stuckInvokeScene: LottieStateController) {
            // Any scene outside these eight throws NoWhenBranchMatchedException.
            if (stuckInvokeScene != SingletonTypeY.first && stuckInvokeScene != SingletonTypeY.second
                && stuckInvokeScene != SingletonTypeY.third && stuckInvokeScene != SingletonTypeY.fourth
                && stuckInvokeScene != SingletonTypeY.fifth && stuckInvokeScene != SingletonTypeY.sixth
                && stuckInvokeScene != SingletonTypeY.seventh && stuckInvokeScene != SingletonTypeY.eighth
            ) {
                throw NoWhenBranchMatchedException()
            }
        }

        // True when current equals expected, or is one outer pair of parentheses around it.
        @JvmStatic
        fun matchesIgnoringParentheses(current: String, expected: String?): Boolean {
            // Example: current (a) with expected a passes the scan, because depth returns to 0
            // only at the last index, and the inner a matches, so the result is true. (a)(b) fails
            // when the first group closes early, ((a)) leaves inner (a), which fails, and an
            // unbalanced (a ends at depth 1 and fails. A null expected always yields false.
            if (current == expected) {
                return true
            }
            if (current.length != 0) {
                var index = 0
                var depth = 0
                while (index < current.length) {
                    val c = current[index]
                    if (index == 0 && c != '(') {
                        return false
                    }
                    if (c == '(') {
                        depth++
                    } else if (c == ')') {
                        depth--
                        if (depth == 0 && index != current.length - 1) {
                            return false
                        }
                    }
                    index++
                }
                if (depth == 0) {
                    // A leading ( with depth back at 0 means at least two characters, so substring
                    // stays in range. The inner text is trimmed, so ( a ) also matches a.
                    val inner = current.substring(1, current.length - 1)
                    return inner.trim() == expected
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): OcrFragmentArgs {
            // The class loader is set before get so that parcelled values inside the bundle can be
            // rebuilt with the app's classes.
            bundle.classLoader = OcrFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) && !Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key holding null is rejected apart from a missing key, and a value that is not a
            // Bundle fails the cast with ClassCastException.
            val argumentBundle = bundle.get("bundle") as Bundle?
                ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            return OcrFragmentArgs(argumentBundle)
        }

        @JvmStatic
        fun getMessageLiveData() = ChatViewModel.messageLiveData

        @JvmStatic
        @Throws(JSONException::class)
        fun getStringOrNull(name: String, json: JSONObject): String? {
            // has is checked first because getString throws JSONException for a missing name, so
            // an absent key gives null instead.
            if (json.has(name)) {
                return json.getString(name)
            }
            return null
        }

        @JvmStatic
        fun getStatusLiveData() = ChatViewModel.statusLiveData

        @JvmStatic
        fun startCheck(value: Any, verificationMode: CheckMode) =
            CheckedValue(value, verificationMode, SpecLogger.DEFAULT)
    }
}
