/*
 * Wraps one untyped target object and exposes it through many unrelated interfaces, with each
 * method casting target to the type it needs and then forwarding to it or reading its fields. The
 * kind tag records which constructor built the wrapper, and toString and the inset callback c
 * branch on it; every other method works only when the caller supplied a target that matches its
 * cast. The groups are Bundle option setters, DataProvider forwarding, step-by-step crash-body
 * assembly from an ApplicationExitInfo, byte-stream helpers, Firebase Performance trace
 * conversion, inset and menu callbacks, and reflective window-layout listener registration. A call
 * whose cast does not match the target throws, so each instance serves only the group that fits
 * its target.
 */
package app.wrapper

import android.app.Activity
import android.app.ApplicationExitInfo
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.e0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.t1_2
import androidx.recyclerview.widget.y0_2
import barcode.CodeFormat
import barcode.CodeWriter
import binding.WrapperBinding
import com.apm.insight.CrashType
import com.facebook.appevents.o_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.internal.g0_2
import com.google.android.material.navigationrail.NavigationRailView
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.v1.TraceMetric
import crash.CrashBody
import ean.Ean13Encoder
import exitinfo.ExitInfoStep
import fab.SizeSpec
import font.FontInfo
import fragment.FragmentListener
import fragment.HostFragment
import graphics.FontStyleResolver
import graphics.InsetValues
import holder.Source
import holder.SourceHandle
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections
import layout.LayoutConsumer
import matrix.CodeMatrix
import menu.MenuBuilder
import menu.MenuCallback
import monitor.BufferedDataProvider
import monitor.DataProvider
import monitor.FlushTask
import monitor.SimpleDataProvider
import org.json.JSONArray
import org.json.JSONObject
import pool.BufferPool
import reader.ByteReader
import rewind.BufferedStream
import rewind.StreamRewinder
import runtime.AppRuntime
import sampling.LongValueCallback
import state.StateUpdate
import state.StateUpdateListener
import stats.StatKey
import stats.StatsRecord
import support.ConsumerHandler
import support.LogcatReader
import textcompat.TextHelper
import textview.TextViewHelper
import toolbar.ToolbarMenuListener
import tracefile.TraceFiles
import util.IoUtils
import viewcompat.InsetsCompat
import viewcompat.InsetsListener
import viewcompat.ViewInsetsCompat
import viewcompat.ViewLayoutCompat
import window.ConsumerRegistration

/**
 * Beyond kind and target the class keeps no state of its own, so every result comes from the
 * target or from the arguments.
 */
