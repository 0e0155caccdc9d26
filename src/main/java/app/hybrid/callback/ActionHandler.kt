/*
 * Routes several unrelated callback interfaces through one class. Each override casts the captured
 * first and second values to the types its case needs, then passes them and the callback argument
 * to the matching collaborator. Methods that serve more than one case branch on kind. A wrong
 * pairing of kind and captured values is not caught at construction; it fails with a
 * ClassCastException at the first cast. No state is kept between calls, so every effect lands in
 * the objects held in first and second, such as the worker, the event stores or the fetch metadata
 * preferences.
 */
package app.hybrid.callback

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import app.callbacks.ResultCode
import app.callbacks.SelectPhotoCoroutine
import app.webview3.DelegateHolder
import com.android.billingclient.api.p_2
import com.applovin.impl.iv
import com.applovin.impl.sdk.ad.AppLovinAdImpl
import com.applovin.impl.tl_2
import com.facebook.internal.i_2
import com.facebook.internal.x0_2
import com.facebook.internal.y0_2
import com.facebook.l_2
import com.facebook.login.x_2
import com.facebook.r_2
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.ShareVideo
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.EnhancedIntentService
import com.gardera.quizai.core.hybrid.BaseBusinessAction
import com.gardera.quizai.core.hybrid.SelectPhoto
import com.gardera.quizai.ui.pay.test.PayClient
import com.tencent.mars.xlog.Log
import config.FetchHandler
import dispatch.DispatcherHolder
import errors.FetchLimitException
import events.DropReason
import executors.TaskExecutor
import files.FileReadyListener
import home.HomeFetchTask
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import kotlin.synchronized
import launcher.CoroutineLauncher
import org.json.JSONException
import org.json.JSONObject
import storage.EventStore
import sync.GuardedTask
import transform.ValueMapper
import upload.EventUploader
import worker.DelAccountWorker
import worker.WorkerInput

/**
 * Multi-purpose callback: [kind] selects the behaviour, [first] and [second] hold the captured values.
 */
class ActionHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : FileReadyListener, ValueMapper, ActivityResultCallback<Any?>, HomeFetchTask, GuardedTask,
    OnCompleteListener<Any?>, Continuation<Any?, Any?>, p_2 {
    /**
     * Sets both the input and the ready file on the worker before running its onReady hook, so the
     * hook sees both fields set; when the hook is null, nothing runs.
     */
    override fun onFileReady(f: File) {
        val worker = first as DelAccountWorker
        val item = second as WorkerInput
        worker.source = item
        worker.file = f
        worker.onReady?.run()
    }

    /**
     * Expects first and second to be strings and the response to be a tl_2; any other type throws
     * at the cast.
     */
    override fun apply(response: Any?): Any? {
        return AppLovinAdImpl.b(first as String, second as String, response as tl_2)
    }

    /**
     * Forwards the billing result and list to PayClient with the captured string and two-argument
     * callback; the function type cast is unchecked, so a mismatch only surfaces when the callback
     * is invoked.
     */
    override fun b(result: com.android.billingclient.api.j_2, list: ArrayList<*>) {
        PayClient.onQueryResponse(first as String, second as Function2<Any?, Any?, Unit>, result, list)
    }

    override fun onActivityResult(input: Any?) {
        // Kind 4 handles a login result delivered as a Pair of code and Intent; every other kind
        // treats the input as an optional Uri from the photo picker.
        when (kind) {
            4 -> {
                val loginManager = first as x_2
                val holder = second as DelegateHolder
                val pairResult = input as Pair<Int, Intent>
                ((loginManager.c as l_2) as com.facebook.internal.j_2).a(i_2.Login.a(), pairResult.first, pairResult.second)
                // Unregisters and clears the launcher once the result has been delivered, so the
                // holder does not keep a launcher that has already fired.
                holder.launcher?.unregister()
                holder.launcher = null
            }
            else -> {
                val picker = first as SelectPhoto
                val result = second as JSONObject
                
                // A null Uri means the picker closed without a selection.
                val uri: Uri? = input as Uri?
                if (uri != null) {
                    Log.i("SelectPhoto", "PhotoPicker Selected URI: $uri")
                    // Hands the photo work to a coroutine on the shared business scope and
                    // dispatcher, so this callback returns without waiting for it.
                    CoroutineLauncher.launch(BaseBusinessAction.scope, DispatcherHolder.dispatcher, 0, SelectPhotoCoroutine(uri, picker, result, null), 2)
                } else {
                    Log.i("SelectPhoto", "PhotoPicker No media selected")
                    // Reports CANCEL with an empty photo field, so the caller still receives a
                    // result object when nothing was picked.
                    val res = org.json.JSONObject()
                    res.put("photo", "")
                    picker.sendStatus(ResultCode.CANCEL, res)
                }
            }
        }
    }

    override fun photoToJson(share: SharePhoto): JSONObject? {
        val callId = first as UUID
        val attachments = second as ArrayList<x0_2>
        
        var bitmap: Bitmap? = null
        var imageUri: Uri? = null
        
        if (share is SharePhoto) {
            bitmap = share.bitmap
            imageUri = share.imageUrl
        } else if ((share as Any) is ShareVideo) {
            imageUri = (share as Any as ShareVideo).videoUrl
        }

        // A bitmap takes precedence over a Uri; with neither, no attachment is created and the
        // method returns null.
        var attachment: x0_2? = null
        if (bitmap != null) {
            attachment = y0_2.b(callId, bitmap)
        } else if (imageUri != null) {
            attachment = y0_2.c(callId, imageUri)
        }

        var photoJSONObject: JSONObject? = null
        if (attachment != null) {
            // The attachment joins the shared list before the JSON is built, so it stays in the
            // list even if building the JSON throws.
            attachments.add(attachment)
            photoJSONObject = JSONObject()
            try {
                photoJSONObject.put("url", attachment.d)
                if (share.userGenerated) {
                    photoJSONObject.put("user_generated", true)
                }
            } catch (ex: JSONException) {
                // Wraps the JSON failure in r_2 with a fixed message and keeps the original
                // exception as the cause.
                throw r_2("Unable to attach images", ex)
            }
        }
        return photoJSONObject
    }

    override fun execute(): Any? {
        // Kind 6 deletes the given event ids; any other kind records one drop entry per map key.
        when (kind) {
            6 -> {
                val db = first as EventUploader
                val batch = second as Iterable<Long>
                val eventDao = db.eventStore as EventStore
                // An empty batch skips the delete because there are no ids for the IN clause; the
                // method returns null either way.
                if (batch.iterator().hasNext()) {
                    val ids = EventStore.joinIds(batch)
                    val deleteQuery = "DELETE FROM events WHERE _id in $ids"
                    // The statement is compiled and run directly on the event store's database
                    // rather than through a DAO method.
                    eventDao.database().compileStatement(deleteQuery).execute()
                    return null
                }
            }
            else -> {
                val db = first as EventUploader
                val maxEvent = second as Map<String, Int>
                for ((key, value) in maxEvent) {
                    // Each key is recorded in the drop store with its count widened to Long, for
                    // example an entry of 4 becomes 4L.
                    val eventDao = db.dropStore as EventStore
                    eventDao.record(iv(key, DropReason.INVALID_PAYLOD, value.toLong()))
                }
            }
        }
        return null
    }

    /**
     * Ignores the task outcome and passes the captured intent to the service whenever the task
     * completes.
     */
    override fun onComplete(task: Task<Any?>) {
        val service = first as EnhancedIntentService
        val intent = second as Intent
        service.a(intent)
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 9 may replace the task, kind 10 chains a fetch, and any other kind stores the fetch
        // outcome in preferences.
        when (kind) {
            9 -> {
                val context = first as Context
                val intent = second as Intent
                // A new task is started for the intent only on Android O or later and only when
                // the result equals 402; otherwise the original task is returned. A null or
                // non-Int result throws at the cast.
                return if (PlatformVersion.isAtLeastO() && task.result as Int == 402) {
                    com.google.firebase.messaging.h_2.a(context, intent)
                        .continueWith(TaskExecutor(10), com.google.android.material.textfield.s_2(10))
                } else {
                    task
                }
            }
            10 -> {
                val handler = first as FetchHandler
                val headers = second as Map<String, String>
                // Starts the fetch with a zero first argument and the captured headers, and
                // returns its task so the chain continues with it.
                return handler.fetch(0L, task, headers)
            }
            else -> {
                val handler = first as FetchHandler
                val fetchTime = second as Date
                // On success, stores status -1 together with the fetch time in milliseconds taken
                // from the captured Date.
                if (task.isSuccessful) {
                    val metadata = handler.metadata
                    // Edits happen while holding the metadata lock, so concurrent status writes do
                    // not interleave.
                    synchronized(metadata.lock) {
                        metadata.preferences.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    val exception = task.exception
                    // A failed task with no exception leaves the stored status unchanged. A
                    // FetchLimitException stores 2, and any other exception stores 1.
                    if (exception != null) {
                        if (exception is FetchLimitException) {
                            val metadata = handler.metadata
                            synchronized(metadata.lock) {
                                metadata.preferences.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val metadata = handler.metadata
                            synchronized(metadata.lock) {
                                metadata.preferences.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                // Every branch returns the incoming task, so later steps in the chain see the same
                // result.
                return task
            }
        }
    }
}
