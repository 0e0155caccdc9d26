/*
 * Builds a navigation deep-link task stack from a root graph and an ordered list of destinations.
 * The same class also acts as a mutable builder for registration results and report records, and
 * as a cancel listener that ends a view transition. Each role stores its values in the same five
 * Any? fields, and every build method casts them back to the types its constructor or setters
 * wrote. A builder must therefore be used through the members of one role only; a value of another
 * type in a slot makes the cast throw ClassCastException. For deep links, create the builder from
 * a Context with mode 2 or from a NavigationController, add destinations, then call
 * createTaskStackBuilder.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.h_2
import androidx.fragment.app.k_2
import androidx.fragment.app.t1_2
import cancellation.CancelListener
import collect.ItemDeque
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import navigation.Destination
import navigation.DestinationEntry
import navigation.Graph
import navigation.GraphIterator
import navigation.NavigationController
import navutil.DestinationNames
import registration.RegistrationResult
import registration.ResponseCode
import registration.TokenInfo
import report.AppInfo
import report.BaseAppInfo
import report.BaseDevice
import report.BaseEventExtra
import report.BaseException
import report.BaseExecution
import report.BaseSignal
import report.DeviceInfo
import report.EventExtra
import report.ExceptionInfo
import report.ExecutionExtra
import report.ExecutionInfo
import report.FrameInfo
import report.ReportEvent
import report.ReportList
import report.SignalInfo
import tasks.IntentStack

/**
 * Shared holder with five untyped slots. Depending on the constructor it builds navigation deep links,
 * runs a background worker, cancels a fragment animation, or collects the values of several report builders.
 */
class DeepLinkBuilder : CancelListener {

    /**
     * In the deep-link role this holds the mutable DestinationEntry list, and in the worker role
     * the running flag. In report roles it holds the device, flag, signal, offset, token or nested
     * exception.
     */
    @JvmField
    var destinations: Any? = null

    /**
     * In the deep-link role this holds the extras Bundle, and in the worker role the queue. In
     * report roles it holds the extra, orientation, response code, binaries, overflow count or
     * importance.
     */
    @JvmField
    var args: Any? = null

    /**
     * In the deep-link role this is the Context used for intents and destination names, and in the
     * worker role the application context. In the cancel role it is the animated View; in report
     * roles it is a timestamp, execution, pc, type, list or name.
     */
    @JvmField
    var context: Any? = null

    /**
     * In the deep-link role this is the launch Intent that receives the deep-link extras, and in
     * the worker role a ConcurrentHashMap. In the cancel role it is the container; in report roles
     * it is the type, symbol, primary list, exception, detail or id.
     */
    @JvmField
    var intent: Any? = null

    /**
     * In the deep-link role this is the root Graph that findDestination searches, and in the
     * worker role the started thread. In the cancel role it is the signal object; in report roles
     * it is the app, secondary list, execution extra, frames, frame source or key.
     */
    @JvmField
    var graph: Any? = null

    /**
     * Copies an existing event into the same slots that buildEvent reads back.
     */
    constructor(event: ReportEvent) {
        context = event.timestamp
        intent = event.type
        graph = event.app
        destinations = event.device
        args = event.extra
    }

    /**
     * Loads an AppInfo into the slots that buildApp reads: the execution goes in context, the
     * lists in intent and graph, the flag in destinations and the orientation in args.
     */
    constructor(app: AppInfo) {
        context = app.execution
        intent = app.primaryList
        graph = app.secondaryList
        destinations = app.flag
        args = app.uiOrientation
    }

    // Any mode other than 2 starts a background worker; mode 2 prepares a deep link intent.
    constructor(context: Context, mode: Int) {
        // Every slot is filled before thread.start(), so the worker sees all of them set when it
        // begins running.
        if (mode != 2) {
            val running = AtomicBoolean(false)
            destinations = running
            val queue = LinkedList<Any?>()
            args = queue
            val applicationContext = context.applicationContext
            this.context = applicationContext
            intent = ConcurrentHashMap<Any?, Any?>()
            val thread: Thread = QueueWorkerThread(applicationContext, this, queue, running)
            graph = thread
            thread.start()
        } else {
            this.context = context
            // An activity relaunches its own class. Any other context uses the package's launcher
            // intent instead.
            var launchIntent: Intent?
            if (context is Activity) {
                launchIntent = Intent(context, context.javaClass)
            } else {
                launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, so an empty Intent is used instead.
                if (launchIntent == null) {
                    launchIntent = Intent()
                }
            }
            // start in a new task and clear the task when launched
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent = launchIntent
            // The list starts empty, and createTaskStackBuilder throws until at least one
            // destination is added.
            destinations = ArrayList<DestinationEntry>()
        }
    }