class TaggedWrapper : t1_2, MenuCallback, FontStyleResolver, LongValueCallback, DataProvider, ExitInfoStep,
    SizeSpec, StreamRewinder, FragmentListener, g0_2,
    ByteReader, InsetsListener, CodeWriter {

    /**
     * Set once by the constructor that built the wrapper; toString branches on 16 and c on 19, and
     * buildTraceMetric creates child wrappers with 24.
     */
    val kind: Int
    /**
     * Mutable so that secondary constructors can replace the null passed to the primary
     * constructor; a null target, or one of the wrong type, makes any casting method throw.
     */
    var target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Needs a TextHelper target, while the setters below need a Bundle, so no single instance can
     * serve both groups.
     */
    fun setLoadingEnabled(value: Boolean) {
        (target as TextHelper).onAttached(value)
    }

    /**
     * Each of these setters writes one option into the Bundle target under a fixed key; a later
     * call with the same key overwrites the earlier value, and asBundle hands the filled Bundle
     * back.
     */
    fun setBanAllHybridAction(value: Boolean) {
        (target as Bundle).putBoolean("banAllHybridAction", value)
    }

    fun setCloseLoading(value: Int) {
        (target as Bundle).putInt("closeLoading", value)
    }

    fun setWebViewFlag(value: Boolean) {
        (target as TextHelper).setActive(value)
    }

    fun setHideNav(value: Int) {
        (target as Bundle).putInt("hideNav", value)
    }

    fun setHideStatus(value: Int) {
        (target as Bundle).putInt("hideStatus", value)
    }

    /**
     * Takes no argument and always stores 1 under isLandscape; none of the setters here removes it
     * again.
     */
    fun setLandscape() {
        (target as Bundle).putInt("isLandscape", 1)
    }

    fun setKeep(value: Boolean) {
        (target as Bundle).putBoolean("keep", value)
    }

    fun setLandscapeType(value: Int) {
        (target as Bundle).putInt("landscapeType", value)
    }

    fun setLoadingMode(value: String?) {
        (target as Bundle).putString("loadingMode", value)
    }

    fun setNavBarBorderColor(value: String?) {
        (target as Bundle).putString("navBarBorderColor", value)
    }

    fun setZybUrl(value: String?) {
        (target as Bundle).putString("zybUrl", value)
    }

    /**
     * Writes two keys in one call: the flag under showCustomBtn and the image string under
     * customBtnBgImg, so a null image is stored next to the flag.
     */
    fun setCustomButton(value: Int, image: String?) {
        (target as Bundle).putInt("showCustomBtn", value)
        (target as Bundle).putString("customBtnBgImg", image)
    }

    fun setStaBarFull(value: Int) {
        (target as Bundle).putInt("staBarFull", value)
    }

    fun setStaBarStyle(value: Int) {
        (target as Bundle).putInt("staBarStyle", value)
    }

    fun setEnableSlipBack(value: Boolean) {
        (target as Bundle).putBoolean("enableSlipBack", value)
    }

    fun setStaticTitle(value: String?) {
        (target as Bundle).putString("staticTitle", value)
    }

    fun setUrl(value: String?) {
        (target as Bundle).putString("url", value)
    }

    /**
     * Stores the whole array, or null, as a single string-array entry under hostWhiteList.
     */
    fun setHostWhiteList(list: Array<String>?) {
        (target as Bundle).putStringArray("hostWhiteList", list)
    }

    /**
     * Needs the ClassLoader target set by the ClassLoader constructor; addWindowLayoutListener
     * calls this every time it needs the Consumer class, and ClassNotFoundException propagates
     * when the loader cannot supply java.util.function.Consumer.
     */
    @Throws(ClassNotFoundException::class)
    fun loadConsumerClass(): Class<*> {
        val clazz = (target as ClassLoader).loadClass("java.util.function.Consumer")
        return clazz
    }

    fun wrapTransformation(method: TransformationMethod?): TransformationMethod? {
        return (target as TextHelper).wrapTransformation(method)
    }

    /**
     * Synchronized on this wrapper, so two notifications through the same wrapper never
     * interleave; listeners run in the Set's iteration order, and an exception from one stops the
     * rest.
     */
    @Synchronized
    fun notifyStateUpdate(state: StateUpdate) {
        for (stateListener in (target as Set<StateUpdateListener>)) {
            stateListener.onStateUpdate(state)
        }
    }

    /**
     * This and the other DataProvider overrides delegate unchanged to the target built by the
     * kind-10 constructor, which is a BufferedDataProvider or a SimpleDataProvider depending on
     * AppRuntime.isEnabled().
     */
    override fun refresh() {
        (target as DataProvider).refresh()
    }

    override fun setMaxValue(maxValue: Double) {
        (target as DataProvider).setMaxValue(maxValue)
    }

    override fun getValues(code: String?): Map<*, *>? {
        return (target as DataProvider).getValues(code)
    }

    /**
     * Unlike the DataProvider forwards around it, this releases a BufferedStream target, the one
     * made by the stream-and-pool constructor.
     */
    override fun cleanup() {
        (target as BufferedStream).release()
    }

    override fun clear() {
        (target as DataProvider).clear()
    }

    override fun setType(type: String?) {
        (target as DataProvider).setType(type)
    }

    override fun getCommonValues(): Map<*, *>? {
        return (target as DataProvider).getCommonValues()
    }

    override fun getExtraValues(): Map<*, *>? {
        return (target as DataProvider).getExtraValues()
    }

    /**
     * Fills one part of the crash body per step index i, from 0 to 5, reading everything from the
     * ApplicationExitInfo target; any other index returns the body untouched. Steps add fields
     * with put and tags with putTag, and only step 4 calls commitTags.
     */
    override fun assemble(i: Int, body: CrashBody): CrashBody {
        when (i) {
            0 -> {
                val reason = (target as ApplicationExitInfo).reason
                var subReason = ""
                // The sub-reason is fetched by reflection; if the method is missing or the call
                // fails, subReason stays empty, neither sub-reason entry is written, and the
                // message below is still built with the empty value.
                try {
                    val subReasonObj = (target as ApplicationExitInfo).javaClass.getDeclaredMethod(
                        "getSubReason"
                    ).invoke(target) as Int
                    subReason = o_2.i(subReasonObj)
                    body.put("exit_sub_reason", subReason)
                    body.putTag("exit_sub_reason", subReason)
                } catch (ignored: Throwable) {
                }
                // The separator before SUB_REASON is a full-width comma taken literally from the
                // string, so anything parsing this message must match that character.
                body.put(
                    "message",
                    "REASON = " + o_2.h(reason) + "，SUB_REASON = " + subReason
                )
                body.put("stack", o_2.c(target as ApplicationExitInfo))
                body.put("event_type", "exit")
                body.put("log_type", "process_exit")
                body.put("pid", (target as ApplicationExitInfo).pid)
                body.put("process_name", (target as ApplicationExitInfo).processName)
                body.put("crash_time", (target as ApplicationExitInfo).timestamp)
                body.put("exit_reason", o_2.h(reason))
            }
            // Step 1 records the exit timestamp, plus the boolean that o_2.q returns for the
            // reason, turned into the string "true" or "false".
            1 -> {
                body.put("timestamp", (target as ApplicationExitInfo).timestamp)
                body.put("user_exit", (o_2.q((target as ApplicationExitInfo).reason)).toString())
            }
            // Step 2 reads the lifecycle file chosen by this exit's timestamp and process, looking
            // for the first line that starts with the pid followed by " afterNpthInitAsync"; the
            // token after that line's last space becomes the launch time.
            2 -> {
                val exitInfo = target as ApplicationExitInfo
                val pid = exitInfo.pid
                val ts = exitInfo.timestamp
                val process = exitInfo.processName
                // -1 means not found; a missing file, a read error or a non-numeric last token all
                // leave it at -1, because the exception is swallowed before the assignment
                // happens.
                var launchTime: Long = -1
                var reader: BufferedReader? = null
                try {
                    reader = BufferedReader(
                        FileReader(
                            TraceFiles.lifecycleFile(
                                ts,
                                process
                            )
                        )
                    )
                    // The space after the pid stops prefix clashes: tag "12 afterNpthInitAsync"
                    // does not match a line for pid 123.
                    val initTag = pid.toString() + " afterNpthInitAsync"

                    while (true) {
                        val s = reader.readLine() ?: break
                        if (s.startsWith(initTag)) {
                            // For pid 4321, the line "4321 afterNpthInitAsync 987654" yields
                            // 987654; the loop breaks at the first match, so later matching lines
                            // are ignored.
                            launchTime =
                                java.lang.Long.parseLong(s.substring(s.lastIndexOf(" ") + 1))
                            break
                        }
                    }
                } catch (ignored: Throwable) {
                } finally {
                    IoUtils.closeQuietly(reader)
                }
                // When the file gives no launch time, the exit timestamp is used instead and
                // npth_init is tagged "false"; in both branches the same value goes into
                // launch_time and app_start_time.
                if (launchTime < 0) {
                    body.putTag("npth_init", "false")
                    launchTime = exitInfo.timestamp
                    body.put("launch_time", launchTime)
                } else {
                    body.put("launch_time", launchTime)
                }
                body.put("app_start_time", launchTime)
                try {
                    // Opening the trace stream only tests that one exists: a non-null stream sets
                    // exit_info_trace to "true" and is closed at once by use, while null or a
                    // failure adds no tag.
                    exitInfo.traceInputStream?.use {
                        body.putTag("exit_info_trace", "true")
                    }
                } catch (ignored: Throwable) {
                }
            }
            // Step 3 puts crash_uuid from com.apm.insight.g_2.c, called with the exit timestamp
            // and CrashType.EXIT, and then builds the custom object.
            3 -> {
                body.put(
                    "crash_uuid",
                    com.apm.insight.g_2.c(
                        (target as ApplicationExitInfo).timestamp,
                        CrashType.EXIT, false, false
                    )
                )
                // If building the custom JSON throws, custom is left out but the crash_uuid put
                // above stays in the body.
                try {
                    val customJson = JSONObject()
                    customJson.put("exit_pss", o_2.a((target as ApplicationExitInfo).pss))
                    customJson.put("exit_rss", o_2.a((target as ApplicationExitInfo).rss))
                    customJson.put("exit_status", (target as ApplicationExitInfo).status.toString())
                    customJson.put("exit_importance", (target as ApplicationExitInfo).importance)
                    customJson.put("exit_reason", (target as ApplicationExitInfo).reason)
                    customJson.put("description", (target as ApplicationExitInfo).description)
                    body.put("custom", customJson)
                } catch (ignored: Throwable) {
                }
            }
            // Step 4 copies exit data into tags instead of fields, turning numbers into strings,
            // and ends with the only commitTags call among the steps.
            4 -> {
                body.putTag("exit_reason", o_2.h((target as ApplicationExitInfo).reason))
                body.putTag("exit_status", (target as ApplicationExitInfo).status.toString())
                body.putTag("exit_importance", (target as ApplicationExitInfo).importance.toString())
                body.putTag("exit_pss", o_2.a((target as ApplicationExitInfo).pss))
                body.putTag("exit_rss", o_2.a((target as ApplicationExitInfo).rss))
                body.commitTags()
            }
            // Step 5 replays this pid's activity lifecycle lines to decide foreground state,
            // records the newest created and resumed activity names, and may attach logcat output.
            5 -> {

                val exitInfo = target as ApplicationExitInfo
                val pid = exitInfo.pid
                val ts = exitInfo.timestamp
                val process = exitInfo.processName
                // lives goes up for each matching line containing onResume and down for each
                // containing onPause; because of the else-if, a line containing both counts only
                // as a resume.
                var lives = 0
                val lifeCycles = JSONArray()
                val activityTrace = JSONObject()
                var reader: BufferedReader? = null
                try {
                    reader = BufferedReader(
                        FileReader(
                            TraceFiles.lifecycleFile(
                                ts,
                                process
                            )
                        )
                    )
                    // The stored entry is the text after this tag, trailing space included; the
                    // space also keeps pid 12 from matching lines of pid 123.
                    val lifeTag = pid.toString() + " activityLifeCycle "
                    val lifeTagLength = lifeTag.length

                    while (true) {
                        val s = reader.readLine() ?: break
                        if (s.startsWith(lifeTag)) {
                            val lifeCycle = s.substring(lifeTagLength)
                            lifeCycles.put(lifeCycle)
                            if (lifeCycle.contains("onResume")) {
                                lives++
                            } else if (lifeCycle.contains("onPause")) {
                                lives--
                            }
                        }
                    }

                    // All matching lines are stored before the backward scan, so lifecycles is set
                    // even if the name parsing below throws.
                    body.setLifecycles(lifeCycles)
                    var createDone = false
                    var resumeDone = false
                    // Scans from the newest line backward and stops once an onCreate line and an
                    // onResume line have both been used, so each name is the latest of its kind;
                    // splits[3] is the fourth space-separated token of the stored entry, and a
                    // shorter entry throws, which leaves activity_trace out.
                    for (index in (lifeCycles.length() - 1) downTo 0) {
                        val value = lifeCycles.optString(index)
                        if (value.contains("onCreate") && !createDone) {
                            val splits =
                                value.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            val lastCreateActivity = JSONObject()
                            lastCreateActivity.put("name", splits[3])
                            activityTrace.put("last_create_activity", lastCreateActivity)
                            createDone = true
                        } else if (value.contains("onResume") && !resumeDone) {
                            val splits =
                                value.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            val lastResumeActivity = JSONObject()
                            lastResumeActivity.put("name", splits[3])
                            activityTrace.put("last_resume_activity", lastResumeActivity)
                            resumeDone = true
                        }

                        if (createDone && resumeDone) {
                            break
                        }
                    }
                    body.put("activity_trace", activityTrace)
                } catch (ignored: Throwable) {
                }
                // Runs after the try block, so the reader is closed whether or not parsing
                // succeeded; a null reader is passed through as-is.
                IoUtils.closeQuietly(reader)
                // is_background is false when resumes outnumber pauses or the importance is at
                // most 200; for example, two onResume lines and one onPause give lives 1, which
                // yields false whatever the importance is.
                body.put(
                    "is_background", !((lives > 0)
                            || (target as ApplicationExitInfo).importance
                            <= 200)
                )
                try {
                    body.put(
                        "crash_md5",
                        o_2.d(o_2.c(target as ApplicationExitInfo))
                    )
                } catch (ignored: Throwable) {
                }

                // When the o_2.q check on the reason holds, the same check behind user_exit in
                // step 1, the body is returned here without logcat.
                if (o_2.q((target as ApplicationExitInfo).reason)) {
                    return body
                }

                // Otherwise the output of LogcatReader.read goes under logcat; this is the last
                // entry step 5 adds.
                body.put(
                    "logcat",
                    LogcatReader.read(500, com.apm.insight.g_2.g())
                )
            }
        }
        // Unknown indices, and steps that do not return early, hand back the same body object they
        // received.
        return body
    }

    /**
     * Reads the ExtendedFloatingActionButton target's measured height, which is only meaningful
     * once the button has been measured.
     */
    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    /**
     * Always returns a new wrap-content LayoutParams, whatever target holds.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Subtracts twice collapsedPadding and adds back T and U, the values getPaddingStart and
     * getPaddingEnd return; for example, measured width 200, collapsedPadding 16, T 12 and U 12
     * give 200 - 32 + 12 + 12 = 192.
     */
    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).measuredWidth -
                (target as ExtendedFloatingActionButton).collapsedPadding * 2 + (target as ExtendedFloatingActionButton).T +
                (target as ExtendedFloatingActionButton).U
    }

    /**
     * Adds nothing and returns the footer it receives, for every index.
     */
    override fun postAssemble(i: Int, footer: CrashBody): CrashBody {
        return footer
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).U
    }

    /**
     * Reads two bytes big-endian: 0x12 then 0x34 give (0x12 shl 8 and 0xFF00) or 0x34 = 0x1234,
     * which is 4660; the infix calls evaluate left to right, so the shift happens before the mask.
     */
    @Throws(IOException::class)
    override fun readUInt16(): Int {
        return ((target as InputStream).read() shl 8 and 0xFF00) or
                ((target as InputStream).read() and 0xFF)
    }

    /**
     * Resets the BufferedStream to its mark, which the stream constructor sets at the start, and
     * returns that same stream so it can be read again from there.
     */
    @Throws(IOException::class)
    override fun rewindAndGet(): Any {
        (target as BufferedStream).reset()
        return target as BufferedStream
    }

    /**
     * Returns the raw read() result, so end of stream comes back as -1 rather than a byte in
     * 0..255.
     */
    @Throws(IOException::class)
    override fun readUInt8(): Int {
        return (target as InputStream).read()
    }

    /**
     * Dismissal triggers no action in this wrapper.
     */
    override fun onDismiss() {
    }

    /**
     * Reports the item as handled only when T is non-null and the Toolbar reached through it as a
     * ToolbarMenuListener returns true from c0.a for the item.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        if ((target as ActionMenuView).T != null) {
            if ((((target as ActionMenuView).T as ToolbarMenuListener).toolbar as Toolbar)
                    .c0.a(item)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Copies the insets into u, creating that Rect on first use, passes them to a, turns drawing
     * off when there are no system window insets or n is null, then invalidates, and finally
     * returns insets.impl.consume().
     */
    override fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat {
        if ((target as ScrimInsetsFrameLayout).u == null) {
            (target as ScrimInsetsFrameLayout).u = Rect()
        }
        (target as ScrimInsetsFrameLayout).u.set(
            insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom()
        )
        (target as ScrimInsetsFrameLayout).a(insets)
        (target as ScrimInsetsFrameLayout).setWillNotDraw(insets.impl.getSystemWindowInsets()
            .equals(InsetValues.NONE)
                || (target as ScrimInsetsFrameLayout).n == null)
        (target as ScrimInsetsFrameLayout).invalidate()
        return insets.impl.consume()
    }

    /**
     * Reads the FontInfo passed in rather than target, so this and isItalic work whatever the
     * wrapper holds.
     */
    override fun getWeight(o: Any): Int {
        return (o as FontInfo).weight
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).T
    }

    /**
     * Returns the Bundle that the setters filled; it throws when target is not a Bundle.
     */
    fun asBundle(): Bundle {
        return target as Bundle
    }

    /**
     * Skips up to toSkip bytes and returns how many were actually passed over; a negative request
     * skips nothing and returns 0.
     */
    @Throws(IOException::class)
    override fun skip(toSkip: Long): Long {
        if (toSkip < 0) {
            return 0
        }
        var toSkip2 = toSkip
        while (toSkip2 > 0) {
            var skipped = (target as InputStream).skip(toSkip2)
            // When skip makes no progress, a single read() decides: -1 ends the loop at end of
            // stream, and any byte counts as one skipped. For toSkip 10, skip returning 6 and then
            // 0 plus one read byte gives 7, and the loop goes on for the last 3.
            if (skipped <= 0) {
                skipped = if ((target as InputStream).read() == -1) {
                    break
                } else {
                    1
                }
            }
            toSkip2 -= skipped.toLong()
        }

        // Returns requested minus remaining, so reaching end of stream after 7 of 10 bytes returns
        // 7.
        return toSkip - toSkip2
    }

    /**
     * Converts the Firebase Performance Trace target into a TraceMetric: the name from w, the
     * start time from D.n, the duration from D.g(E), one counter entry per value in x, the
     * attributes, and the non-null sessions from z.
     */
    fun buildTraceMetric(): TraceMetric {
        val builder = TraceMetric.newBuilder()
        builder.setName((target as Trace).w)
        builder.setStartTime((target as Trace).D.n)
        builder.setDuration((target as Trace).D.g((target as Trace).E))

        for (counter in ((target as Trace).x.values as Collection<Counter>)) {
            builder.putCounter(counter.u.get(), counter.n)
        }
        val subtraces: List<Trace?> =
            (target as Trace).A as List<Trace?>
        if (!subtraces.isEmpty()) {
            for (trace in subtraces) {
                // Each subtrace is wrapped with kind 24 and converted the same way, so nested
                // traces become nested subtrace metrics at any depth.
                builder.addSubtrace(TaggedWrapper(trace, 24).buildTraceMetric())
            }
        }
        builder.putAllAttributes((target as Trace).attributes)
        var perfSessionsArray: List<PerfSession>
        // Copies z while holding its own lock and drops null entries, so the conversion below
        // works on a snapshot that other threads locking z cannot change.
        synchronized((target as Trace).z) {
            val tempPerfSessions = ArrayList<PerfSession>()
            for (session in (target as Trace).z as List<PerfSession?>) {
                if (session != null) {
                    tempPerfSessions.add(session)
                }
            }
            perfSessionsArray = Collections.unmodifiableList(tempPerfSessions)
        }
        val sessions: Array<com.google.firebase.perf.v1.PerfSession>? = PerfSession.g(perfSessionsArray)
        // Sessions are added only when PerfSession.g returns a non-null array.
        if (sessions != null) {
            builder.addAllSessions(listOf(*sessions))
        }
        return builder.build()
    }

    /**
     * Only kind 16 appends the HostFragment target; every other kind uses the default Object
     * string.
     */
    override fun toString(): String {
        return when (kind) {
            16 -> {
                super.toString() + "{fragment=" + (target as HostFragment) + "}"
            }
            else ->
                super.toString()
        }
    }

    /**
     * Needs a Source target and wraps it in a new SourceHandle on each call.
     */
    fun createHandle(): SourceHandle {
        return SourceHandle(target as Source)
    }

    /**
     * Registers consumer with obj for window layout changes through reflection, with the
     * ClassLoader target supplying java.util.function.Consumer.
     */
    fun addWindowLayoutListener(
        obj: Any,
        clazz: kotlin.jvm.internal.g_2,
        activity: Activity,
        consumer: LayoutConsumer
    ): ConsumerRegistration {

        val addConsumer: Method
        val removeConsumer: Method
        val handler = ConsumerHandler(clazz, consumer)
        // The dynamic proxy implements Consumer and routes every call on it to ConsumerHandler,
        // which holds clazz and consumer; it is created with the target loader, the same loader
        // that supplies the Consumer type used in the method lookups below.
        val proxyConsumer: Any = Proxy.newProxyInstance(
            target as ClassLoader, arrayOf(
                loadConsumerClass()
            ), handler
        )
        // getMethod finds only public methods, so obj must expose
        // addWindowLayoutInfoListener(Activity, Consumer) and
        // removeWindowLayoutInfoListener(Consumer); if either is missing, NoSuchMethodException
        // propagates.
        addConsumer = obj.javaClass.getMethod(
            "addWindowLayoutInfoListener",
            Activity::class.java, loadConsumerClass()
        )
        addConsumer.invoke(obj, activity, proxyConsumer)
        removeConsumer = obj.javaClass.getMethod(
            "removeWindowLayoutInfoListener",
            loadConsumerClass()
        )
        // The registration keeps the remove method, obj and this exact proxy instance, because
        // removal must pass the same object that was added.
        return ConsumerRegistration(removeConsumer, obj, proxyConsumer)

    }

    /**
     * Both this and isInputEnabled need a TextHelper target and return its answer unchanged.
     */
    fun filterInputs(filters: Array<InputFilter>?): Array<InputFilter>? {
        return (target as TextHelper).filterInputs(filters)
    }

    fun isInputEnabled(): Boolean {
        return (target as TextHelper).isSupported()
    }

    /**
     * Replaces only the top edge, with the value from the e0_2 target's T, and leaves the Rect's
     * other edges as they were.
     */
    fun applyInsetTop(insets: Rect) {
        insets.top = (target as e0_2).T(insets, null)
    }

    /**
     * start is the number of bytes to read, placed in buffer from offset 0 onward; the loop is
     * needed because one read may return fewer bytes than requested.
     */
    @Throws(IOException::class)
    fun readFully(
        start: Int,
        buffer: ByteArray
    ): Int {
        var toRead = start
        while (toRead > 0) {
            // The offset start - toRead counts the bytes already in place, so each chunk lands
            // right after the previous one.
            val read: Int = (target as InputStream).read(
                buffer, start - toRead,
                toRead
            )
            // End of stream stops early: start 8 with reads of 5 and then -1 returns 5, while
            // reads of 5 and 3 return 8.
            if (read == -1) {
                break
            }
            toRead -= read
        }
        return start - toRead
    }

    /**
     * Builds a default target for the given kind; any kind not listed, including the 0 used by
     * getInstance, gets androidx.appcompat.app.i_2 created with (20, 5).
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            10 ->
                target = if (AppRuntime.isEnabled()) {
                    // With AppRuntime enabled, the buffered provider gets startTime 0, maxSize
                    // 102400.0 and a FlushTask that refers back to it; otherwise a
                    // SimpleDataProvider is used.
                    val provider = BufferedDataProvider()
                    provider.startTime = 0L
                    provider.maxSize = 102400.0
                    provider.flushTask = FlushTask(provider, 0)
                    provider
                } else {
                    SimpleDataProvider()
                }

            // Kind 18 leaves target null, so every casting method throws until target is assigned.
            18 ->
                target = null

            // Kind 25 supplies the EAN-13 encoder that encode casts to.
            25 ->
                target =
                    Ean13Encoder(0)

            27 ->
                target = HashMap<Any, Any>()

            23 ->
                target = HashSet<Any>()

            26 ->
                target = Bundle()

            else ->
                target = androidx.appcompat.app.i_2(20, 5)
        }
    }

    /**
     * Kind 14 stores a WrapperBinding built around this wrapper itself as target.
     */
    constructor() : this(null, 14) {
        target = WrapperBinding(this)
    }

    /**
     * Kind 8 keeps the ClassLoader that loadConsumerClass and addWindowLayoutListener cast target
     * to.
     */
    constructor(loader: ClassLoader) : this(loader as Any?, 8)

    /**
     * Kind 5 rejects a null view at once with a message, before any TextViewHelper is created.
     */
    constructor(view: TextView?) : this(null, 5) {
        if (view == null) {
            throw NullPointerException("textView cannot be null")
        }
        target = TextViewHelper(view)
    }

    constructor(stream: InputStream, pool: BufferPool) : this(null, 12) {
        val v = BufferedStream(stream, pool)
        target = v
        // Calls mark at the stream's start with 5 * 1024 * 1024 = 5,242,880, setting the point
        // that rewindAndGet resets to.
        v.mark(5 * 1024 * 1024)
    }

    /**
     * Passes every argument unchanged to the DataProvider target, so nulls reach it as given.
     */
    override fun initialize(
        appId: Long,
        name: String?,
        cid: String?,
        uid: String?,
        network: JSONObject?,
        appInfo: JSONObject?
    ) {
        val context = AppRuntime.application
        (target as DataProvider).initialize(appId, name, cid, uid, network, appInfo)
    }

    override fun setLabel(label: String?) {
        (target as DataProvider).setLabel(label)
    }

    override fun getContextValues(): Map<*, *>? {
        return (target as DataProvider).getContextValues()
    }

    override fun getDeviceValues(): Map<*, *>? {
        return (target as DataProvider).getDeviceValues()
    }

    /**
     * Accepts only UPC_A and throws IllegalArgumentException for any other format, null included;
     * the contents get a leading 0 and are encoded as EAN-13, so "012345678905" becomes
     * "0012345678905".
     */
    override fun encode(contents: String?, format: CodeFormat?, width: Int, height: Int, hints: Map<*, *>?): CodeMatrix? {
        if (format != CodeFormat.UPC_A) {
            throw IllegalArgumentException(
                "Can only encode UPC-A, but got $format"
            )
        }
        return (target as Ean13Encoder).encode(
            "0$contents",
            CodeFormat.EAN_13, width, height, hints
        )
    }

    override fun report(name: String?, data: JSONObject?) {
        (target as DataProvider).report(name, data)
    }

    override fun getSessionValues(): Map<*, *>? {
        return (target as DataProvider).getSessionValues()
    }

    override fun getTimestamp(): Long {
        return (target as DataProvider).getTimestamp()
    }

    /**
     * Adds window insets to the padding record and then applies it with a(view); kind 19 and all
     * other kinds adjust different sides.
     */
    override fun c(
        view: View, insets: InsetsCompat,
        padding: y0_2
    ): InsetsCompat {
        when (kind) {
            19 -> {
                // Kind 19 adds the bottom inset to d and maps left and right onto a and c by
                // layout direction, where 1 is right-to-left: with left 10 and right 20, a
                // right-to-left view gets a += 20 and c += 10.
                val initialPadding: Int = padding.d
                padding.d = insets.getBottom() + initialPadding
                val rtl =
                    ViewLayoutCompat.getLayoutDirection(view) == 1
                val leftInset: Int = insets.getLeft()
                val rightInset: Int = insets.getRight()
                padding.a += if (rtl) rightInset else leftInset
                padding.c += if (rtl) leftInset else rightInset
                padding.a(view)
                return insets
            }

            else -> {
                // For the NavigationRailView target, A and B override fitsSystemWindows for the
                // top and bottom edges; when one is null, the view's own fitsSystemWindows decides
                // whether the getInsets(7) top or bottom value is added to b or d.
                if (((target as NavigationRailView).A ?: ViewInsetsCompat.getFitsSystemWindows(
                        (target as NavigationRailView)
                    ))
                ) padding.b += insets.impl.getInsets(7).top
                if (((target as NavigationRailView).B ?: ViewInsetsCompat.getFitsSystemWindows(
                        (target as NavigationRailView)
                    ))
                ) padding.d += insets.impl.getInsets(7).bottom
                val layoutDirection =
                    ViewLayoutCompat.getLayoutDirection(view)
                val railWidth = insets.getLeft()
                val railOffset = insets.getRight()
                // Only a changes on the horizontal axis, taking the right inset in right-to-left
                // layouts and the left otherwise; c is left alone here, unlike in kind 19.
                padding.a += if (layoutDirection == 1) railOffset else railWidth
                padding.a(view)
                return insets
            }
        }
    }

    override fun isItalic(o: Any): Boolean {
        return (o as FontInfo).italic
    }

    /**
     * The value, despite its parameter name, is forwarded as the minimum.
     */
    override fun setMinValue(maxValue: Double) {
        (target as DataProvider).setMinValue(maxValue)
    }

    /**
     * Passes the mode change on to O when it is set; a null O makes this call do nothing.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        (target as ActionMenuView).O?.onMenuModeChange(menu)
    }

    /**
     * Stores the sampled value in the StatsRecord target under StatKey.LIGHT_WEIGHT, replacing any
     * earlier value for that key.
     */
    override fun onValue(l: Long) {
        (target as StatsRecord).values[StatKey.LIGHT_WEIGHT] =
            l
    }

    override fun getCustomValues(): Map<*, *>? {
        return (target as DataProvider).getCustomValues()
    }

    override fun update(obj: JSONObject?) {
        (target as DataProvider).update(obj)
    }

    /**
     * Holds one lazily created shared wrapper.
     */
    companion object {

        @Volatile
        var instance: TaggedWrapper? = null
        @JvmStatic
        fun getInstance(): TaggedWrapper {
            // Double-checked locking: the volatile field lets the unlocked first check see a fully
            // built instance, and the second check under the class lock stops two threads from
            // each creating one.
            if (instance == null) {
                synchronized(TaggedWrapper::class.java) {
                    if (instance == null) {
                        // Kind 0 falls through to the default branch of the kind constructor.
                        instance = TaggedWrapper(0)
                    }
                }
            }
            // Not null after the checks above, since this thread or another has assigned it.
            return instance!!
        }
    }
}
