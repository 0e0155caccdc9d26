/*
 * Loads and resolves route tables and also holds coroutine, view, network, hashing, tracing and
 * executor helpers, all as statics in the companion of an abstract class. initRouter fills
 * RouteTables.groups, providers and interceptors, first from fixed class names through
 * registerClass and, if none of those load, from a scanned or cached set of class names.
 * completePostcard later resolves a postcard's path against RouteTables.routes; on first use of a
 * group it loads that group through loadGroup, and it fills typed extras from the uri query. The
 * coroutine helpers start blocks, or run them in place, over the job types from app.jobs. Provider
 * instances are initialised with appContext, which initRouter sets, so initRouter is expected to
 * run before any provider route is completed.
 */
package arouter.support

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Trace
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.databinding.w_2
import androidx.fragment.app.x_2
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.r_2
import androidx.recyclerview.widget.y0_2

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.enums.TypeKind
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IInterceptorGroup
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.google.android.material.internal.g0_2
import com.syronix.hybrid.stat.HybridStat

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import javax.net.ssl.SSLPeerUnverifiedException

import app.activity.ActivityHolder
import app.concurrent.ShutdownTask
import app.coroutine.CoroutineSingletons
import app.exception.NoRouteException
import app.executor.RouterConfig
import app.hybrid.HybridConfig
import app.intrinsics.CoroutineStarter
import app.request.Request2
import app.router.RouterCore
import app.router.RouterFacade
import app.scanner.RouteScanner
import app.status.StatusBarCache
import app.support.NavigationHelper
import app.tasks.MessageItem
import app.threads.NamedThreadFactory
import app.util.StreamUtils
import app.view.RootViewHelper
import app.viewcompat.ViewAttachCompat
import app.viewcompat.ViewDirectionCompat
import app.viewcompat.ViewInsetsCompat
import app.viewcompat.ViewInsetsRequester

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import app.jobs.AsyncCoroutine
import app.jobs.BlockingCoroutine
import app.jobs.CompletedExceptionally
import app.jobs.ContextElement
import app.jobs.CopyableCheck
import app.jobs.CoroutineScope
import app.jobs.FileHashUtils
import app.jobs.Job
import app.jobs.JobCoroutine
import app.jobs.JobKey
import app.jobs.LaunchCoroutine
import app.jobs.LazyCoroutine
import app.jobs.ReceiverScope
import app.jobs.ScopedCoroutine

import app.scopes.AppScope
import app.scopes.ScopeCoroutine
import app.scopes.ThreadContextUtils

abstract class CoroutineLauncher {

    companion object {

        @JvmField
        var application: Application? = null

        /**
         * Set by initRouter; passed to RouteScanner.scan when the class-name set is rebuilt, and
         * to each provider's init in completePostcard.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Holds the RouterConfig handed to initRouter, which therefore has to be a
         * ThreadPoolExecutor for that assignment to compile.
         */
        @JvmField
        var executor: ThreadPoolExecutor? = null

        /**
         * True once any root, provider group or interceptor group has loaded through registerClass
         * or registerInterceptors. registerDefaultModules resets it, and initRouter skips scanning
         * class names when it is true afterwards.
         */
        @JvmField
        var routesInitialized = false

        /**
         * Value of Trace.TRACE_TAG_APP, read by reflection in isTraceEnabled and passed to the
         * cached method. It is assigned before isTagEnabledMethod, so a non-null method means this
         * value has been read.
         */
        @JvmField
        var traceTagAppValue = 0L

        /**
         * Stays null until isTraceEnabled finds Trace.isTagEnabled(long). If that lookup fails it
         * remains null and the lookup is tried again on the next call.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * Cache for getSignatureSha1. Once it holds a non-empty string, that string is returned
         * without reading the package again.
         */
        @JvmField
        var signatureSha1: String? = ""

        /**
         * Lowercase digits indexed by a nibble value from 0 to 15, used by bytesToHex.
         */
        @JvmField
        val HEX_DIGITS = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
            'f'
        )

        @JvmField
        var hybridConfig: HybridConfig? = null

        @JvmField
        val defaultParams = NavigationHelper(23, null)

