/*
 * Static helpers shared across the code: coroutine scope and flow wrappers, dependency ordering of
 * components, JSON and string checks, reflective reads of the main thread's message queue, an
 * in-app review request and push-notification analytics events. The object's mutable fields act as
 * lazily filled caches for every caller. Directory Files, reflected Field handles, the main
 * MessageQueue and the per-process track file are each computed on first use and reused
 * afterwards. Per-day track files under apminsight/ProcessTrack/<day index>/ are appended to by
 * logTrack and logActivityLifecycle and read back by loadAnrTraces.
 */
package app.apm.process

import android.content.Intent
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.os.Process
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.emoji2.text.p_2
import app.core.ServiceLocator
import com.apm.insight.g_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.a_2
import com.google.android.play.core.review.c_2
import com.google.android.play.core.review.e_2
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.tencent.mars.xlog.Log
import components.Component
import components.ComponentNode
import components.DependencyKey
import components.MessageItem
import app.support.NavigationHelper
import env.ApmEnv
import files.FileUtils
import flows.MutableValueFlow
import flows.ReadonlyValueFlow
import format.DateFormats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import logging.ErrorLogger
import messaging.NotificationBundles
import oaid.OaidHolder
import okhttp3.HttpUrl
import okhttp3.internal.delimiterOffset
import playcore.ServiceTask
import process.ProcessUtils
import request.Request2
import app.splash.SplashState
import tracker.AnrTraceRecord
import tracker.TrackExecutor
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.util.Date
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ApmUtils {

    @JvmField
    var pid: String? = null

    @JvmField
    var trackFile: File? = null

    @JvmField
    var names: Array<String>? = null

    /**
     * Fields that setXdpi reads reflectively from a Resources object; it must be filled before
     * setXdpi runs, which dereferences it with !!.
     */
    @JvmField
    var displayFields: ArrayList<Field>? = null

    /**
     * Folder name that getBaseDir creates under the app's files directory.
     */
    @JvmField
    var dirName = "apm6"

    /**
     * Cache filled by getFlushDir on its first call.
     */
    @JvmField
    var flushDir: File? = null

    /**
     * Cache filled by getPersistentDir on its first call.
     */
    @JvmField
    var persistentDir: File? = null

    /**
     * Cache filled by getBaseDir on its first call; the other two directory getters build their
     * paths from it.
     */
    @JvmField
    var baseDir: File? = null

    @JvmField
    var suffix: String = ".apm"

    @JvmField
    var tag: String? = null

    /**
     * Reflected handle to MessageQueue.mMessages, looked up on the first getPendingMessageHead
     * call and reused afterwards.
     */
    @JvmField
    var messagesField: Field? = null

    /**
     * Main thread queue cached by getMainQueue.
     */
    @JvmField
    var messageQueue: MessageQueue? = null

    /**
     * Reflected handle to Message.next, looked up lazily by getPendingMessages while it walks the
     * list.
     */
    @JvmField
    var nextField: Field? = null

    /**
     * Replaced by each requestInAppReview call with the manager that call creates.
     */
    @JvmField
    var reviewManager: c_2? = null

    @JvmField
    var reviewInfo: ReviewInfo? = null

    @JvmField
    var rootDir: File? = null

    @JvmStatic
    fun cancelScope(scope: CoroutineScope) {
        // A scope built without a Job cannot be cancelled, so it fails with IllegalStateException
        // instead of returning quietly.
        val job: Job = scope.coroutineContext[Job]
            ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
        job.cancel(null)
    }

    // Orders the components by their dependencies and throws when some of them form a cycle.
    @JvmStatic
    fun sortComponents(list: ArrayList<Component<*>>) {
        // Index from each provided interface, paired with whether the component is of a set type
        // (type != 0), to the nodes that provide it.
        val size = list.size
        val map = HashMap<DependencyKey, HashSet<ComponentNode>>(size)
        list.iterator().forEach { component ->
            val node = ComponentNode(component)
            component.providedTypes.forEach { interfaceObj ->
                val isSet = component.type != 0
                val key = DependencyKey(interfaceObj, isSet)
                if (!map.containsKey(key)) {
                    map[key] = HashSet()
                }
                // Can add only the first component to explicitly set components.
                val components = map[key]!!
                // A plain key allows a single provider, so a second plain provider of the same
                // interface throws; set keys collect every provider.
                if (components.isNotEmpty() && !isSet) {
                    throw IllegalArgumentException(
                        String.format(
                            "Multiple components provide %s.",
                            interfaceObj
                        )
                    )
                }
                components.add(node)
            }
        }

        // Second pass links the graph: a node depends on all providers of each dependency whose
        // injection is 0, and each provider records the node as a dependent. A dependency with no
        // provider in the map is skipped.
        map.values.forEach { nodes ->
            nodes.forEach { node ->
                node.component.dependencies.forEach { necessary ->
                    if (necessary.injection == 0) {
                        val elements =
                            map[DependencyKey(necessary.type, necessary.isSet())] ?: return@forEach
                        elements.forEach { other ->
                            node.dependencies.add(other)
                            other.dependents.add(node)
                        }
                    }
                }
            }
        }

        val allNodes = HashSet<ComponentNode>()
        map.values.forEach { allNodes.addAll(it) }
        val roots = HashSet<ComponentNode>()
        // Roots are the nodes that nothing depends on.
        allNodes.forEach { if (it.dependents.isEmpty()) roots.add(it) }

        var visitedCount = 0
        // Kahn-style peeling: visiting a root removes its edge from each dependency, and a
        // dependency left with no dependents becomes a root. Example: A needs B and B needs C
        // gives roots {A}, then {B}, then {C}, so visitedCount ends at 3.
        while (roots.isNotEmpty()) {
            val root = roots.iterator().next()
            roots.remove(root)
            visitedCount++
            root.dependencies.forEach { child ->
                child.dependents.remove(root)
                if (child.dependents.isEmpty()) {
                    roots.add(child)
                }
            }
        }

        // visitedCount is compared with the input size. A component with no providedTypes gets no
        // node, so it is never counted.
        if (visitedCount == list.size) {
            return
        }
        // Nodes that still have dependents were never peeled; those for which isLeaf() is also
        // false are the ones reported in the thrown MessageItem.
        val remainingComponents =
            allNodes
                .asSequence()
                .filter { node: ComponentNode ->
                    node.dependents.isNotEmpty() && !node.isLeaf()
                }
                .map { node -> node.component }
                .toList()

        throw MessageItem(remainingComponents)
    }

    // A new value cancels the block still running for the previous one.
    @JvmStatic
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun <T> runWithFlow(
        flow: Flow<T>,
        block: suspend (T) -> Unit
    ) {
        // buffer(0) removes the channel buffer that mapLatest would otherwise use, so no results
        // queue up; collect() drives the flow until it completes or the caller is cancelled.
        flow.mapLatest(block).buffer(0).collect()
    }

    @JvmStatic
    suspend fun <R> runCoroutineScope(block: suspend CoroutineScope.() -> R): R {
        // The block runs in a child scope. The call returns only after every coroutine launched in
        // it finishes, and a failure in one cancels the rest.
        return coroutineScope(block)
    }

    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        // Levels of 0 or below are rejected with IllegalArgumentException.
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }

    @JvmStatic
    fun <T> flowOnContext(flow: Flow<T>, context: CoroutineContext): Flow<T> {
        // A context with a Job is rejected. An empty context returns the flow unchanged instead of
        // adding a flowOn stage.
        require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
        return if (context == EmptyCoroutineContext) flow else flow.flowOn(context)
    }

    // Copies the object and replaces the "oaid" object with its "id" value.
    @JvmStatic
    fun withOaid(obj: JSONObject?): JSONObject? {
        var result: JSONObject? = null
        if (obj != null) {
            result = JSONObject()
            // Shallow copy: the caller's object keeps its own top-level keys, while nested values
            // are shared.
            copyJson(result, obj)
            try {
                val oaid: JSONObject? = result.optJSONObject("oaid")
                val oaidProvider = OaidHolder.provider
                // When "oaid" is missing, not an object, or has no "id", id is null and the copied
                // value is left in place.
                val id: String? = if (oaid != null) {
                    oaid.optString("id", null)
                } else {
                    null
                }
                if (!TextUtils.isEmpty(id)) {
                    result.put("oaid", id)
                }
            } catch (e: Exception) {
                // On failure the copy is still returned, with whatever changes were made before
                // the error.
                ErrorLogger.report()
            }
        }
        return result
    }

    @JvmStatic
    fun <T> wrapFlow(flow: MutableValueFlow<T>): ReadonlyValueFlow<T> {
        return ReadonlyValueFlow(flow)
    }

    @JvmStatic
    fun isFcmFlagged(intent: Intent?): Boolean {
        // Direct-boot delivery intents are never flagged; otherwise the extra "google.c.a.e" must
        // equal "1". A null intent has a null action, passes the first check and then returns
        // false because its extras are null.
        if ((if (intent != null) intent.action else null)
            != "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT") {
            val extras = if (intent != null) intent.extras else null
            if ((if (extras != null) extras.getString("google.c.a.e") else null) == "1") {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun requestInAppReview() {
        val context = ServiceLocator.getAppContext()
        val applicationContext = context.applicationContext
        // Prefers the application context and falls back to the given context when it is null.
        val reviewContext = applicationContext ?: context
        val manager = c_2(e_2(reviewContext))
        // Stored before the request starts, so the field holds the latest manager even if the
        // request fails.
        reviewManager = manager
        val reviewService = manager.a
        val logger = e_2.c
        logger.info("requestInAppReview (%s)", reviewService.b)
        val task: Task<ReviewInfo>?
        val connection = reviewService.a
        // With no connection the result is an already failed task, and the Play Store message is
        // logged; no service call is made.
        if (connection == null) {
            logger.error("Play Store app is either not installed or not the official version")
            task = Tasks.forException<ReviewInfo>(a_2())
        } else {
            val source = TaskCompletionSource<ReviewInfo>()
            val request = ServiceTask(reviewService, source, source, 2)
            // Under the connection's lock, the source joins its pending list and gets a completion
            // listener built from the connection and the source.
            synchronized(connection.lock) {
                connection.pendingSources.add(source)
                source.task.addOnCompleteListener(Request2(13, connection, source))
            }
            synchronized(connection.lock) {
                // connectionCount counts callers. A previous value above zero only adds a debug
                // log, and the connect task below is posted either way.
                if (connection.connectionCount.getAndIncrement() > 0) {
                    connection.logger.debug("Already connected to the service.")
                }
            }
            val connectTask = ServiceTask(connection, source, request, 0)
            // Connecting runs on the connection's handler, so this method returns before any
            // review info arrives and the task completes later.
            connection.getHandler().post(connectTask)
            task = source.task
        }
        Log.d("GooglePlayInnerAppHelper", "initInnerReview request :$task")
        if (task != null) {
            task.addOnCompleteListener(SplashState(27))
        }
    }

    @JvmStatic
    fun createScopeWithJob(context: CoroutineContext): CoroutineScope {
        // A fresh Job is added only when the context has none, which keeps the scope cancellable
        // through cancelScope; an existing Job is reused.
        return if (context[Job] == null) CoroutineScope(
            context + Job(
                null
            )
        ) else CoroutineScope(context)
    }

    // True when the value is usable: not empty, not "unknown"/"null" and not made of zeros only.
    @JvmStatic
    fun isNotAllZeros(str: String?): Boolean {
        // Examples: "0000" gives false, "00a0" gives true, "NULL" gives false because the
        // comparison ignores case, and null gives false.
        return if (!TextUtils.isEmpty(str) && !"unknown".equals(
                str,
                true
            ) && !"Null".equals(str, true)
        ) {
            (str ?: "").any { char ->
                '0' != char
            }
        } else false
    }

    @JvmStatic
    fun createMainScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    @JvmStatic
    fun isEqualOrBothEmpty(str1: String?, str2: String?): Boolean {
        // null and "" count as equal; otherwise plain equality applies. So "" against null gives
        // true, "a" against "a" gives true, and "a" against null gives false.
        return if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            true
        } else str1 != null && str1 == str2
    }

    @JvmStatic
    fun endTransactionSafely(database: SQLiteDatabase?) {
        if (database != null) {
            try {
                // Any Throwable from endTransaction is reported instead of propagating, so the
                // call can sit in a finally block.
                database.endTransaction()
            } catch (e: Throwable) {
                ErrorLogger.report()
            }
        }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                // Only IOException is swallowed; other exceptions from close still propagate.
                closeable.close()
            } catch (e: IOException) {
            }
        }
    }

    @JvmStatic
    fun setXdpi(resources: Resources, xdpi: Float) {
        // A null displayFields throws NullPointerException. Every field holding a DisplayMetrics
        // on this Resources gets the new xdpi, and a field that cannot be read is skipped after
        // its stack trace is printed.
        for (field in displayFields!!) {
            try {
                val displayMetrics = field.get(resources) as DisplayMetrics?
                if (displayMetrics != null) {
                    displayMetrics.xdpi = xdpi
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun getTrackFileForDay(time: Long, processName: String?): File? {
        return if (processName == null) {
            null
        } else {
            // Integer division of milliseconds by 86,400,000 gives the day index since the epoch,
            // so 172,800,000 ms gives day 2. A ':' in the process name becomes '_', so main:push
            // becomes main_push.txt.
            File(
                FileUtils.getStorageDir(g_2.a),
                "apminsight/ProcessTrack/" + (time / (24 * 3600 * 1000)) + "/" + processName
                    .replace(':', '_') + ".txt"
            )
        }
    }

    @JvmStatic
    fun messageToJson(message: Message, time: Long): JSONObject {
        val jsonObject = JSONObject()
        try {
            // "when" is relative to the given time: a message due 50 ms after it gives 50, and an
            // overdue one gives a negative number.
            jsonObject.put("when", message.getWhen() - time)
            if (message.callback != null) {
                jsonObject.put("callback", message.callback.toString())
            }
            jsonObject.put("what", message.what.toLong())
            // A message with no target is recorded as a barrier, with its arg1 stored under
            // "barrier".
            if (message.target != null) {
                jsonObject.put("target", message.target.toString())
            } else {
                jsonObject.put("barrier", message.arg1.toLong())
            }
            jsonObject.put("arg1", message.arg1.toLong())
            jsonObject.put("arg2", message.arg2.toLong())
            val obj = message.obj
            if (obj != null) {
                jsonObject.put("obj", obj)
            }
        } catch (e: JSONException) {
            // On a JSONException the object is returned with only the fields that were put before
            // it.
            e.printStackTrace()
        }
        return jsonObject
    }

    // Reads the head of the queue's private message list by reflection.
    @JvmStatic
    fun getPendingMessageHead(queue: MessageQueue): Message? {
        // The first call looks up and caches the field before reading it, and later calls reuse
        // it. Any reflection failure, or a value that is not a Message, yields null.
        val message = if (messagesField == null) {
            try {
                val queueClass = Class.forName("android.os.MessageQueue")
                val field = queueClass.getDeclaredField("mMessages")
                field.setAccessible(true)
                messagesField = field
                field.get(queue) as? Message
            } catch (e: Exception) {
                null
            }
        } else {
            try {
                messagesField!!.get(queue) as? Message
            } catch (e: Exception) {
                null
            }
        }
        return message
    }

    @JvmStatic
    fun getProcessTrackFile(): File? {
        // A null process name returns null without caching anything, so the next call tries again.
        // Otherwise pid and trackFile are set together here.
        if (trackFile == null) {
            val context = g_2.a
            val processName = ProcessUtils.getProcessName()
            if (processName == null) {
                return null
            }
            pid = Process.myPid().toString()
            val now = System.currentTimeMillis()
            val st: StringBuilder = StringBuilder()
            // one directory per day
            st.append((now - now % 86400000L) / 86400000L)
            st.append("/")
            st.append(processName.replace(':', '_'))
            st.append(".txt")

            // This is the same layout that getTrackFileForDay and getProcessTrackDir build. For
            // non-negative times, (now - now % day) / day equals now / day.
            trackFile = File(
                FileUtils.getStorageDir(g_2.a),
                "apminsight/ProcessTrack/" + st.toString()
            )
            // Posts a task to the track executor 15,000 ms after the file is first resolved. Later
            // calls find trackFile set and skip this block.
            val runnable = p_2(5)
            TrackExecutor.getInstance().postDelayed(runnable, 15000L)
        }

        return trackFile
    }

    @JvmStatic
    fun logActivityLifecycle(time: Long, name: String, event: String) {
        // Returns without writing when g_2.q is 0.
        if (g_2.q.toLong() == 0L) {
            return
        }
        try {
            val file: File? = getProcessTrackFile()
            if (file != null) {
                // Appends lines of the form "<pid> activityLifeCycle <time> : <name> <event>". Any
                // error, including a file error, is swallowed.
                FileUtils.writeText(
                    file,
                    pid + " activityLifeCycle " + DateFormats.getTimeFormat().format(Date(time)) + " : " + name + " " + event + "\n",
                    true
                )
            }
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    fun logTrack(event: String, detail: String) {
        try {
            val file2: File? = getProcessTrackFile()
            if (file2 != null) {
                // Appends "<pid> <event> <detail> <current millis>". pid is filled by the
                // getProcessTrackFile call just above, and any failure is ignored.
                FileUtils.writeText(
                    file2,
                    pid + " " + event + " " + detail + " " + System.currentTimeMillis() + "\n", true
                )
            }
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    fun isUuidLike(uuid: String?): Boolean {
        val len = uuid?.length ?: 0
        // Accepts 13 to 128 characters that are hex digits or '-', in either case; a null input
        // has length 0 and fails. Example: "123e4567-e89b" has 13 characters and passes, and any
        // other character fails at once.
        if (len < 13 || len > 128) return false
        for (i in 0 until len) {
            val ch = uuid!![i]
            val ok = (ch in '0'..'9') || (ch in 'a'..'f') || (ch in 'A'..'F') || ch == '-'
            if (!ok) return false
        }
        return true
    }

    @JvmStatic
    fun getRequestPath(url: HttpUrl): String {
        val path = url.toString()
        val startIndex = 3 + url.scheme.length
        val pathStart = path.indexOf('/', startIndex)
        val pathEnd = path.delimiterOffset("?#", pathStart, path.length)
        val file = path.substring(pathStart, pathEnd)
        val query = url.encodedQuery
        return if (query != null) "$file?$query" else file
    }

    // Dumps up to 100 pending messages of the main queue, walking the private "next" links.
    @JvmStatic
    fun getPendingMessages(time: Long): JSONArray {
        val queue: MessageQueue? = getMainQueue()
        val jSONArray = JSONArray()
        if (queue == null) {
            return jSONArray
        }
        try {
            // Holding the queue's monitor, which MessageQueue also locks for its own changes,
            // keeps the list from changing while it is walked.
            synchronized(queue) {
                var message: Message? = getPendingMessageHead(queue)
                if (message != null) {
                    var count = 0
                    var id = 0
                    // count and id rise together, so ids run from 1 to 100 in queue order, and
                    // messages after the 100th are left out.
                    while (message != null && count < 100) {
                        count++
                        id++
                        val jSONObject: JSONObject = messageToJson(message, time)
                        try {
                            jSONObject.put("id", id)
                        } catch (e: JSONException) {
                        }
                        jSONArray.put(jSONObject)
                        val current: Message = message
                        // A failed read of next ends the walk and keeps what was already
                        // collected.
                        message = try {
                            val field = nextField
                            if (field == null) {
                                val declaredField: Field =
                                    Class.forName("android.os.Message").getDeclaredField("next")
                                nextField = declaredField
                                declaredField.setAccessible(true)
                                declaredField.get(current) as Message?
                            } else {
                                field.get(current) as Message?
                            }
                        } catch (e: Exception) {
                            null
                        }
                    }
                    return jSONArray
                }
            }
            // Reached when the head is null or cannot be read; the array is empty.
            return jSONArray
        } catch (th: Throwable) {
            // Any other Throwable is reported under NPTH_CATCH, and the array built so far is
            // returned.
            NavigationHelper.reportException("NPTH_CATCH", th)
            return jSONArray
        }
    }

    @JvmStatic
    fun copyJson(ofTarget: JSONObject, ofSource: JSONObject) {
        try {
            // Values are put by reference, and keys already in the target are overwritten. A
            // JSONException stops the copy partway and is reported.
            val keyIterator: Iterator<String> = ofSource.keys()
            while (keyIterator.hasNext()) {
                val key = keyIterator.next()
                ofTarget.put(key, ofSource.opt(key))
            }
        } catch (unused: JSONException) {
            ErrorLogger.report()
        }
    }

    @JvmStatic
    fun getMetricsFromField(resources: Resources, field: Field): DisplayMetrics? {
        return try {
            // Returns null when the field cannot be read or does not hold DisplayMetrics.
            field.get(resources) as? DisplayMetrics
        } catch (unused: Exception) {
            null
        }
    }

    @JvmStatic
    fun getMainQueue(): MessageQueue? {
        // Looked up once and cached. On the main thread Looper.myQueue() is used; on other threads
        // the queue comes from the main looper.
        if (messageQueue == null && Looper.getMainLooper() != null) {
            val mainLooper = Looper.getMainLooper()
            messageQueue = if (mainLooper == Looper.myLooper()) {
                Looper.myQueue()
            } else {
                mainLooper.queue
            }
        }
        return messageQueue
    }

    @JvmStatic
    fun getJavaClass(kClass: KClass<*>): Class<*> {
        // A KClass that is not a ClassBasedDeclarationContainer makes the cast throw
        // ClassCastException.
        return (kClass as ClassBasedDeclarationContainer).jClass
    }

    @JvmStatic
    fun logDebugStatus() {
        g_2.g.isDebugMode()
    }

    @JvmStatic
    fun logInfo(message: String) {
        g_2.g.isDebugMode()
    }

    @JvmStatic
    fun getProcessTrackDir(time: Long): File {
        val st: StringBuilder = StringBuilder()
        // Day index since the epoch, matching the track-file folders; for example, time 90,000,000
        // gives folder 1.
        st.append((time - time % 86400000L) / 86400000L)
        return File(
            FileUtils.getStorageDir(g_2.a),
            "apminsight/ProcessTrack/" + st.toString()
        )
    }

    @JvmStatic
    fun logJsonError(e: RuntimeException) {
        // The exception is logged only in debug mode and is dropped otherwise.
        if (g_2.g.isDebugMode()) {
            android.util.Log.e("npth", "JSONUtil err get JsonFromParent: null json", e)
        }
    }

    @JvmStatic
    fun logCatchError(e: Throwable) {
        if (g_2.g.isDebugMode()) {
            // As with logJsonError, nothing is logged outside debug mode.
            android.util.Log.e("npth", "NPTH Catch Error", e)
        }
    }

    @JvmStatic
    fun getWrapperClass(kClass: KClass<*>): Class<*> {
        val javaClass = (kClass as ClassBasedDeclarationContainer).jClass
        // Non-primitive classes are returned as they are. Primitives map to their boxed types, for
        // example int to java.lang.Integer, and void maps to java.lang.Void.
        val wrapperClass: Class<*> = when {
            !javaClass.isPrimitive -> return javaClass
            else -> when (javaClass.name) {
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                else -> javaClass
            }
        }
        return wrapperClass
    }

    @JvmStatic
    @Synchronized
    fun getBaseDir(): File? {
        // @Synchronized on the object means concurrent first calls produce a single cached File.
        // mkdirs runs only when the folder is missing.
        if (baseDir == null) {
            val file = File(ApmEnv.context.filesDir, dirName)
            baseDir = file
            if (!file.exists()) {
                baseDir!!.mkdirs()
            }
        }
        return baseDir
    }

    @JvmStatic
    @Synchronized
    fun getPersistentDir(): File? {
        if (persistentDir == null) {
            // Main and child processes get separate folders under the base directory. The nested
            // getBaseDir call takes the same object lock, which is reentrant.
            val file: File =
                if (ApmEnv.isMainProcess()) File(
                    getBaseDir(),
                    "persistent"
                ) else File(getBaseDir(), "child_process_persistent")
            if (!file.exists()) {
                file.mkdirs()
            }
            persistentDir = file
            if (ApmEnv.isDebug) {
                val str =
                    ApmLogger.TAG
                Objects.toString(persistentDir)
            }
        }
        return persistentDir
    }

    @JvmStatic
    fun logDebug(message: String) {
        g_2.g.isDebugMode()
    }

    @JvmStatic
    @Synchronized
    fun getFlushDir(): File? {
        if (flushDir == null) {
            // The "flush" folder has the same path in every process.
            val file = File(getBaseDir(), "flush")
            if (!file.exists()) {
                file.mkdirs()
            }
            flushDir = file
            if (ApmEnv.isDebug) {
                val str =
                    ApmLogger.TAG
                Objects.toString(flushDir)
            }
        }
        return flushDir
    }

    // Maps each process name of the day to the last "anr_trace" line of its track file.
    @JvmStatic
    fun loadAnrTraces(time: Long): HashMap<String, AnrTraceRecord> {
        val dir = File(
            FileUtils.getStorageDir(g_2.a),
            "apminsight/ProcessTrack/" + (time - time % 86400000L) / 86400000L
        )
        // list() returns null when the day folder is missing or cannot be read, leaving the map
        // empty.
        val list = dir.list()

        val hashMap = HashMap<String, AnrTraceRecord>()
        if (list != null) {
            for (name in list) {
                val file2 = File(dir, name)
                // Files over 1,048,576 bytes are read from length minus 524,288, which is their
                // last 512 KiB; a 2,000,000-byte file starts at offset 1,475,712.
                val length = file2.length()
                try {
                    // only the tail of large files is read
                    val array: JSONArray =
                        FileUtils.readJsonArray(
                            file2,
                            if (length > 1048576L) length - 524288L else 0L
                        )
                    // Scans from the end so the newest matching entry wins, and break keeps only
                    // that entry.
                    for (i in array.length() - 1 downTo 0) {
                        val anr: String = array.optString(i)
                        if (!TextUtils.isEmpty(anr) && anr.startsWith("anr_trace")) {
                            // The file name is turned back into a process name: '_' becomes ':'
                            // and ".txt" is dropped, so main_push.txt gives main:push. An
                            // underscore in the original name also becomes ':'.
                            hashMap[name.replace('_', ':').replace(".txt", "")] = AnrTraceRecord(anr)
                            break
                        }
                    }
                } catch (ignored: IOException) {
                }
            }
        }

        return hashMap
    }

    @JvmStatic
    fun logNotificationOpen(bundle: Bundle?) {
        if (bundle != null) {
            val string = bundle.getString("google.c.a.tc")
            // Only when "google.c.a.tc" is "1" is the campaign id set as the _ln user property and
            // a _cmp event logged with source Firebase and medium notification.
            if ("1" == string) {
                val connector = FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
                android.util.Log.isLoggable("FirebaseMessaging", android.util.Log.DEBUG)
                if (connector != null) {
                    val string2 = bundle.getString("google.c.a.c_id")
                    connector.setUserProperty("fcm", "_ln", string2)
                    val bundle2 = Bundle()
                    bundle2.putString("source", "Firebase")
                    bundle2.putString("medium", "notification")
                    bundle2.putString("campaign", string2)
                    connector.logEvent("fcm", "_cmp", bundle2)
                }
            } else {
                android.util.Log.isLoggable("FirebaseMessaging", android.util.Log.DEBUG)
            }
        }
        // The _no event is logged on every call, including one with a null bundle.
        logNotificationEvent(bundle, "_no")
    }

    @JvmStatic
    fun logNotificationEvent(bundle: Bundle?, str: String) {
        try {
            // Without a default FirebaseApp an error is logged and the method returns instead of
            // throwing.
            FirebaseApp.getInstance()
        } catch (ignored: IllegalStateException) {
            android.util.Log.e(
                "FirebaseMessaging",
                "Default FirebaseApp has not been initialized. Skip logging event to GA."
            )
            return
        }
        var bundle2 = bundle
        // A null bundle is treated as empty, so the event is still sent, with fewer parameters.
        if (bundle2 == null) {
            bundle2 = Bundle()
        }
        val bundle3 = Bundle()
        // 获取通知消息 ID
        val string = bundle2.getString("google.c.a.c_id")
        if (string != null) {
            bundle3.putString("_nmid", string)
        }
        // 获取通知消息名称
        val string2 = bundle2.getString("google.c.a.c_l")
        if (string2 != null) {
            bundle3.putString("_nmn", string2)
        }
        // 获取标签和渠道信息
        val string3 = bundle2.getString("google.c.a.m_l")
        if (!TextUtils.isEmpty(string3)) {
            bundle3.putString("label", string3)
        }
        val string4 = bundle2.getString("google.c.a.m_c")
        if (!TextUtils.isEmpty(string4)) {
            bundle3.putString("message_channel", string4)
        }
        // 只保留以 "/topics/" 开头的主题
        var string5 = bundle2.getString("from")
        // A sender that does not start with /topics/ adds no _nt parameter.
        if (string5 == null || !string5.startsWith("/topics/")) {
            string5 = null
        }
        if (string5 != null) {
            bundle3.putString("_nt", string5)
        }
        val string7 = bundle2.getString("google.c.a.ts")
        if (string7 != null) {
            // A timestamp that is not a valid Int is left out instead of failing the event.
            try {
                bundle3.putInt("_nmt", Integer.parseInt(string7))
            } catch (unused: NumberFormatException) {
            }
        }
        val string8 = if (bundle2.containsKey("google.c.a.udt")) {
            bundle2.getString("google.c.a.udt")
        } else {
            null
        }
        if (string8 != null) {
            try {
                // The same rule applies here: an unparsable value is dropped and the event
                // continues.
                bundle3.putInt("_ndt", Integer.parseInt(string8))
            } catch (unused2: NumberFormatException) {
            }
        }
        // 通知类型
        val str2 = if (NotificationBundles.isNotification(bundle2)) "display" else "data"
        // The display or data type is attached only to _nr and _nf events.
        if ("_nr" == str || "_nf" == str) {
            bundle3.putString("_nmc", str2)
        }
        if (android.util.Log.isLoggable("FirebaseMessaging", android.util.Log.DEBUG)) {
            bundle3.toString()
        }
        // 上报firebase
        val connector = FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
        // Without an analytics connector the event is dropped quietly.
        if (connector != null) {
            connector.logEvent("fcm", str, bundle3)
        }
    }
}