    /**
     * Delegates to the mode-2 constructor and then sets the graph, so every later addDestination
     * or setDestination call is validated at once.
     */
    constructor(navController: NavigationController) : this(navController.context, 2) {
        this.graph = navController.graph
    }

    /**
     * Cancel-listener role: stores the view, its container and the related objects that onCancel
     * later uses.
     */
    constructor(view: View, container: ViewGroup, signal: h_2, animationInfo: k_2, operation: t1_2) {
        this.args = animationInfo
        this.context = view
        this.intent = container
        this.graph = signal
        this.destinations = operation
    }

    /**
     * Empty builder for the report and registration roles. Setters fill the slots, and the
     * matching build method reads them.
     */
    constructor()

    fun setSecondaryAppList(list: ReportList?) {
        graph = list
    }

    fun setEventExtra(extra: EventExtra?) {
        args = extra
    }

    fun setOffset(offset: Long) {
        destinations = offset
    }

    /**
     * Writes the same slot as setEventExtra, setResultCode, setOverflowCount, setImportance and
     * setArguments, so only the last of these calls survives.
     */
    fun setUiOrientation(orientation: Int) {
        args = orientation
    }

    fun setTimestamp(timestamp: Long) {
        context = timestamp
    }

    fun setResultId(value: String?) {
        intent = value
    }

    fun setResultKey(value: String?) {
        graph = value
    }

    fun setResultCode(code: ResponseCode?) {
        args = code
    }

    fun setDevice(device: DeviceInfo?) {
        destinations = device
    }

    /**
     * Null is rejected at once because buildFrame requires a symbol.
     */
    fun setSymbol(symbol: String?) {
        if (symbol == null) {
            throw NullPointerException("Null symbol")
        }
        intent = symbol
    }

    fun setExecutionList(list: ReportList?) {
        context = list
    }

    /**
     * Shares the context slot with setTimestamp, setExecution, setExecutionList, setExceptionType
     * and setResultName.
     */
    fun setPc(pc: Long) {
        context = pc
    }

    fun setEventType(type: String?) {
        if (type == null) {
            throw NullPointerException("Null type")
        }
        intent = type
    }

    fun setExceptionType(type: String?) {
        if (type == null) {
            throw NullPointerException("Null type")
        }
        context = type
    }

    fun setOverflowCount(count: Int) {
        args = count
    }

    fun setResultName(value: String?) {
        context = value
    }

    /**
     * Checks every queued destination against the graph. It throws IllegalArgumentException naming
     * the first one that findDestination cannot reach. The graph must already be set.
     */
    fun validateDestinations() {
        for (entry in destinations as List<DestinationEntry>) {
            val destId = entry.destinationId
            if (findDestination(destId) == null) {
                val missingDestName = DestinationNames.displayName(destId, context as Context)
                throw IllegalArgumentException(
                    "Navigation destination $missingDestName cannot be found in the navigation " +
                        "graph ${graph as Graph?}",
                )
            }
        }
    }

    /**
     * Appends rather than replaces, so repeated calls build the stack in call order. Validation
     * runs only when a graph is present; otherwise the check is left to createTaskStackBuilder.
     */
    fun addDestination(destId: Int, arguments: Bundle?) {
        // Add the new destination to the stack
        (destinations as MutableList<DestinationEntry>).add(DestinationEntry(destId, arguments))
        if ((graph as Graph?) != null) {
            validateDestinations()
        }
    }

    /**
     * Does no required-field check, so any slot still null is passed on as null.
     */
    fun buildResult(): RegistrationResult {
        return RegistrationResult(
            context as String?,
            intent as String?,
            graph as String?,
            destinations as TokenInfo?,
            args as ResponseCode?,
        )
    }