        /**
         * Resolves a postcard against RouteTables.routes. When the path is missing but its group
         * is still registered, the group is loaded and the method calls itself once more.
         * loadGroup removes the group, so the second pass either finds the route or throws
         * NoRouteException, and the recursion cannot repeat. The method is synchronized on the
         * companion, so concurrent navigations load a group and create a provider only once.
         */
        @JvmStatic
        @Synchronized
        fun completePostcard(postcard: Postcard?) {
            // A null postcard is reported as NoRouteException, the same type as an unmatched path,
            // rather than as a null pointer.
            if (postcard == null) {
                throw NoRouteException("ARouter::No postcard!")
            }
            val routeMeta = RouteTables.routes[postcard.path] as RouteMeta?
            if (routeMeta == null) {
                if (RouteTables.groups.containsKey(postcard.group)) {
                    // Load route and cache it into memory, then delete from metas.
                    try {
                        if (RouterCore.debuggable) {
                            RouterFacade.logger.debug(
                                "ARouter::",
                                String.format(
                                    Locale.getDefault(),
                                    "The group [%s] starts loading, trigger by [%s]",
                                    postcard.group,
                                    postcard.path
                                )
                            )
                        }
                        loadGroup(postcard.group)
                        if (RouterCore.debuggable) {
                            RouterFacade.logger.debug(
                                "ARouter::",
                                String.format(
                                    Locale.getDefault(),
                                    "The group [%s] has already been loaded, trigger by [%s]",
                                    postcard.group,
                                    postcard.path
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Any failure while instantiating or loading the group is rethrown as x_2.
                        // That includes the reflection exceptions declared by loadGroup and a
                        // ClassCastException. Only the original message text is carried, inside
                        // the new message.
                        throw x_2(
                            "ARouter::Fatal exception when loading group meta. [" + e.message + "]"
                        )
                    }
                    completePostcard(postcard)
                } else {
                    throw NoRouteException(
                        "ARouter::There is no route match the path [" + postcard.path + "], in group [" + postcard.group + "]"
                    )
                }
            } else {
                // Target, type, priority and extra are copied from the route before the uri is
                // processed, so the type checks below see the route's values.
                postcard.destination = routeMeta.destination
                postcard.type = routeMeta.type
                postcard.priority = routeMeta.priority
                postcard.extra = routeMeta.extra
                val rawUri = postcard.getUri()
                if (rawUri != null) {
                    // Only declared parameters are copied. For each name in paramsType, the query
                    // value of the same name is converted by its type code, and undeclared query
                    // names are ignored. For example, paramsType {id to the INT ordinal} with uri
                    // ?id=7&x=1 puts int 7 under id and drops x.
                    val resultMap = parseQueryParams(rawUri)
                    val paramsType = routeMeta.paramsType
                    if (paramsType != null && !paramsType.isEmpty()) {
                        for ((key, value) in paramsType) {
                            setPostcardValue(postcard, value, key, resultMap[key])
                        }
                        // The declared parameter names are stored as a string array under a fixed
                        // extras key, but only when paramsType is non-empty. The raw uri string
                        // below is stored for every postcard that has a uri.
                        postcard.getExtras().putStringArray("wmHzgD4lOj5o4241", paramsType.keys.toTypedArray<String>())
                    }
                    // Save raw uri
                    postcard.withString("NTeRQWvye18AkPd6G", rawUri.toString())
                }
                // Only PROVIDER and FRAGMENT routes get further handling, and both end with
                // greenChannel. Every other route type leaves the postcard as filled in above.
                val routeType = routeMeta.type
                if (routeType === RouteType.PROVIDER) {  // if the route is provider, should find its instance
                    // Its provider, so it must implement IProvider
                    val instance = routeMeta.destination as Class<out IProvider>
                    val providerInstanceCache = RouteTables.providerInstances
                    // Providers are cached per destination class in providerInstances. Every
                    // postcard for the same provider class therefore shares one instance, which is
                    // created and initialised on first use.
                    var instance2: IProvider? = providerInstanceCache[instance] as IProvider?
                    if (instance2 == null) { // There's no instance of this provider
                        try {
                            // Needs a public no-argument constructor. The instance is cached only
                            // after init returns, so a provider whose init throws is not cached
                            // and is created again on the next lookup.
                            instance2 = instance.getConstructor().newInstance() as IProvider
                            instance2.init(appContext)
                            providerInstanceCache[instance] = instance2
                        } catch (e: Exception) {
                            RouterFacade.logger.error("ARouter::", "Init provider failed!", e)
                            throw x_2("Init provider failed!")
                        }
                    }
                    postcard.setProvider(instance2)
                    postcard.greenChannel()
                } else if (routeType === RouteType.FRAGMENT) {
                    postcard.greenChannel()
                }
            }
        }

        /**
         * Converts one query string to the type whose TypeKind ordinal equals typeDef and puts it
         * on the postcard. An empty key or value does nothing. A conversion failure, such as "abc"
         * for INT or "300" for BYTE, is caught and logged as a warning; that key stays unset while
         * the other parameters still apply.
         */
        @JvmStatic
        fun setPostcardValue(postcard: Postcard, typeDef: Int?, key: String?, value: String?) {
            if (isEmptyText(key) || isEmptyText(value)) {
                return
            }
            try {
                if (typeDef != null) {
                    when {
                        // toBoolean gives true only for "true", ignoring case. So "1" or "yes"
                        // stores false instead of failing.
                        typeDef == TypeKind.BOOLEAN.ordinal -> postcard.withBoolean(
                            key,
                            value!!.toBoolean()
                        )
                        typeDef == TypeKind.BYTE.ordinal -> postcard.withByte(key, value!!.toByte())
                        typeDef == TypeKind.SHORT.ordinal -> postcard.withShort(key, value!!.toShort())
                        typeDef == TypeKind.INT.ordinal -> postcard.withInt(key, value!!.toInt())
                        typeDef == TypeKind.LONG.ordinal -> postcard.withLong(key, value!!.toLong())
                        typeDef == TypeKind.FLOAT.ordinal -> postcard.withFloat(key, value!!.toFloat())
                        typeDef == TypeKind.DOUBLE.ordinal -> postcard.withDouble(key, value!!.toDouble())
                        typeDef == TypeKind.STRING.ordinal -> postcard.withString(key, value)
                        typeDef == TypeKind.PARCELABLE.ordinal -> {
                            // Parcelable values are not taken from the uri.
                        }
                        // OBJECT, any unlisted type code and a null typeDef all store the raw
                        // string unchanged.
                        typeDef == TypeKind.OBJECT.ordinal -> {
                            postcard.withString(key, value)
                        }
                        else -> postcard.withString(key, value)
                    }
                } else {
                    postcard.withString(key, value)
                }
            } catch (ex: Throwable) {
                RouterFacade.logger.warning(
                    "ARouter::",
                    "LogisticsCenter setValue failed! " + ex.message
                )
            }

        }

        /**
         * Counts null and zero length as empty. Whitespace-only text such as " " counts as
         * non-empty.
         */
        @JvmStatic
        fun isEmptyText(s: CharSequence?): Boolean {
            return s == null || s.length == 0
        }

        /**
         * Splits the still-encoded query on '&' and each part at its first '=', then decodes name
         * and value, so encoded '&' or '=' inside them cannot split a pair. Example:
         * "a=1&b&=x&c=%20" gives a to "1", b to "" and c to " ", while "=x" is dropped because its
         * name is empty. A repeated name keeps its last value, and the returned map is read-only.
         */
        @JvmStatic
        fun parseQueryParams(rawUri: Uri): Map<String, String> {
            val query = rawUri.encodedQuery ?: return Collections.emptyMap()
            val result = LinkedHashMap<String, String>()
            var start = 0
            do {
                val next = query.indexOf('&', start)
                val end = if (next == -1) query.length else next
                // Parse the key-value pair.
                var separator = query.indexOf('=', start)
                // An '=' beyond this pair's end belongs to a later pair, so the whole part is the
                // name and its value is empty. In "b&c=2" the '=' at index 3 lies past end 1, so
                // the name is "b".
                if (separator > end || separator == -1) {
                    separator = end
                }
                val name = query.substring(start, separator)
                if (!!!TextUtils.isEmpty(name)) {
                    val value = (if (separator == end) "" else query.substring(separator + 1, end))
                    result[Uri.decode(name)] = Uri.decode(value)
                }
                // Move start to end of name.
                start = end + 1
            } while (start < query.length)
            return Collections.unmodifiableMap(result)
        }

        @JvmStatic
        @Synchronized
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Instantiates the group class registered under groupName, lets it add its routes to
         * RouteTables.routes, then removes the group, so each group loads at most once. An unknown
         * or already-loaded name does nothing. If construction or loadInto throws, the removal is
         * skipped and the group stays registered for another attempt, while any routes added
         * before the failure remain.
         */
        fun loadGroup(groupName: String?) {
            val groupMeta = RouteTables.groups
            if (groupMeta.containsKey(groupName)) {
                val clazz = groupMeta[groupName] as Class<out IRouteGroup>
                val instance = clazz.getConstructor().newInstance() as IRouteGroup
                instance.loadInto(RouteTables.routes)
                groupMeta.remove(groupName)
            }
        }

        /**
         * Records the view's start, top, end and bottom padding as they are at call time, with
         * start and end taken through ViewDirectionCompat. It then installs a window-insets
         * listener built from the callback and those saved values. Padding changed after this call
         * is not reflected in the saved values.
         */
        @JvmStatic
        fun applyWindowInsets(view: View, callback: g0_2) {
            val viewPaddingStart: Int = ViewDirectionCompat.getPaddingStart(view)
            val viewPaddingTop: Int = view.paddingTop
            val viewPaddingEnd: Int = ViewDirectionCompat.getPaddingEnd(view)
            val viewPaddingBottom: Int = view.paddingBottom
            val initialPadding = y0_2()
            initialPadding.a = viewPaddingStart
            initialPadding.b = viewPaddingTop
            initialPadding.c = viewPaddingEnd
            initialPadding.d = viewPaddingBottom
            ViewInsetsCompat.setOnApplyWindowInsetsListener(view, Request2(12, callback, initialPadding))
            if (ViewAttachCompat.isAttachedToWindow(view)) { // Apply immediately if views are attached
                ViewInsetsRequester.requestApplyInsets(view)
            } else { // handle cases when the views are not attached yet.
                view.addOnAttachStateChangeListener(w_2(1))
            }
        }

        /**
         * Formats the SHA-1 digest of a signing certificate as uppercase hex pairs joined by
         * colons. For example, digest bytes 0x0A and 0xFF give "0A" (padded from "A") and "FF",
         * built as "0A:FF:" and cut to "0A:FF". Any failure, including a missing package or a null
         * signatures array, is printed and returns null, and nothing is cached in that case.
         */
        @JvmStatic
        fun getSignatureSha1(context: Context): String? {
            try {
                if (!TextUtils.isEmpty(signatureSha1)) {
                    return signatureSha1
                }
                val packageManager: PackageManager = context.getPackageManager()
                val pi: PackageInfo = packageManager.getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES
                )
                // Only the first entry of the signatures array is hashed, so any further signers
                // do not change the result.
                val publicKey: ByteArray = pi.signatures!![0].toByteArray()
                val md5: MessageDigest = MessageDigest.getInstance("SHA1")
                val publicKeyDigest: ByteArray = md5.digest(publicKey)
                val result: StringBuffer = StringBuffer()
                for (i in publicKeyDigest.indices) {
                    val appendString =
                        Integer.toHexString(publicKeyDigest[i].toInt() and 0xFF).uppercase(Locale.US)
                    if (appendString.length == 1) {
                        result.append("0")
                    }
                    result.append(appendString)
                    result.append(":")
                }
                // Drops the colon appended after the last pair.
                val splitIndex = result.length - 1
                signatureSha1 = result.substring(0, splitIndex)
                return signatureSha1
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Asks ConnectivityManager for the active network; having none gives false. Any exception,
         * for example a SecurityException when network-state permission is missing, also gives
         * false.
         */
        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            try {
                val cm: ConnectivityManager =
                    context.getSystemService("connectivity") as ConnectivityManager
                val info = cm.activeNetworkInfo
                return info != null && info.isConnected()
            } catch (ignore: Exception) {
                return false
            }

        }

        /**
         * Unlike isNetworkConnected, this checks isAvailable rather than isConnected. An active
         * network of type 1 that is available but not yet connected therefore already counts.
         * Errors give false.
         */
        @JvmStatic
        fun isWifiConnected(context: Context): Boolean {
            try {
                val cm: ConnectivityManager =
                    context.getSystemService("connectivity") as ConnectivityManager
                val info = cm.activeNetworkInfo
                return (info != null && info.isAvailable()
                        && 1 == info.getType())
            } catch (ignore: Exception) {
                return false
            }

        }

        /**
         * Writes two lowercase hex digits per byte, high nibble first. For byte 0xA5, (0xA5 and
         * 240) ushr 4 is 10, giving 'a', and 0xA5 and 15 is 5, giving '5', so the output is "a5".
         * The masks drop the sign extension that toInt adds to negative bytes. An empty array
         * gives an empty string.
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray?): String {
            if (bytes == null) {
                throw NullPointerException("bytes is null")
            } else {
                val start = 0
                val end: Int = bytes.size
                val indexBound: Int = bytes.size
                if (end > indexBound) {
                    throw IndexOutOfBoundsException()
                } else {
                    val size = end - start
                    val buf = CharArray(size * 2)
                    var j = 0
                    for (i in start until end) {
                        val b: Byte = bytes[i]
                        buf[j++] = HEX_DIGITS[(b.toInt() and 240).ushr(4)]
                        buf[j++] = HEX_DIGITS[b.toInt() and 15]
                    }
                    return String(buf)
                }
            }
        }

        /**
         * Builds a one-thread executor with an unbounded queue and threads from
         * NamedThreadFactory, using the given name and a counter starting at 1. Because the queue
         * never fills, the DiscardPolicy only matters once the pool is shut down; new tasks are
         * then dropped without an exception. Wrapping with unconfigurableExecutorService keeps
         * callers from casting back and resizing the pool.
         */
        @JvmStatic
        fun newSingleThreadExecutor(threadName: String): ExecutorService {
            val threadCount = AtomicLong(1L)
            val threadFactory = NamedThreadFactory(threadName, threadCount)
            val policy = ThreadPoolExecutor.DiscardPolicy()
            val service: ExecutorService = Executors.unconfigurableExecutorService(
                ThreadPoolExecutor(
                    1, 1, 0L,
                    TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>(), threadFactory, policy
                )
            )
            val unit = TimeUnit.SECONDS
            // Every call registers a separate shutdown hook thread that runs ShutdownTask with
            // this service and a seconds unit, so each executor created here adds one hook.
            Runtime.getRuntime()
                .addShutdownHook(Thread(ShutdownTask(threadName, service, unit), "Crashlytics Shutdown Hook for " + threadName))
            return service
        }

        /**
         * Runs block in uCont's context merged with the given element and returns either its
         * result or COROUTINE_SUSPENDED. Identical contexts run the block directly in a
         * ScopeCoroutine. A different ContinuationInterceptor starts it through
         * CoroutineStarter.startCancellable on a BlockingCoroutine. The same interceptor with
         * other elements changed runs it directly in a ScopedCoroutine, with the thread context
         * installed around the call.
         */
        @JvmStatic
        fun runWithContext(
            context: ContextElement,
            block: Function2<Any?, Any?, Any?>,
            uCont: Continuation<Any?>,
        ): Any? {
            val oldContext: CoroutineContext = uCont.context
            // When context.fold with CopyableCheck.predicate yields false, the element is simply
            // added, and its entries replace same-keyed entries of oldContext. Otherwise
            // StreamUtils.foldContext builds the merged context.
            val newContext: CoroutineContext = if (!context.fold(false, CopyableCheck.predicate)) {
                oldContext.plus(context)
            } else {
                StreamUtils.foldContext(oldContext, context, false)
            }
            val job: Job? = newContext[JobKey.KEY] as Job?
            if (job != null && !job.isActive) {
                throw (job as JobCoroutine).cancellationException()
            }
            val result: Any?
            if (newContext === oldContext) {
                val coroutine = ScopeCoroutine(uCont, newContext)
                result = runSuspending(coroutine, coroutine, block)
            } else if (newContext[ContinuationInterceptor] != oldContext[ContinuationInterceptor]) {
                val coroutine = BlockingCoroutine(uCont, newContext)
                CoroutineStarter.startCancellable(block, coroutine, coroutine)
                // Suspend unless the coroutine has already completed.
                val stateUpdater = BlockingCoroutine.stateUpdater
                // State 0 is the only state from which the caller may suspend, by moving it to 1
                // with compareAndSet. State 2 means a result is already stored, so it is unboxed
                // here and either returned or thrown. Any other state hits the "Already suspended"
                // error. A failed compareAndSet means the state changed meanwhile, so the loop
                // reads it again.
                var decided: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                do {
                    val state = stateUpdater.get(coroutine)
                    if (state != 0) {
                        if (state != 2) {
                            throw IllegalStateException("Already suspended".toString())
                        }
                        decided = FileHashUtils.unboxState(coroutine.getResult())
                        if (decided is CompletedExceptionally) {
                            throw decided.cause
                        }
                        break
                    }
                } while (!stateUpdater.compareAndSet(coroutine, 0, 1))
                result = decided
            } else {
                val coroutine = ScopedCoroutine(uCont, newContext)
                // The thread context of the new context is installed only for the direct call and
                // restored in finally, whether the block returns, throws or suspends.
                val savedContext: CoroutineContext = coroutine.scopedContext
                val oldScope: Any? = ThreadContextUtils.update(savedContext, null)
                result = try {
                    runSuspending(coroutine, coroutine, block)
                } finally {
                    ThreadContextUtils.restore(savedContext, oldScope)
                }
            }
            return result
        }

        /**
         * Starts block on the current thread, with coroutine as receiver and completion as
         * continuation, and with completion's thread context installed only during the call. A
         * thrown exception resumes completion with a failure and returns. A direct result resumes
         * it with success. COROUTINE_SUSPENDED leaves completion alone, because the suspended
         * block resumes it itself.
         */
        @JvmStatic
        fun runCoroutine(
            coroutine: ReceiverScope?,
            completion: Continuation<Any?>,
            block: Function2<Any?, Any?, Any?>,
        ) {
            val result: Any? = try {
                val context: CoroutineContext = completion.context
                val oldValue: Any? = ThreadContextUtils.update(context, null)
                try {
                    StatusBarCache.probe(2, block)
                    block.invoke(coroutine, completion)
                } finally {
                    ThreadContextUtils.restore(context, oldValue)
                }
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                return
            }
            if (result !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                completion.resumeWith(Result.success(result))
            }
        }

        /**
         * Calls block directly and turns its outcome into the value runWithContext returns; both
         * callers pass the same object as uCont and coroutine. A thrown exception is wrapped in
         * CompletedExceptionally(false, e), so it goes through makeCompletingOnce like a normal
         * result. FileHashUtils.UNDEFINED from makeCompletingOnce is reported as suspended, an
         * exceptional final state throws its cause, and any other state is unboxed.
         */
        @JvmStatic
        fun runSuspending(
            uCont: ScopeCoroutine,
            coroutine: ScopeCoroutine,
            block: Function2<Any?, Any?, Any?>,
        ): Any? {
            var result: Any?
            try {
                StatusBarCache.probe(2, block)
                result = block.invoke(coroutine, uCont)
            } catch (e: Throwable) {
                result = CompletedExceptionally(false, e)
            }
            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            val state = uCont.makeCompletingOnce(result)
            return if (state === FileHashUtils.UNDEFINED) {
                CoroutineSingletons.COROUTINE_SUSPENDED
            } else {
                if (state is CompletedExceptionally) {
                    throw state.cause
                } else {
                    FileHashUtils.unboxState(state)
                }
            }
        }

        /**
         * Creates an AsyncCoroutine in the scope's context, extended with EmptyCoroutineContext,
         * and starts block in start mode 1 with the coroutine as receiver. The caller gets the
         * running coroutine back, not the block's result.
         */
        @JvmStatic
        fun launchCoroutine(scope: CoroutineScope, block: Function2<Any?, Any?, Any?>): AsyncCoroutine {
            val newContext: CoroutineContext = StreamUtils.newCoroutineContext(scope, EmptyCoroutineContext)
            val coroutine = AsyncCoroutine(newContext, true)
            coroutine.start(1, coroutine, block)
            return coroutine
        }

        /**
         * Builds the context from scope and element, picks LazyCoroutine for start mode 2 and
         * LaunchCoroutine otherwise, and starts function with the coroutine as its own receiver.
         * For example, getLifecycleScope passes start 0 with flags 2, so startMode becomes 1 and
         * the element is kept, giving a LaunchCoroutine. Flags 3 would also replace the element
         * with the empty context.
         */
        @JvmStatic
        fun startCoroutine(
            scope: CoroutineScope,
            element: ContextElement?,
            start: Int,
            function: Function2<Any?, Any?, Any?>,
            flags: Int,
        ): LaunchCoroutine {
            var context: CoroutineContext? = element
            var startMode = start
            // Bit 1 selects the empty context, bit 2 the default start mode.
            if ((flags and 1) != 0) {
                context = EmptyCoroutineContext
            }
            if ((flags and 2) != 0) {
                startMode = 1
            }
            val newContext: CoroutineContext = StreamUtils.newCoroutineContext(scope, context)
            val coroutine: LaunchCoroutine = if (startMode == 2) {
                LazyCoroutine(newContext, function)
            } else {
                LaunchCoroutine(newContext, true)
            }
            coroutine.start(startMode, coroutine, function)
            return coroutine
        }

        /**
         * Prefers the android.R.id.content container under the view's root. Failing that, it uses
         * the root itself if that is a ViewGroup other than the view. A null view, or a view that
         * is its own root and has no content child, gives null.
         */
        @JvmStatic
        fun findRootContentView(view: View?): ViewGroup? {
            if (view == null) {
                return null
            }
            val rootView: View = view.rootView
            val contentView: ViewGroup? = rootView.findViewById<View>(android.R.id.content) as ViewGroup?
            if (contentView != null) {
                return contentView
            }
            return if (rootView !== view && rootView is ViewGroup) {
                rootView
            } else null
        }

        /**
         * Only the RTL direction constant gives true; LTR and every other value from
         * ViewDirectionCompat give false.
         */
        @JvmStatic
        fun isRtlLayout(view: View): Boolean {
            val dir: Int = ViewDirectionCompat.getLayoutDirection(view)
            return dir == View.LAYOUT_DIRECTION_RTL
        }

        /**
         * Checks whether app-level tracing is on by calling the hidden Trace.isTagEnabled through
         * reflection. The field value and the method are looked up once and then reused from the
         * companion fields.
         */
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            return try {
                if (isTagEnabledMethod == null) {
                    val traceTagApp: Field = Trace::class.java.getField("TRACE_TAG_APP")
                    traceTagAppValue = traceTagApp.getLong(null)
                    val isEnabledMethod: Method =
                        Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                    isTagEnabledMethod = isEnabledMethod
                }
                // TRACE_TAG_APP is passed as the long argument, and the boxed Boolean returned by
                // the reflective call is the result.
                isTagEnabledMethod!!.invoke(null, traceTagAppValue) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled is unwrapped: a RuntimeException cause
                // is rethrown as is, and any other cause, including null, is wrapped in a
                // RuntimeException. Reflection failures such as a missing field or method give
                // false.
                when (e) {
                    is InvocationTargetException -> {
                        val cause: Throwable? = e.cause
                        if (cause !is RuntimeException) {
                            throw RuntimeException(cause)
                        }
                        throw cause
                    }
                    else -> {
                        false
                    }
                }
            }
        }

        /**
         * Closes the most recent Trace section on the calling thread, so it needs a matching
         * beginSection made earlier on that same thread.
         */
        @JvmStatic
        fun endTrace() {
            Trace.endSection()
        }

        /**
         * Fills RouteTables in a fixed order. First come the default modules through
         * registerDefaultModules. Then, only if none of them loaded, every class name from a scan
         * or from the SharedPreferences cache is matched by prefix into groups, interceptors or
         * providers and loaded. Any exception, including ClassNotFoundException for a cached name,
         * is rethrown as x_2 carrying the message. The method is synchronized on the companion.
         */
        @JvmStatic
        @Synchronized
        fun initRouter(applicationContext: Context, config: RouterConfig) {
            // appContext is stored first because RouteScanner.scan reads it, and providers
            // completed later are initialised with it.
            appContext = applicationContext
            executor = config
            try {
                var startInit: Long = System.currentTimeMillis()
                val handler: Set<String>
                registerDefaultModules()
                // routesInitialized is true here only if registerDefaultModules loaded at least
                // one class. In that case scanning and the cache are skipped entirely.
                if (routesInitialized) {
                    RouterFacade.logger.info("ARouter::", "Load router map by arouter-auto-register plugin.")
                } else {
                    // The class-name set is rebuilt when debuggable or when
                    // MessageItem.isCacheValid returns true, and markCacheBuilt is called after
                    // rebuilding. Otherwise the stored set is read.
                    if (RouterCore.debuggable || MessageItem.isCacheValid(applicationContext)) {
                        RouterFacade.logger.info("ARouter::", "Run with debug mode or new install, rebuild router map.")
                        handler = RouteScanner.scan(appContext)
                        // An empty scan result is not written, so any set stored earlier stays in
                        // preferences; markCacheBuilt still runs.
                        if (!handler.isEmpty()) {
                            applicationContext.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                                .putStringSet("ROUTER_MAP", handler).apply()
                        }
                        MessageItem.markCacheBuilt(applicationContext)
                    } else {
                        RouterFacade.logger.info("ARouter::", "Load router map from cache.")

                        // The stored set is copied into a new HashSet. A missing key yields an
                        // empty set, which ends in the empty-table error log below.
                        handler = HashSet<String>(
                            applicationContext.getSharedPreferences("SP_AROUTER_CACHE", 0)
                                .getStringSet("ROUTER_MAP", HashSet<String>())!!
                        )
                    }
                    RouterFacade.logger.info(
                        "ARouter::", "Find router map finished, map size = " + handler.size + ", cost " +
                                (System.currentTimeMillis() - startInit) + " ms."
                    )
                    // The timer is reset so the next log reports only the class loading, not the
                    // scan.
                    startInit = System.currentTimeMillis()
                    for (className in handler) {
                        // Names are routed by prefix only. A name matching none of the three
                        // prefixes is skipped without a log.
                        if (className.startsWith("com.alibaba.android.arouter.routes.ARouter\$\$Root")) {
                            val aClass: Class<out IRouteRoot> = Class.forName(className) as Class<out IRouteRoot>
                            val obj: IRouteRoot = aClass.getConstructor().newInstance() as IRouteRoot
                            obj.loadInto(RouteTables.groups)
                        } else if (className.startsWith("com.alibaba.android.arouter.routes.ARouter\$\$Interceptors")) {
                            val aClass: Class<out IInterceptorGroup> = Class.forName(className) as Class<out IInterceptorGroup>
                            val obj: IInterceptorGroup =
                                aClass.getConstructor().newInstance() as IInterceptorGroup
                            obj.loadInto(RouteTables.interceptors)
                        } else if (className.startsWith("com.alibaba.android.arouter.routes.ARouter\$\$Providers")) {
                            val aClass: Class<out IProviderGroup> = Class.forName(className) as Class<out IProviderGroup>
                            val obj: IProviderGroup =
                                aClass.getConstructor().newInstance() as IProviderGroup
                            obj.loadInto(RouteTables.providers)
                        }
                    }
                }
                // On the path where routesInitialized was already true, startInit was never reset,
                // so this time covers the whole call.
                RouterFacade.logger.info(
                    "ARouter::", "Load root element finished, cost " +
                            (System.currentTimeMillis() - startInit) + " ms."
                )
                // An empty group table is logged as an error but does not stop initialisation.
                if (RouteTables.groups.isEmpty()) {
                    RouterFacade.logger.error(
                        "ARouter::", "No mapping files were found, check your configuration please!"
                    )
                }
                if (RouterCore.debuggable) {
                    RouterFacade.logger.debug(
                        "ARouter::", String.format(
                            Locale.getDefault(),
                            "LogisticsCenter has already been loaded, GroupIndex[%d], InterceptorIndex[%d], ProviderIndex[%d]",
                            RouteTables.groups.size, RouteTables.interceptors.size,
                            RouteTables.providers.size
                        )
                    )
                }
            } catch (e: Exception) {
                throw x_2(
                    "ARouter::ARouter init logistics center exception! [" + e.message + "]"
                )
            }
        }

        /**
         * Resets routesInitialized, then registers six fixed class names. registerClass sets the
         * flag to true again when any of them loads, so afterwards the flag tells initRouter
         * whether these registrations stand in for scanning. Missing classes are logged by
         * registerClass and skipped.
         */
        @JvmStatic
        fun registerDefaultModules() {
            routesInitialized = false
            registerClass("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$lib_zyb_nlog")
            registerClass("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$lib_permission")
            registerClass("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi")
            registerClass("com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$lib_zyb_nlog")
            registerClass("com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$lib_permission")
            registerClass("com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi")
        }

        /**
         * Sets routesInitialized even when instance is null; a non-null instance then loads its
         * entries into RouteTables.interceptors.
         */
        @JvmStatic
        fun registerInterceptors(instance: IInterceptorGroup?) {
            if (!routesInitialized) {
                routesInitialized = true
            }
            if (instance != null) {
                instance.loadInto(RouteTables.interceptors)
            }
        }

        /**
         * Instantiates the named class with its no-argument constructor and loads it into the
         * matching table. The checks run in the order IRouteRoot, IProviderGroup,
         * IInterceptorGroup, so a class implementing several goes only into the first. Empty names
         * are ignored and other types are logged at info. Any exception is logged but not thrown,
         * so one bad name does not stop the rest.
         */
        @JvmStatic
        fun registerClass(className: String?) {
            if (!isEmptyText(className)) {
                try {
                    val clazz: Class<*> = Class.forName(className)
                    val instance: Any = clazz.getConstructor().newInstance()
                    if (instance is IRouteRoot) {
                        if (!routesInitialized) {
                            routesInitialized = true
                        }
                        (instance as IRouteRoot).loadInto(RouteTables.groups)
                    } else if (instance is IProviderGroup) {
                        if (!routesInitialized) {
                            routesInitialized = true
                        }
                        (instance as IProviderGroup).loadInto(RouteTables.providers)
                    } else if (instance is IInterceptorGroup) {
                        registerInterceptors(instance)
                    } else {
                        RouterFacade.logger.info(
                            "ARouter::", "register failed, class name: " + className +
                                    " should implements one of IRouteRoot/IProviderGroup/IInterceptorGroup."
                        )
                    }
                } catch (e: Exception) {
                    RouterFacade.logger.error("ARouter::", "register class error:$className", e)
                }

            }
        }

        /**
         * Converts dp using the display density of context's resources; with density 2.0, dp 16
         * gives 32f. A null context throws NullPointerException at the !!.
         */
        @JvmStatic
        fun dpToPx(dp: Int, context: Context?): Float {
            val r = context!!.resources
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                r.displayMetrics
            )
        }

        /**
         * Returns null whenever findRootContentView finds no container, and otherwise a new
         * RootViewHelper on every call.
         */
        @JvmStatic
        fun getRootViewHelper(view: View?): RootViewHelper? {
            val rootView = findRootContentView(view) ?: return null
            return RootViewHelper(rootView)
        }

        /**
         * Returns one shared scope per lifecycle, retrying until a stored scope is found or this
         * call's compareAndSet from null succeeds. A new scope combines the job from
         * ActivityHolder.newSupervisorJob with the immediate main dispatcher. Only the caller that
         * stores it starts the coroutine through startCoroutine, with flags 2, so start 0 becomes
         * mode 1.
         */
        @JvmStatic
        fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScopeImpl {
            val lifecycle = owner.lifecycle
            while (true) {
                val existing: LifecycleCoroutineScopeImpl? =
                    lifecycle.a.get() as LifecycleCoroutineScopeImpl?
                if (existing != null) {
                    return existing
                }
                val newScope: LifecycleCoroutineScopeImpl =
                    LifecycleCoroutineScopeImpl(
                        lifecycle,
                        ActivityHolder.newSupervisorJob().plus(AppScope.mainDispatcher.immediate)
                    )
                val internalScopeRef = lifecycle.a
                // If another caller stored its scope first, compareAndSet fails and get() is
                // non-null. The inner loop then exits and the outer loop returns that stored
                // scope, and this call's new scope is never started. The inner loop repeats only
                // while the value is still null.
                do {
                    if (internalScopeRef.compareAndSet(null, newScope)) {
                        startCoroutine(newScope, AppScope.mainDispatcher.immediate, 0, r_2(newScope, null), 2)
                        return newScope
                    }
                } while (internalScopeRef.get() == null)
            }
        }

        /**
         * Each element becomes its own line, prefixed by four spaces and "at " and ending with a
         * newline. An empty array gives an empty string.
         */
        @JvmStatic
        fun stackTraceToString(elements: Array<StackTraceElement>): String {
            val builder: StringBuilder = StringBuilder()
            for (element in elements) {
                builder.append("    at ").append(element.toString()).append("\n")
            }
            return builder.toString()
        }

        /**
         * Sends a HybridCacheHitSuc statistic through HybridStat, with cacheType fixed to "new"
         * and a module name derived from the request url. It is sent only for urls whose trimmed
         * form ends in "html" or "htm"; other resources send nothing.
         */
        @JvmStatic
        fun reportCacheHit(
            view: WebView?,
            isCrossDomain: Boolean,
            mimeType: String?,
            requestUrl: String?,
            pageUrl: String?
        ) {
            // moduleName falls back to an empty string when the request url is empty, or when its
            // path from StreamUtils.getUrlPath is empty; only in those cases is
            // StreamUtils.getModuleName skipped.
            val moduleName = if (TextUtils.isEmpty(requestUrl)) "" else {
                val path: String? = StreamUtils.getUrlPath(requestUrl)
                if (TextUtils.isEmpty(path)) "" else {
                    StreamUtils.getModuleName(path)
                }
            }
            val cacheType = "new"
            String.format(
                "[%s]\u7f13\u5b58\u7ed3\u679c\uff1a\u547d\u4e2d\uff1a%b, \u8de8\u57df\uff1a%b, mineType: %s, url: %s, page: %s",
                cacheType,
                true,
                isCrossDomain,
                mimeType,
                requestUrl,
                pageUrl
            )
            val url = HybridStat.trimUrl(requestUrl)
            // The suffix test is case sensitive and has no leading dot. So "page.HTML" is not
            // reported, while any url whose text ends in "htm" or "html" is.
            if (url.endsWith("html") || url.endsWith("htm")) {
                HybridStat.onePercentStat("HybridCacheHitSuc")
                    .pageUrl(pageUrl)
                    .put("cacheType", cacheType)
                    .put("resUrl", url)
                    .put("moduleName", moduleName)
                    .appendBaseProperties(view)
                    .send()
            }
        }

        /**
         * Maps six integer codes to blend modes and returns defaultMode, possibly null, for every
         * other value. For example, 9 gives SRC_ATOP and 7 gives defaultMode.
         */
        @JvmStatic
        fun toPorterDuffMode(tintMode: Int, defaultMode: PorterDuff.Mode?): PorterDuff.Mode? {
            return when (tintMode) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> defaultMode
            }
        }
    }

    /**
     * Each subclass takes a chain list and a hostname and returns a list; the declared
     * SSLPeerUnverifiedException lets an implementation reject the chain for that host.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<*>, hostname: String): List<*>
}