    /**
     * Gathers every missing required field into one message. For example, with only type and app
     * set it throws "Missing required properties: timestamp device". The extra is optional.
     */
    fun buildEvent(): ReportEvent {
        var missing = if ((context as Long?) == null) " timestamp" else ""
        if ((intent as String?) == null) {
            missing += " type"
        }
        if ((graph as BaseAppInfo?) == null) {
            missing += " app"
        }
        if ((destinations as BaseDevice?) == null) {
            missing += " device"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return ReportEvent(
            context as Long?,
            intent as String?,
            graph as BaseAppInfo?,
            destinations as BaseDevice?,
            args as BaseEventExtra?,
        )
    }

    /**
     * Only execution and uiOrientation are required. Both lists and the flag may stay null.
     */
    fun buildApp(): AppInfo {
        var missing = if ((context as BaseExecution?) == null) " execution" else ""
        if ((args as Int?) == null) {
            missing += " uiOrientation"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return AppInfo(
            context as BaseExecution?,
            intent as ReportList?,
            graph as ReportList?,
            destinations as Boolean?,
            args as Int?,
        )
    }

    /**
     * Signal and binaries are required. The execution list, exception and extra may stay null.
     */
    fun buildExecution(): ExecutionInfo {
        var missing = if ((destinations as BaseSignal?) == null) " signal" else ""
        if ((args as ReportList?) == null) {
            missing += " binaries"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return ExecutionInfo(
            context as ReportList?,
            intent as BaseException?,
            graph as ExecutionExtra?,
            destinations as BaseSignal?,
            args as ReportList?,
        )
    }

    /**
     * Type, frames and overflowCount are required. The detail and the nested exception may stay
     * null.
     */
    fun buildException(): ExceptionInfo {
        var missing = if ((context as String?) == null) " type" else ""
        if ((graph as ReportList?) == null) {
            missing += " frames"
        }
        if ((args as Int?) == null) {
            missing += " overflowCount"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return ExceptionInfo(
            context as String?,
            intent as String?,
            graph as ReportList?,
            destinations as BaseException?,
            args as Int?,
        )
    }

    /**
     * Pc, symbol, offset and importance are required. The frame source may stay null.
     */
    fun buildFrame(): FrameInfo {
        var missing = if ((context as Long?) == null) " pc" else ""
        if ((intent as String?) == null) {
            missing += " symbol"
        }
        if ((destinations as Long?) == null) {
            missing += " offset"
        }
        if ((args as Int?) == null) {
            missing += " importance"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return FrameInfo(
            context as Long?,
            intent as String?,
            graph as String?,
            destinations as Long?,
            args as Int?,
        )
    }

    /**
     * Requires a graph and at least one destination, and checks both before any extras are written
     * to the intent.
     */
    fun createTaskStackBuilder(): IntentStack {
        if ((graph as Graph?) == null) {
            throw IllegalStateException("You must call setGraph() before constructing the deep link")
        }
        if ((destinations as List<DestinationEntry>).isEmpty()) {
            throw IllegalStateException(
                "You must call setDestination() or addDestination() before constructing the deep link",
            )
        }

        val deepLinkIds = ArrayList<Int>()
        val deepLinkArgs = ArrayList<Bundle?>()
        var previous: Destination? = null
        for (entry in destinations as List<DestinationEntry>) {
            val destId = entry.destinationId
            val destination = findDestination(destId)
            if (destination == null) {
                val missingDestName = DestinationNames.displayName(destId, context as Context)
                throw IllegalArgumentException(
                    "Navigation destination $missingDestName cannot be found in the navigation " +
                        "graph ${graph as Graph?}",
                )
            }
            // Each entry's arguments are added once per id, so the two arrays stay the same length
            // and aligned by index. For example, entries a and b whose id chains are [1, 5] and
            // [7] give ids [1, 5, 7] and args [a, a, b].
            for (id in destination.buildDeepLinkIds(previous)) {
                deepLinkIds.add(id)
                deepLinkArgs.add(entry.arguments)
            }
            previous = destination
        }

        (intent as Intent).putExtra("android-support-nav:controller:deepLinkIds", deepLinkIds.toIntArray())
        (intent as Intent).putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", deepLinkArgs)

        // A copy of the prepared intent, carrying the deep-link extras, is added together with its
        // parent stack.
        val builder = IntentStack(context as Context)
        builder.addWithParentStack(Intent(intent as Intent))
        // Attach the deep link intent to every intent in the stack
        val intents = builder.intents
        // Null entries in the stack are skipped by the safe call.
        for (index in 0 until intents.size) {
            (intents[index] as Intent?)?.putExtra("android-support-nav:controller:deepLinkIntent", intent as Intent)
        }
        return builder
    }

    /**
     * Finds the destination in the navigation graph that matches the given id, even if it's not a
     * direct child of the root graph.
     *
     * @param destinationId The destination id.
     * @return The matching destination or `null` if none matched.
     */
    fun findDestination(destinationId: Int): Destination? {
        val possibleDestinations = ItemDeque<Destination>()
        // The graph must be set, or the non-null assertion throws NullPointerException.
        val root = graph as Graph?
        possibleDestinations.append(root!!)

        while (!possibleDestinations.isEmpty()) {
            val node = possibleDestinations.removeNext()
            // The root is tested too, so asking for the graph's own id returns the graph itself.
            if (node.id == destinationId) {
                return node
            }
            // Child graphs add their own children to the deque, so destinations nested at any
            // depth are reached.
            if (node is Graph) {
                val children = GraphIterator(node)
                while (children.hasNext()) {
                    possibleDestinations.append(children.next() as Destination)
                }
            }
        }

        return null
    }

    /**
     * Only valid on a builder made with the view and container constructor. It clears the view's
     * animation, ends the container's transition for that view, then calls a() on the stored
     * signal.
     */
    override fun onCancel() {
        (context as View).clearAnimation()
        (intent as ViewGroup).endViewTransition(context as View)
        (graph as h_2).a()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString(destinations as t1_2?)
        }
    }

    fun setApp(app: AppInfo?) {
        graph = app
    }

    fun setExecutionExtra(extra: ExecutionExtra?) {
        graph = extra
    }

    /**
     * Also writes the bundle into the launch intent at once, so it needs the deep-link role. A
     * later call replaces the extra.
     */
    fun setArguments(arguments: Bundle?) {
        args = arguments
        (intent as Intent).putExtra("android-support-nav:controller:deepLinkExtras", arguments)
    }

    fun setTokenInfo(token: TokenInfo?) {
        destinations = token
    }

    fun setAppFlag(flag: Boolean?) {
        destinations = flag
    }

    /**
     * Null is rejected at once because buildExecution requires binaries.
     */
    fun setBinaries(binaries: ReportList?) {
        if (binaries == null) {
            throw NullPointerException("Null binaries")
        }
        args = binaries
    }

    /**
     * Shares the destinations slot with setSignal, setDevice, setOffset, setTokenInfo and
     * setAppFlag.
     */
    fun setNestedException(exception: BaseException?) {
        destinations = exception
    }

    fun setPrimaryAppList(list: ReportList?) {
        intent = list
    }

    fun setSignal(signal: SignalInfo?) {
        destinations = signal
    }

    fun setException(exception: ExceptionInfo?) {
        intent = exception
    }

    fun setExecution(execution: ExecutionInfo?) {
        context = execution
    }

    fun setExceptionDetail(detail: String?) {
        intent = detail
    }

    fun setFrameSource(source: String?) {
        graph = source
    }

    /**
     * Null is rejected at once because buildException requires frames.
     */
    fun setFrames(frames: ReportList?) {
        if (frames == null) {
            throw NullPointerException("Null frames")
        }
        graph = frames
    }

    fun setImportance(importance: Int) {
        args = importance
    }

    companion object {
        @JvmField
        var instance: DeepLinkBuilder? = null

        /**
         * Replaces the whole list with a single entry that has no arguments. It then validates at
         * once if a graph is set; without a graph, the check waits for createTaskStackBuilder.
         */
        @JvmStatic
        fun setDestination(builder: DeepLinkBuilder, destId: Int) {
            (builder.destinations as MutableList<DestinationEntry>).clear()
            (builder.destinations as MutableList<DestinationEntry>).add(DestinationEntry(destId, null))
            if ((builder.graph as Graph?) != null) {
                builder.validateDestinations()
            }
        }
    }
}
