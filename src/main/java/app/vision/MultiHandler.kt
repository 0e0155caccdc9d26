/*
 * Each instance takes one of many unrelated roles, chosen by the constructor used and recorded in
 * kind, and keeps that role's state in the two untyped slots owner and data. By role it does
 * polynomial arithmetic reduced modulo 929, appends error correction values using generator
 * polynomials cached over a GaloisPolyField, binarizes a luminance source into a BitGrid and walks
 * lines or searches for finder marks on such grids, fans camera and picture events out to a list
 * of PictureProcessor objects, assembles report and transport values through setters and build
 * methods, and supplies sizes for an ExtendedFloatingActionButton. Most methods cast owner and
 * data to the types their role expects, so calling one on an instance built for another role fails
 * at the cast. Build methods must run after the setters they check, and blackMatrix caches its
 * grid in data so later calls reuse it.
 */
package app.vision

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.activity.f_2
import androidx.fragment.app.Fragment
import barcode.Binarizer
import barcode.DetectionException
import barcode.ScanPoint
import batch.EventBatch
import bitmap.BitGrid
import bitmap.BitRow
import bitmap.LuminanceSource
import bundle.NamedField
import app.camera.callbacks.CameraCallbackRunnable
import app.camera.callbacks.CameraEventTask
import app.camera.callbacks.FocusRunnable
import app.camera.callbacks.PictureProcessor
import app.camera.callbacks.ProcessPictureTask
import app.camera3.CameraDebugInfo
import app.camera3.CameraViewRunnable
import camera.PreviewInfo
import codeword.Codeword
import codeword.SlotRange
import com.applovin.impl.adview.p_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.syronix.camel.ZybCameraView
import com.syronix.camel.cameraview.CameraView
import com.dradenor.tp.ThreadUtils
import cursor.BitGridCursor
import dispatch.CameraErrorTask
import dns.HostResolver
import encoding.Tag
import encoding.TagValue
import files.FileHashUtils
import finder.FinderMark
import finder.FinderPoint
import finder.PatternFinder
import galois.GaloisPoly
import galois.GaloisPolyField
import geometry.Point
import install.InstallErrors
import lines.TransitionCount
import lists.ListUtils
import measure.Measurable
import modulus.ModulusGF
import records.NamedList
import remote.RemoteController
import report.FilesPayload
import report.ReportFile
import report.ReportFiles
import settings.Settings
import sizing.ExtendedSize
import tasks.ListenerTask
import threads.TaskExecutor
import transform.Perspective
import transport.AndroidDetails
import transport.AndroidDetailsValue
import transport.ClientDetails
import transport.ClientKind
import transport.ConnectionDetails
import transport.MobileKind
import transport.NetworkKind
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Arrays
import java.util.Collections
import java.util.Formatter
import java.util.concurrent.Executor

open class MultiHandler : Measurable, ExtendedSize, SuccessContinuation<Any?, Any?>, HostResolver {
    /**
     * Fixed role selector set at construction; toString, then, getWidth and getHeight branch on
     * it, and the single-int constructor uses it to pick the starting contents.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot whose content depends on the role, such as a processor list, a field, a grid, a
     * host name or a builder value; methods cast it without checking.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Second untyped slot paired with owner; blackMatrix and buildInstallErrors overwrite it with
     * the values they derive.
     */
    @JvmField
    var data: Any? = null

    /**
     * Stores the three values as given, for roles whose state comes from the caller.
     */
    constructor(kind: Int, data: Any?, owner: Any?) {
        this.kind = kind
        this.data = data
        this.owner = owner
    }

    /**
     * Same as the first constructor with a different argument order; data here must be a Cloneable
     * or null.
     */
    constructor(owner: Any?, data: Cloneable?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.data = data
    }

    /**
     * Prepares empty containers for roles that fill them later; kinds 3, 4, 5, 12, 15 and 16 leave
     * both slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3, 4, 5, 12, 15, 16 -> {
            }

            7 -> {
                this.owner = Rect()
                this.data = Rect()
            }

            23 -> {
                this.owner = IntArray(4)
                this.data = StringBuilder()
            }

            // Kind 6 gets a String and a list, the shapes buildNamedList casts to.
            6 -> {
                this.data = ""
                this.owner = ArrayList<Any?>()
            }

            // Kind 22 gets two lists, which addEntry fills side by side.
            22 -> {
                this.owner = ArrayList<Any?>()
                this.data = ArrayList<Any?>()
            }

            else -> {
                // Any other kind gets a key list and a map, the shapes getOrCreateList and
                // getAssignableTypes expect.
                this.owner = ArrayList<Any?>()
                this.data = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Builds a polynomial whose coefficients run from highest degree down to the constant,
     * stripping leading zeros so degree() is exact; for example [0, 0, 5, 1] becomes [5, 1], and
     * [0, 0, 0] becomes [0], the zero polynomial.
     */
    constructor(field: ModulusGF, coefficients: IntArray) {
        this.kind = 25

        // An empty array has no degree at all, so it is refused.
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        this.owner = field

        val length = coefficients.size
        if (length <= 1 || coefficients[0] != 0) {
            // With no leading zero the caller's array is stored itself, so later writes to that
            // array change this polynomial.
            this.data = coefficients
        } else {
            var firstNonZero = 1
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                this.data = intArrayOf(0)
            } else {
                val trimmed = IntArray(length - firstNonZero)
                this.data = trimmed
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.size)
            }
        }
    }

    /**
     * Keeps one Codeword slot per row of the inclusive range, so min 3 and max 7 give 5 slots, all
     * starting null. The range is copied, so later changes to the caller's object do not shift
     * rowIndex.
     */
    constructor(range: SlotRange) {
        this.kind = 24
        this.owner = SlotRange(range)
        this.data = arrayOfNulls<Codeword>(range.max - range.min + 1)
    }

    /**
     * Only the source is stored; data stays null until blackMatrix computes the grid and caches it
     * there.
     */
    constructor(binarizer: LuminanceSource) {
        this.kind = 18
        this.owner = binarizer
    }

    /**
     * Seeds the generator cache with the constant polynomial 1 at index 0, so that generators[n]
     * can hold the degree-n generator that encode builds on demand.
     */
    constructor(field: GaloisPolyField) {
        this.kind = 20
        this.data = field
        val list = ArrayList<Any?>()
        this.owner = list
        list.add(GaloisPoly(field, intArrayOf(1)))
    }

    /**
     * The AndroidX fragment goes in owner, which findActivity checks first.
     */
    constructor(fragment: Fragment) {
        this.kind = 1
        this.owner = fragment
    }

    /**
     * Kind 27 keeps only the grid; any other kind also gets a BitGridCursor over the same grid in
     * data.
     */
    @Throws(DetectionException::class)
    constructor(grid: BitGrid, kind: Int) {
        this.kind = kind
        if (kind == 27) {
            this.owner = grid
            return
        }
        this.owner = grid
        this.data = BitGridCursor(grid)
    }

    /**
     * The platform fragment goes in data and owner stays null, so findActivity falls back to it.
     */
    constructor(fragment: android.app.Fragment) {
        this.kind = 1
        this.data = fragment
    }

    /**
     * Kind 17 keeps the text in owner, and lookup resolves that string as the host name.
     */
    constructor(text: String) {
        this.kind = 17
        this.data = null
        this.owner = text
    }

    /**
     * Camera role: data holds the view whose previewStarted flag onPreviewStarted checks, and
     * owner starts as an empty list that the notify methods read as PictureProcessor objects.
     */
    constructor(view: CameraView) {
        this.kind = 29
        this.data = view
        this.owner = ArrayList<Any?>()
    }

    /**
     * A segment whose ends are ordered by x; a first point to the right of the second is refused
     * rather than swapped.
     */
    constructor(first: Point, second: Point) {
        this.kind = 8

        if (first.x <= second.x) {
            this.owner = first
            this.data = second
        } else {
            throw IllegalArgumentException()
        }
    }

    /**
     * Tests only the leading coefficient, which is zero only for the zero polynomial because the
     * constructor strips leading zeros.
     */
    val isZero: Boolean
        get() {
            return (this.data as IntArray)[0] == 0
        }

    /**
     * Scales every coefficient by field multiplication; 0 gives the field's zero polynomial, and 1
     * returns this same instance rather than a new one.
     */
    fun multiply(scalar: Int): MultiHandler {
        if (scalar == 0) {
            return (this.owner as ModulusGF).zero
        }
        if (scalar == 1) {
            return this
        }
        val length = (this.data as IntArray).size
        val product = IntArray(length)
        for (i in 0 until length) {
            product[i] = (this.owner as ModulusGF).multiply((this.data as IntArray)[i], scalar)
        }
        return MultiHandler(this.owner as ModulusGF, product)
    }

    /**
     * Multiplies by convolution, so m coefficients times n coefficients give m + n - 1, each sum
     * reduced modulo 929; for example [1, 1] times [1, 2] gives [1, 3, 2], which is (x + 1)(x + 2)
     * = x^2 + 3x + 2.
     */
    fun multiply(other: MultiHandler): MultiHandler {
        if ((this.owner as ModulusGF) != (other.owner as ModulusGF)) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        // A zero factor short-circuits to the field's zero polynomial instead of building an array
        // of zeros.
        if (!isZero && !other.isZero) {
            val coefficients = this.data as IntArray
            val length = coefficients.size
            val otherCoefficients = other.data as IntArray
            val otherLength = otherCoefficients.size
            val product = IntArray(length + otherLength - 1)
            for (i in 0 until length) {
                val coefficient = coefficients[i]
                for (j in 0 until otherLength) {
                    val index = i + j
                    val field = this.owner as ModulusGF
                    val current = product[index]
                    val term = field.multiply(coefficient, otherCoefficients[j])
                    product[index] = (term + current) % 929
                }
            }
            return MultiHandler(this.owner as ModulusGF, product)
        }
        return (this.owner as ModulusGF).zero
    }

    /**
     * Negates each coefficient modulo 929, so 5 becomes 924 and 0 stays 0 because (929 - 0) % 929
     * is 0.
     */
    fun negate(): MultiHandler {
        val length = (this.data as IntArray).size
        val negated = IntArray(length)
        for (i in 0 until length) {
            val value = (this.data as IntArray)[i]
            negated[i] = (929 - value) % 929
        }
        return MultiHandler(this.owner as ModulusGF, negated)
    }

    /**
     * Adds coefficient by coefficient modulo 929 with the constant terms aligned; when either side
     * is zero, the other operand instance itself is returned.
     */
    fun add(other: MultiHandler): MultiHandler {
        if ((this.owner as ModulusGF) != (other.owner as ModulusGF)) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (isZero) {
            return other
        }
        if (other.isZero) {
            return this
        }
        var largerCoefficients = this.data as IntArray
        var smallerCoefficients = other.data as IntArray
        // The longer array ends up in largerCoefficients; with equal sizes the swap changes
        // nothing because lengthDiff is then 0.
        if (largerCoefficients.size <= smallerCoefficients.size) {
            val temp = largerCoefficients
            largerCoefficients = smallerCoefficients
            smallerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients.size)
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        // High-degree terms that only the longer polynomial has are copied unchanged.
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)
        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = (smallerCoefficients[i - lengthDiff] + largerCoefficients[i]) % 929
        }
        // Leading terms that cancel are trimmed by the constructor: [1, 5] plus [928, 0] sums to
        // [0, 5] and is stored as [5].
        return MultiHandler(this.owner as ModulusGF, sumDiff)
    }

    /**
     * Computes this plus the negation of other; subtracting the zero polynomial returns this
     * instance.
     */
    fun subtract(other: MultiHandler): MultiHandler {
        if ((this.owner as ModulusGF) != (other.owner as ModulusGF)) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (other.isZero) {
            return this
        }
        return add(other.negate())
    }

    /**
     * Array length minus one, so the zero polynomial [0] reports degree 0.
     */
    fun degree(): Int {
        return (this.data as IntArray).size - 1
    }

    /**
     * Coefficients are stored highest degree first, so degree d sits d places from the end; asking
     * for a degree above degree() gives a negative index and throws.
     */
    fun coefficient(degree: Int): Int {
        val coefficients = this.data as IntArray
        return coefficients[(coefficients.size - 1) - degree]
    }

    /**
     * Evaluates with shortcuts for 0, which is the constant term, and 1, which is the coefficient
     * sum modulo 929; any other point uses Horner's rule with field multiplication.
     */
    fun evaluateAt(point: Int): Int {
        if (point == 0) {
            return coefficient(0)
        }
        if (point == 1) {
            var sum = 0
            for (value in this.data as IntArray) {
                sum = (sum + value) % 929
            }
            return sum
        }
        val coefficients = this.data as IntArray
        var result = coefficients[0]
        // Horner step: for [2, 3], that is 2x + 3, at point 4, result starts at 2 and becomes 4 *
        // 2 + 3 = 11.
        for (i in 1 until coefficients.size) {
            val product = (this.owner as ModulusGF).multiply(point, result)
            result = (product + (this.data as IntArray)[i]) % 929
        }
        return result
    }

    /**
     * Records the camera open end in each processor's stats, then posts the started callback, with
     * last argument 1, to the UI thread. The pendingSince stamp set here is what lets
     * onPreviewStarted record preview timing later.
     */
    fun notifyCameraStarted(code: Int, message: String?, opened: Boolean) {
        for (processor in this.owner as ArrayList<PictureProcessor>) {
            val stats = processor.cameraView.stats
            // The stats object is locked while several fields change together; onPreviewStarted
            // and recordFrameTiming update the same object under the same lock.
            synchronized(stats) {
                stats.log.i("onCameraOpenEndEvent 111")
                val nowMs = SystemClock.elapsedRealtime()
                stats.openEndTime = nowMs
                stats.phase = 1
                stats.pendingSince = nowMs
                stats.frameTiming = 0L
                stats.log.i("onCameraOpenEndEvent 222")
            }
            ThreadUtils.runOnUiThread(CameraCallbackRunnable(processor, code, opened, message, 1))
        }
        // When the camera did not open, one CameraViewRunnable with 0 is posted for the whole
        // handler, after all the per-processor callbacks.
        if (!opened) {
            ThreadUtils.runOnUiThread(CameraViewRunnable(0, this))
        }
    }

    /**
     * Hands the error pair and message to each processor by posting a CameraErrorTask on the UI
     * thread.
     */
    fun notifyCameraError(first: Int, second: Int, message: String?) {
        for (processor in this.owner as ArrayList<PictureProcessor>) {
            val task = CameraErrorTask(first, second, processor, message)
            val logger = ZybCameraView.LOGGER
            ThreadUtils.runOnUiThread(task)
        }
    }

    /**
     * Posts a FocusRunnable with the outcome and last argument 1 to each processor;
     * notifyFocusStarted posts the same task type with success false and 0.
     */
    fun notifyFocusFinished(x: Float, y: Float, success: Boolean) {
        for (processor in this.owner as ArrayList<PictureProcessor>) {
            val task = FocusRunnable(processor, success, x, y, 1)
            val logger = ZybCameraView.LOGGER
            ThreadUtils.runOnUiThread(task)
        }
    }

    fun notifyFocusStarted(x: Float, y: Float) {
        for (processor in this.owner as ArrayList<PictureProcessor>) {
            val task = FocusRunnable(processor, false, x, y, 0)
            val logger = ZybCameraView.LOGGER
            ThreadUtils.runOnUiThread(task)
        }
    }

    fun notifyStateChanged(value: Int) {
        for (processor in this.owner as ArrayList<PictureProcessor>) {
            val task = p_2(processor, value, 12)
            val logger = ZybCameraView.LOGGER
            ThreadUtils.runOnUiThread(task)
        }
    }

    /**
     * Handles a captured picture for each processor. capturing is cleared first; a null or empty
     * picture reports error 1, a picture larger than the free space of the output file's parent
     * directory reports error 2, and any other picture goes to the camera executor for processing.
     */
    fun handlePicture(picture: ByteArray?) {
        for (processor in this.owner as ArrayList<PictureProcessor>) {
            processor.cameraView.capturing = false
            if (picture != null && picture.size > 0) {
                if (picture.size > FileHashUtils.freeSpace(File(processor.cameraView.outputPath).parentFile)) {
                    processor.reportError(2, "")
                } else {
                    processor.cameraView.stats.markCaptureStart()
                    (processor.cameraView.executorProvider.get() as TaskExecutor).execute(
                        com.android.volley.g_2(12, processor, picture)
                    )
                }
            } else {
                processor.reportError(1, "")
            }
            // markCaptureEnd runs for every processor on every path, and right after the hand-off,
            // so it does not wait for the executor task to finish.
            processor.cameraView.stats.markCaptureEnd()
        }
    }

    /**
     * Same checks as handlePicture for a non-null picture, error 1 when empty and error 2 when
     * space is short, but code and flag are passed on to the processing step.
     */
    fun notifyPictureTaken(picture: ByteArray, code: Int, flag: Boolean) {
        for (processor in this.owner as ArrayList<PictureProcessor>) {
            processor.cameraView.capturing = false
            if (picture.size <= 0) {
                processor.reportError(1, "")
            } else if (picture.size > FileHashUtils.freeSpace(File(processor.cameraView.outputPath).parentFile)) {
                processor.reportError(2, "")
            } else {
                processor.cameraView.stats.markCaptureStart()
                // Off the main thread the picture is processed right away, otherwise on the camera executor.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    processor.processPicture(picture, code, flag)
                } else {
                    (processor.cameraView.executorProvider.get() as TaskExecutor).execute(
                        ProcessPictureTask(processor, picture, flag, code)
                    )
                }
            }
            // When the picture was processed inline this runs after processing; when it went to
            // the executor it runs before processing.
            processor.cameraView.stats.markCaptureEnd()
        }
    }

    /**
     * Reports error 4 with the given message to each processor.
     */
    fun notifyCaptureFailed(message: String?) {
        for (processor in this.owner as ArrayList<PictureProcessor>) {
            processor.reportError(4, message)
        }
    }

    /**
     * Only the first preview start for the view does the one-time bookkeeping, because
     * previewStarted is set before the loop; every call, first or later, then posts a ListenerTask
     * carrying info to each processor.
     */
    fun onPreviewStarted(info: PreviewInfo) {
        if (!(this.data as CameraView).previewStarted) {
            CameraDebugInfo.instance.append("CAMERA_STATUS", "201")
            (this.data as CameraView).previewStarted = true
            for (processor in this.owner as ArrayList<PictureProcessor>) {
                val debugInfo = CameraDebugInfo.instance
                debugInfo.append("CAMERA_STATUS", "202")
                val code = info.code
                val stats = processor.cameraView.stats
                synchronized(stats) {
                    stats.log.i("onPrevewStartEvent 111")
                    // pendingSince is positive only after notifyCameraStarted, so preview timing
                    // is recorded only when the open-end event came first; clearing it keeps the
                    // timing from being recorded twice.
                    if (stats.pendingSince > 0L) {
                        stats.phase = 2
                        stats.previewStartTime = SystemClock.elapsedRealtime()
                        stats.recordPreviewStart(code)
                        stats.pendingSince = 0L
                    }
                    stats.log.i("onPrevewStartEvent 222")
                }
                ThreadUtils.runOnUiThread(CameraEventTask(processor, 0))
                debugInfo.append("CAMERA_STATUS", "203")
            }
            CameraDebugInfo.instance.append("CAMERA_STATUS", "204")
        }
        for (processor in this.owner as ArrayList<PictureProcessor>) {
            val task = ListenerTask(5, processor, info)
            val logger = ZybCameraView.LOGGER
            ThreadUtils.runOnUiThread(task)
        }
    }

    /**
     * Posts the result callback, with last argument 0, to each processor without touching stats;
     * when the camera did not open it also posts a CameraViewRunnable with 1 for this handler.
     */
    fun notifyCameraResult(code: Int, message: String?, opened: Boolean) {
        for (processor in this.owner as ArrayList<PictureProcessor>) {
            val task = CameraCallbackRunnable(processor, code, opened, message, 0)
            val logger = ZybCameraView.LOGGER
            ThreadUtils.runOnUiThread(task)
        }
        if (!opened) {
            ThreadUtils.runOnUiThread(CameraViewRunnable(1, this))
        }
    }

    /**
     * Stores a positive timing and its code in each processor's stats; zero or negative timing
     * leaves stats unchanged.
     */
    fun recordFrameTiming(timing: Long, code: Int) {
        for (processor in this.owner as ArrayList<PictureProcessor>) {
            val stats = processor.cameraView.stats
            synchronized(stats) {
                if (timing > 0L) {
                    stats.hasFrameTiming = true
                    stats.frameCode = code
                    stats.frameTiming = timing
                }
            }
        }
    }

    /**
     * The setters below fill owner or data for the build methods further down, and each build
     * method reads the slot its setter wrote.
     */
    fun setAndroidDetails(details: AndroidDetailsValue?) {
        this.data = details
    }

    fun setFirebase() {
        this.owner = ClientKind.ANDROID_FIREBASE
    }

    /**
     * Contents are required, so null fails here instead of later in buildReportFile.
     */
    fun setContents(contents: ByteArray?) {
        if (contents == null) {
            throw NullPointerException("Null contents")
        }
        this.data = contents
    }

    /**
     * Events go in owner, the one property buildBatch insists on.
     */
    fun setEvents(events: ArrayList<*>?) {
        this.owner = events
    }

    fun setExtras(extras: ByteArray?) {
        this.data = extras
    }

    /**
     * The filename is required and goes in owner for buildReportFile.
     */
    fun setFilename(filename: String?) {
        if (filename == null) {
            throw NullPointerException("Null filename")
        }
        this.owner = filename
    }

    fun setFiles(files: ReportFiles?) {
        this.owner = files
    }

    fun setMobileKind(mobileKind: MobileKind?) {
        this.data = mobileKind
    }

    fun setNetworkKind(networkKind: NetworkKind?) {
        this.owner = networkKind
    }

    /**
     * The identifier goes in data, which buildFilesPayload passes on as its second value.
     */
    fun setIdentifier(identifier: String?) {
        this.data = identifier
    }

    // Distance covered by a black-white-black run along the line, or NaN when the run is incomplete.
    fun runLength(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        // For steep lines the axes are swapped, so the loop steps one pixel at a time along the
        // major axis while Bresenham's error term moves the minor axis.
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        val start: Int
        val end: Int
        var secondaryStart = fromX
        var secondaryEnd = toX
        if (steep) {
            start = fromY
            end = toY
        } else {
            start = fromX
            secondaryStart = fromY
            end = toX
            secondaryEnd = toY
        }
        val dx = Math.abs(end - start)
        val secondaryDiff = secondaryEnd - secondaryStart
        val dy = Math.abs(secondaryDiff)
        var error = -dx / 2
        var secondaryStep = -1
        val step = if (start < end) 1 else -1
        if (secondaryStart < secondaryEnd) {
            secondaryStep = 1
        }
        val limit = end + step
        var secondary = secondaryStart
        // state counts colour changes: at 0 a white pixel advances it, at 1 a black pixel does,
        // and at 2 a white pixel ends the walk with the distance from the start. Example: from
        // (10, 10) towards (20, 10) with black at 10 to 12, white at 13 to 15, black at 16 to 18
        // and white at 19, the walk returns 9.
        var state = 0
        var primary = start
        while (primary != limit) {
            val x = if (steep) secondary else primary
            val y = if (steep) primary else secondary
            val lookingForBlack = state == 1
            if (lookingForBlack == (this.owner as BitGrid).get(x, y)) {
                if (state == 2) {
                    val diffPrimary = primary - start
                    val diffSecondary = secondary - secondaryStart
                    return Math.sqrt((diffSecondary * diffSecondary + diffPrimary * diffPrimary).toDouble()).toFloat()
                }
                state++
            }
            error += dy
            if (error > 0) {
                // The walk stops once the minor coordinate would pass its end, which can happen
                // before the major end is reached.
                if (secondary == secondaryEnd) {
                    break
                }
                secondary += secondaryStep
                error -= dx
            }
            primary += step
        }
        // If the line ended inside the final black run, the distance to one step past the end is
        // returned; any earlier state means the run is incomplete.
        if (state == 2) {
            val diffPrimary = limit - start
            return Math.sqrt((secondaryDiff * secondaryDiff + diffPrimary * diffPrimary).toDouble()).toFloat()
        }
        return Float.NaN
    }

    /**
     * Appends the values to owner and the name to data at the same index, keeping the two lists
     * parallel.
     */
    fun addEntry(name: String, values: IntArray) {
        (this.owner as MutableList<Any?>).add(values)
        (this.data as MutableList<Any?>).add(name)
    }

    // Run length measured towards the target and, mirrored, away from it, clipped to the grid.
    fun runLengthBothWays(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        // The mirror point lies as far on the other side of the start as the target lies on this
        // side. Example: from x 5 towards x 15 mirrors to -5, so scale becomes 5 / 10 = 0.5 and
        // the x end is clamped to 0.
        val forward = runLength(fromX, fromY, toX, toY)
        var otherToX = fromX - (toX - fromX)
        var otherToY = 0
        val scale: Float
        if (otherToX < 0) {
            scale = fromX.toFloat() / (fromX - otherToX)
            otherToX = 0
        } else {
            val grid = this.owner as BitGrid
            if (otherToX >= grid.width) {
                scale = (grid.width - 1 - fromX).toFloat() / (otherToX - fromX)
                otherToX = grid.width - 1
            } else {
                scale = 1.0f
            }
        }
        val startY = fromY.toFloat()
        // y is projected with the x scale and then clipped: above the grid the y end stays 0,
        // below it becomes height - 1, and in both cases scaleY shortens the x end again.
        val projectedY = (startY - (toY - fromY) * scale).toInt()
        val scaleY: Float
        if (projectedY < 0) {
            scaleY = startY / (fromY - projectedY)
        } else {
            val grid = this.owner as BitGrid
            if (projectedY >= grid.height) {
                scaleY = (grid.height - 1 - fromY).toFloat() / (projectedY - fromY)
                otherToY = grid.height - 1
            } else {
                otherToY = projectedY
                scaleY = 1.0f
            }
        }
        // Both walks start on the same pixel; the result is the two distances added together, less
        // 1.
        return runLength(fromX, fromY, ((otherToX - fromX) * scaleY + fromX).toInt(), otherToY) + forward - 1.0f
    }

    /**
     * Copies the property map before wrapping it, so later changes to data do not reach the built
     * NamedField; a null map becomes an empty map.
     */
    fun buildField(): NamedField {
        val properties = this.data as Map<Any?, Any?>?
        return NamedField(
            this.owner as String?,
            if (properties == null) Collections.emptyMap<Any?, Any?>() else Collections.unmodifiableMap(HashMap(properties))
        )
    }

    /**
     * Nothing is required here, so either slot may be null.
     */
    fun buildClientDetails(): ClientDetails {
        return ClientDetails(this.owner as ClientKind?, this.data as AndroidDetails?)
    }

    /**
     * Walks between the points with Bresenham steps and counts colour changes, starting from the
     * colour of the first pixel. The end pixel itself is never tested, because the loop stops when
     * x reaches toX. Example: black, white, white, black before the end gives 2.
     */
    fun countTransitions(from: ScanPoint, to: ScanPoint): TransitionCount {
        var fromX = from.x.toInt()
        var fromY = from.y.toInt()
        var toX = to.x.toInt()
        var toY = to.y.toInt()
        var xStep = 1
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        if (steep) {
            var temp = fromY
            fromY = fromX
            fromX = temp
            temp = toY
            toY = toX
            toX = temp
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        var error = -dx / 2
        val yStep = if (fromY < toY) 1 else -1
        if (fromX >= toX) {
            xStep = -1
        }
        val grid = this.owner as BitGrid
        var inBlack = grid.get(if (steep) fromY else fromX, if (steep) fromX else fromY)
        var transitions = 0
        var x = fromX
        var y = fromY
        while (x != toX) {
            val isBlack = grid.get(if (steep) y else x, if (steep) x else y)
            if (isBlack != inBlack) {
                transitions++
                inBlack = isBlack
            }
            error += dy
            // Stops early once the minor coordinate reaches its end.
            if (error > 0) {
                if (y == toY) {
                    break
                }
                y += yStep
                error -= dx
            }
            x += xStep
        }
        return TransitionCount(from, to, transitions)
    }

    fun buildConnectionDetails(): ConnectionDetails {
        return ConnectionDetails(this.owner as NetworkKind?, this.data as MobileKind?)
    }

    /**
     * Creates the map on first use and keys the tag by the Tag class, so a second call replaces
     * the earlier tag.
     */
    fun withTag(tag: TagValue) {
        if (this.data == null) {
            this.data = HashMap<Any?, Any?>()
        }
        (this.data as MutableMap<Any?, Any?>)[Tag::class.java] = tag
    }

    /**
     * Events are required; extras may be null.
     */
    fun buildBatch(): EventBatch {
        val missing = if (this.owner == null) " events" else ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return EventBatch(this.owner as Iterable<*>?, this.data as ByteArray?)
    }

    /**
     * Requires the error code map, then stores an unmodifiable view of it back in data; the view
     * still reflects later changes to the underlying map.
     */
    fun buildInstallErrors(): InstallErrors {
        val errorCodes = this.data as Map<Any?, Any?>?
            ?: throw IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set")
        val map = Collections.unmodifiableMap(errorCodes)
        if (map == null) {
            throw NullPointerException("Null splitInstallErrorCodeByModule")
        }
        this.data = map
        return InstallErrors(this.owner as Int?, this.data as Map<Any?, Any?>?)
    }

    /**
     * The list is wrapped rather than copied, so entries added to owner later still appear in the
     * NamedList.
     */
    fun buildNamedList(): NamedList {
        return NamedList(this.data as String?, Collections.unmodifiableList(this.owner as List<Any?>))
    }

    /**
     * Outside kind 10 the width comes from the binarizer's source. For kind 10 it is the parent's
     * width minus its horizontal padding and the button's horizontal margins. owner supplies the
     * width instead when there is no View parent or the parent wraps its content (-2,
     * WRAP_CONTENT). Example: parent width 400, padding 16 and 16, margins 8 and 8 gives 352.
     */
    final override fun getWidth(): Int {
        if (this.kind != 10) {
            return (this.owner as Binarizer).source.width
        }
        val fab = this.data as ExtendedFloatingActionButton
        if (fab.parent !is View) {
            return (this.owner as ExtendedSize).getWidth()
        }
        val container = fab.parent as View
        val layoutParams = container.layoutParams
        if (layoutParams != null && layoutParams.width == -2) {
            return (this.owner as ExtendedSize).getWidth()
        }
        val leftAndRightPadding = container.paddingRight + container.paddingLeft
        val fabLayoutParams = fab.layoutParams
        var leftAndRightMargin = if (fabLayoutParams is ViewGroup.MarginLayoutParams) {
            fabLayoutParams.leftMargin + fabLayoutParams.rightMargin
        } else {
            0
        }
        return container.width - leftAndRightMargin - leftAndRightPadding
    }

    /**
     * The parent-based rule of getWidth, applied vertically, is used only when e0 is -1; an e0 of
     * 0 or -2 defers to owner, and any other value is returned unchanged.
     */
    final override fun getHeight(): Int {
        if (this.kind != 10) {
            return (this.owner as Binarizer).source.height
        }
        val fab = this.data as ExtendedFloatingActionButton
        val fabLayoutHeight = fab.e0
        if (fabLayoutHeight == -1) {
            if (fab.parent !is View) {
                return (this.owner as ExtendedSize).getHeight()
            }
            val container = fab.parent as View
            val layoutParams = container.layoutParams
            if (layoutParams != null && layoutParams.height == -2) {
                return (this.owner as ExtendedSize).getHeight()
            }
            val topAndBottomPadding = container.paddingBottom + container.paddingTop
            val fabLayoutParams = fab.layoutParams
            val topAndBottomMargin = if (fabLayoutParams is ViewGroup.MarginLayoutParams) {
                fabLayoutParams.topMargin + fabLayoutParams.bottomMargin
            } else {
                0
            }
            return container.height - topAndBottomMargin - topAndBottomPadding
        } else if (fabLayoutHeight == 0 || fabLayoutHeight == -2) {
            return (this.owner as ExtendedSize).getHeight()
        }
        return fabLayoutHeight
    }

    /**
     * Width -1 is MATCH_PARENT; the height is -2, WRAP_CONTENT, when e0 is 0 and e0 itself
     * otherwise.
     */
    final override fun getLayoutParams(): ViewGroup.LayoutParams {
        val fab = this.data as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(-1, if (fab.e0 == 0) -2 else fab.e0)
    }

    /**
     * Files are required; the identifier in data may be null.
     */
    fun buildFilesPayload(): FilesPayload {
        val missing = if (this.owner == null) " files" else ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return FilesPayload(this.owner as ReportFiles?, this.data as String?)
    }

    final override fun getExtent(): Int {
        return (this.data as ExtendedFloatingActionButton).U
    }

    /**
     * Collects every missing name before failing, so with neither set the message ends in "
     * filename contents".
     */
    fun buildReportFile(): ReportFile {
        var missing = if (this.owner == null) " filename" else ""
        if (this.data == null) {
            missing = missing + " contents"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return ReportFile(this.owner as String?, this.data as ByteArray?)
    }

    /**
     * Measures the span both ways between two finder points. Two valid spans are added and divided
     * by 14, and a single valid span is divided by 7. Example: 42 and 42 give 84 / 14 = 6. When
     * both are NaN the result is NaN.
     */
    fun moduleSizeBetween(from: FinderPoint, to: FinderPoint): Float {
        val fromX = from.x.toInt()
        val fromY = from.y.toInt()
        val toX = to.x.toInt()
        val toY = to.y.toInt()
        val forward = runLengthBothWays(fromX, fromY, toX, toY)
        val backward = runLengthBothWays(to.x.toInt(), toY, from.x.toInt(), fromY)
        if (forward.isNaN()) {
            return backward / 7.0f
        }
        if (backward.isNaN()) {
            return forward / 7.0f
        }
        return (forward + backward) / 14.0f
    }

    // Appends ecCount error correction values after the data values of toEncode.
    fun encode(ecCount: Int, toEncode: IntArray) {
        if (ecCount == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataCount = toEncode.size - ecCount
        if (dataCount <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val generators = this.owner as MutableList<GaloisPoly>
        // The generator for ecCount values is built on first use and cached: each new one is the
        // last one times the factor [1, expTable[degree - 1 + generatorBase]], so generators[n]
        // has degree n. With generatorBase 0, the degree-1 factor uses expTable[0].
        if (ecCount >= generators.size) {
            var last = ListUtils.fromEnd(generators, 1) as GaloisPoly
            var degree = generators.size
            while (degree <= ecCount) {
                val factor = IntArray(2)
                factor[0] = 1
                val field = this.data as GaloisPolyField
                val index = degree - 1 + field.generatorBase
                factor[1] = field.expTable[index]
                last = last.multiply(GaloisPoly(field, factor))
                generators.add(last)
                degree++
            }
        }
        val generator = generators[ecCount]
        // Only the first dataCount values are encoded, and leading zeros are stripped so the
        // division sees the true degree.
        var info = IntArray(dataCount)
        System.arraycopy(toEncode, 0, info, 0, dataCount)
        val field = this.data as GaloisPolyField
        if (dataCount == 0) {
            throw IllegalArgumentException()
        }
        if (dataCount > 1 && info[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataCount && info[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataCount) {
                info = intArrayOf(0)
            } else {
                val length = dataCount - firstNonZero
                val trimmed = IntArray(length)
                System.arraycopy(info, firstNonZero, trimmed, 0, length)
                info = trimmed
            }
        }
        if (ecCount < 0) {
            throw IllegalArgumentException()
        }
        val length = info.size
        // Adding ecCount zero places multiplies the data polynomial by x^ecCount, leaving room for
        // the remainder.
        val shifted = IntArray(length + ecCount)
        for (i in 0 until length) {
            shifted[i] = field.multiply(info[i], 1)
        }
        var remainder = GaloisPoly(field, shifted)
        if (!field.equals(generator.field)) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generator.isZero()) {
            throw IllegalArgumentException("Divide by 0")
        }
        // Long division: each round cancels the remainder's leading term with a scaled and shifted
        // generator, until the remainder's degree is below the generator's or it is zero; only the
        // remainder is used.
        val inverseLeading = field.inverse(generator.getCoefficient(generator.getDegree()))
        var quotient = field.zero
        while (remainder.getDegree() >= generator.getDegree() && !remainder.isZero()) {
            val degreeDiff = remainder.getDegree() - generator.getDegree()
            val scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLeading)
            val term = generator.multiplyByMonomial(degreeDiff, scale)
            quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale))
            remainder = remainder.addOrSubtract(term)
        }
        // Writes the remainder into the tail of toEncode in place, zero-filling first when it is
        // shorter than ecCount. Example: ecCount 4 with a 3-term remainder writes one 0, then the
        // three terms.
        val coefficients = arrayOf(quotient, remainder)[1].coefficients
        val zeroCount = ecCount - coefficients.size
        for (i in 0 until zeroCount) {
            toEncode[dataCount + i] = 0
        }
        System.arraycopy(coefficients, 0, toEncode, dataCount + zeroCount, coefficients.size)
    }

    /**
     * Resolves the host name stored in owner and returns all its addresses as a fixed-size list
     * backed by the array; an unresolvable name throws UnknownHostException.
     */
    @Throws(UnknownHostException::class)
    final override fun lookup(hostname: String): MutableList<InetAddress>? {
        return Arrays.asList<InetAddress>(
            *InetAddress.getAllByName(
                this.owner as String
            )
        )
    }

    /**
     * Searches a window reaching allowanceFactor * moduleSize pixels each way from the estimate,
     * clipped to the grid, and fails at once if the window is narrower or shorter than three
     * modules. Example: module 4 and factor 4 give allowance 16, so around x = 10 the window runs
     * from 0 to 26. Rows are visited in the order middle, middle - 1, middle + 1, middle - 2 and
     * so on.
     */
    @Throws(DetectionException::class)
    fun findMark(moduleSize: Float, allowanceFactor: Float, estimatedX: Int, estimatedY: Int): FinderMark {
        val allowance = (allowanceFactor * moduleSize).toInt()
        val left = Math.max(0, estimatedX - allowance)
        val searchWidth = Math.min((this.owner as BitGrid).width - 1, estimatedX + allowance) - left
        val minSpan = 3.0f * moduleSize
        if (searchWidth < minSpan) {
            throw DetectionException.NOT_FOUND
        }
        val top = Math.max(0, estimatedY - allowance)
        val searchHeight = Math.min((this.owner as BitGrid).height - 1, estimatedY + allowance) - top
        if (searchHeight < minSpan) {
            throw DetectionException.NOT_FOUND
        }
        val grid = this.owner as BitGrid
        f_2.q(this.data)
        val finder = PatternFinder(grid, left, top, searchWidth, searchHeight, moduleSize)
        val width = finder.width
        val startX = finder.startX
        val maxX = width + startX
        val height = finder.height
        val middleY = height / 2 + finder.startY
        val stateCount = IntArray(3)
        var found: FinderMark?
        for (step in 0 until height) {
            // Search rows outwards from the middle, alternating below and above.
            val y = (if (step and 1 == 0) (step + 1) / 2 else -((step + 1) / 2)) + middleY
            stateCount[0] = 0
            stateCount[1] = 0
            stateCount[2] = 0
            var x = startX
            val image = finder.image
            // Leading white is skipped so that counting starts on a black pixel.
            while (x < maxX && !image.get(x, y)) {
                x++
            }
            var state = 0
            // stateCount holds three runs: slot 1 the black run, slot 2 the white run after it,
            // and slot 0 the white run before it, carried over from the previous triple. A black
            // pixel after the white run completes a triple, which matchesRatio and checkCandidate
            // test before the window slides on.
            while (x < maxX) {
                if (image.get(x, y)) {
                    if (state == 1) {
                        stateCount[1]++
                    } else if (state == 2) {
                        if (finder.matchesRatio(stateCount)) {
                            found = finder.checkCandidate(y, x, stateCount)
                            if (found != null) {
                                return found
                            }
                        }
                        stateCount[0] = stateCount[2]
                        stateCount[1] = 1
                        stateCount[2] = 0
                        state = 1
                    } else {
                        state++
                        stateCount[state]++
                    }
                } else {
                    if (state == 1) {
                        state++
                    }
                    stateCount[state]++
                }
                x++
            }
            // The triple still open at the row's end is tested with maxX as its end.
            if (finder.matchesRatio(stateCount)) {
                found = finder.checkCandidate(y, maxX, stateCount)
                if (found != null) {
                    return found
                }
            }
        }
        // If no mark was confirmed, the first stored candidate is returned; with no candidates at
        // all the search fails.
        val candidates = finder.candidates
        if (candidates.isEmpty()) {
            throw DetectionException.NOT_FOUND
        }
        return candidates[0] as FinderMark
    }

    /**
     * Prefers the AndroidX fragment in owner, then the platform fragment in data; the result is
     * null when neither is set or the chosen fragment is not attached.
     */
    fun findActivity(): Activity? {
        val fragment = this.owner as Fragment?
        var activity: Activity? = null
        if (fragment != null) {
            activity = fragment.activity
        } else {
            val platformFragment = this.data as android.app.Fragment?
            if (platformFragment != null) {
                activity = platformFragment.activity
            }
        }
        return activity
    }

    /**
     * Computes the grid once and caches it in the binarizer and in data; later calls return the
     * cached grid, so changes to the source after the first call are not seen.
     */
    @Throws(DetectionException::class)
    fun blackMatrix(): BitGrid {
        if (this.data == null) {
            val binarizer = this.owner as LuminanceSource
            var matrix = binarizer.cachedMatrix
            if (matrix == null) {
                val source = binarizer.source
                val width = source.width
                val height = source.height
                // At 40 or more in both dimensions there are at least 5 blocks of 8 each way,
                // which the 5x5 averaging further down needs.
                if (width < 40 || height < 40) {
                    // Small images use a single global threshold from a histogram of sample rows.
                    val result = BitGrid(width, height)
                    // rowBuffer and buckets belong to the binarizer and are shared with blackRow;
                    // each user resets the buckets before filling them.
                    if (binarizer.rowBuffer.size < width) {
                        binarizer.rowBuffer = ByteArray(width)
                    }
                    val buckets = binarizer.buckets
                    for (i in 0 until 32) {
                        buckets[i] = 0
                    }
                    // Samples the rows at 1/5 to 4/5 of the height, over the middle three fifths
                    // of each row; for width 30 that is columns 6 to 23. Dropping the low three
                    // bits sorts each luminance into one of 32 buckets.
                    for (y in 1 until 5) {
                        val row = source.getRow(height * y / 5, binarizer.rowBuffer)
                        val right = (width shl 2) / 5
                        for (x in width / 5 until right) {
                            buckets[(row[x].toInt() and 0xff) shr 3]++
                        }
                    }
                    val blackPoint = LuminanceSource.estimateBlackPoint(buckets)
                    val pixels = source.getMatrix()
                    for (y in 0 until height) {
                        val offset = y * width
                        for (x in 0 until width) {
                            // Pixels strictly below the black point become set, that is dark,
                            // bits.
                            if ((pixels[offset + x].toInt() and 0xff) < blackPoint) {
                                result.set(x, y)
                            }
                        }
                    }
                    binarizer.cachedMatrix = result
                } else {
                    // Larger images use a local threshold per 8x8 block, averaged over 5x5 neighbouring blocks.
                    val pixels = source.getMatrix()
                    // Blocks cover the image in steps of 8, rounded up: width 100 gives 13 blocks,
                    // and the last block's offset is clamped from 96 to 92, so it overlaps its
                    // neighbour instead of running past the edge.
                    var subWidth = width shr 3
                    if ((width and 7) != 0) {
                        subWidth++
                    }
                    var subHeight = height shr 3
                    if ((height and 7) != 0) {
                        subHeight++
                    }
                    val maxYOffset = height - 8
                    val maxXOffset = width - 8
                    val blackPoints = Array(subHeight) { IntArray(subWidth) }
                    for (y in 0 until subHeight) {
                        var yOffset = y shl 3
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        for (x in 0 until subWidth) {
                            var xOffset = x shl 3
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            var offset = yOffset * width + xOffset
                            var yy = 0
                            var sum = 0
                            var max = 0
                            var min = 255
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    val pixel = pixels[offset + xx].toInt() and 0xff
                                    sum += pixel
                                    if (pixel < min) {
                                        min = pixel
                                    }
                                    if (pixel > max) {
                                        max = pixel
                                    }
                                }
                                // Once a block's range exceeds 24, its remaining rows only add to
                                // the sum and skip the min and max updates; the inner loop
                                // advances yy and offset itself, and the outer increment then ends
                                // the block.
                                if (max - min > 24) {
                                    while (true) {
                                        yy++
                                        offset += width
                                        if (yy >= 8) {
                                            break
                                        }
                                        for (xx in 0 until 8) {
                                            sum += pixels[offset + xx].toInt() and 0xff
                                        }
                                    }
                                }
                                yy++
                                offset += width
                            }
                            // Shifting by 6 divides by the 64 pixels of a block.
                            var average = sum shr 6
                            // Flat blocks get half their minimum, or the mean of the left (counted
                            // twice), upper and upper-left block values when the minimum is below
                            // that mean. Example: min 100 with left 80, above 90 and upper-left 90
                            // gives (160 + 90 + 90) / 4 = 85, which does not exceed 100, so the
                            // value is 50.
                            if (max - min <= 24) {
                                average = min / 2
                                if (y > 0 && x > 0) {
                                    val previousRow = blackPoints[y - 1]
                                    val above = previousRow[x]
                                    val currentRow = blackPoints[y]
                                    val leftIndex = x - 1
                                    val neighbourAverage = (currentRow[leftIndex] * 2 + above + previousRow[leftIndex]) / 4
                                    if (min < neighbourAverage) {
                                        average = neighbourAverage
                                    }
                                }
                            }
                            blackPoints[y][x] = average
                        }
                    }
                    val result = BitGrid(width, height)
                    for (y in 0 until subHeight) {
                        var yOffset = y shl 3
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        // The centre of the 5x5 window is clamped to blocks 2 through subHeight -
                        // 3, so all five rows exist; edge blocks borrow the nearest full window.
                        var topBlock = subHeight - 3
                        if (y < 2) {
                            topBlock = 2
                        } else if (y <= topBlock) {
                            topBlock = y
                        }
                        for (x in 0 until subWidth) {
                            var xOffset = x shl 3
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            var leftBlock = subWidth - 3
                            if (x < 2) {
                                leftBlock = 2
                            } else if (x <= leftBlock) {
                                leftBlock = x
                            }
                            var sum = 0
                            for (z in -2..2) {
                                val row = blackPoints[topBlock + z]
                                sum = row[leftBlock - 2] + row[leftBlock - 1] + row[leftBlock] + row[leftBlock + 1] + row[leftBlock + 2] + sum
                            }
                            val average = sum / 25
                            var offset = yOffset * width + xOffset
                            var yy = 0
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    // This path uses <=, unlike the < of the small-image path, so
                                    // a pixel equal to the local average is set.
                                    if ((pixels[offset + xx].toInt() and 0xff) <= average) {
                                        result.set(xOffset + xx, yOffset + yy)
                                    }
                                }
                                yy++
                                offset += width
                            }
                        }
                    }
                    binarizer.cachedMatrix = result
                }
                matrix = binarizer.cachedMatrix
            }
            this.data = matrix
        }
        return this.data as BitGrid
    }

    final override fun getEndExtent(): Int {
        return (this.data as ExtendedFloatingActionButton).T
    }

    /**
     * Reuses row after clearing its bits when it is wide enough, and allocates a new row
     * otherwise, so callers must use the returned row. The black point comes from a 32-bucket
     * histogram of this row alone.
     */
    @Throws(DetectionException::class)
    fun blackRow(y: Int, row: BitRow): BitRow {
        var result = row
        val binarizer = this.owner as LuminanceSource
        val source = binarizer.source
        val width = source.width
        if (result.size < width) {
            result = BitRow(width)
        } else {
            val length = result.bits.size
            for (i in 0 until length) {
                result.bits[i] = 0
            }
        }
        if (binarizer.rowBuffer.size < width) {
            binarizer.rowBuffer = ByteArray(width)
        }
        val buckets = binarizer.buckets
        for (i in 0 until 32) {
            buckets[i] = 0
        }
        val pixels = source.getRow(y, binarizer.rowBuffer)
        for (x in 0 until width) {
            buckets[(pixels[x].toInt() and 0xff) shr 3]++
        }
        val blackPoint = LuminanceSource.estimateBlackPoint(buckets)
        // Rows narrower than 3 pixels cannot use the three-pixel kernel, so they are compared with
        // the black point directly.
        if (width < 3) {
            for (x in 0 until width) {
                if ((pixels[x].toInt() and 0xff) < blackPoint) {
                    result.set(x)
                }
            }
        } else {
            // Sharpen with a simple -1 4 -1 kernel before comparing with the black point.
            var left = pixels[0].toInt() and 0xff
            var center = pixels[1].toInt() and 0xff
            var x = 1
            while (x < width - 1) {
                val next = x + 1
                val right = pixels[next].toInt() and 0xff
                // Example: left 100, centre 50, right 100 gives (200 - 200) / 2 = 0, dark for any
                // positive black point. On this path the first and last pixels are never set.
                if (((center shl 2) - left - right) / 2 < blackPoint) {
                    result.set(x)
                }
                left = center
                x = next
                center = right
            }
        }
        return result
    }

    /**
     * Returns the codeword at the row, or else the nearest one within 4 rows, checking the earlier
     * slot before the later one at each distance; a row outside the range throws on the first
     * read.
     */
    fun codewordNearby(row: Int): Codeword? {
        val codeword = (this.data as Array<Codeword?>)[rowIndex(row)]
        if (codeword != null) {
            return codeword
        }
        for (distance in 1 until 5) {
            val before = rowIndex(row) - distance
            if (before >= 0) {
                val nearby = (this.data as Array<Codeword?>)[before]
                if (nearby != null) {
                    return nearby
                }
            }
            val after = rowIndex(row) + distance
            val codewords = this.data as Array<Codeword?>
            if (after < codewords.size) {
                val nearby = codewords[after]
                if (nearby != null) {
                    return nearby
                }
            }
        }
        return null
    }

    /**
     * For kind 13, a null Settings result resolves to null at once. Otherwise the RemoteController
     * reached through data is prepared, its reporter sends on the owner executor, its
     * pendingResult is set to null, and the returned task again already holds null. Other kinds
     * pass the result, read as a Boolean, to the worker of the RemoteController in data and return
     * that submission's task.
     */
    final override fun then(result: Any?): Task<Any?> {
        when (this.kind) {
            13 -> {
                val task: Task<Any?>
                if (result as Settings? == null) {
                    task = Tasks.forResult<Any?>(null)
                } else {
                    RemoteController.prepare(((this.data as androidx.loader.content.g_2).v as MultiHandler).data as RemoteController)
                    (((this.data as androidx.loader.content.g_2).v as MultiHandler).data as RemoteController)
                        .reporter.send(null, this.owner as Executor)
                    (((this.data as androidx.loader.content.g_2).v as MultiHandler).data as RemoteController)
                        .pendingResult.trySetResult(null)
                    task = Tasks.forResult<Any?>(null)
                }
                return task
            }

            else -> {
                val enabled = result as Boolean?
                return (this.data as RemoteController).worker.submit(
                    androidx.loader.content.g_2(4, this, enabled)
                ) as Task<Any?>
            }
        }
    }

    override fun toString(): String {
        when (this.kind) {
            18 -> {
                var text = ""
                try {
                    // A failed detection leaves the text empty instead of letting toString throw.
                    text = blackMatrix().toString()
                } catch (e: DetectionException) {
                }
                return text
            }

            24 -> {
                Formatter().use { formatter ->
                    var row = 0
                    // Prints one line per slot: the slot index, then rowNumber and value, or
                    // blanks for an empty slot.
                    for (codeword in this.data as Array<Codeword?>) {
                        if (codeword == null) {
                            formatter.format("%3d:    |   %n", row)
                            row++
                        } else {
                            formatter.format("%3d: %3d|%3d%n", row, codeword.rowNumber, codeword.value)
                            row++
                        }
                    }
                    return formatter.toString()
                }
            }

            25 -> {
                // Writes terms from the highest degree down, skipping zeros and leaving out a
                // coefficient of 1 except on the constant; [3, 0, 1] prints as 3x^2 + 1.
                val builder = StringBuilder(degree() * 8)
                var degree = degree()
                while (degree >= 0) {
                    var coefficient = coefficient(degree)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            builder.append(" - ")
                            coefficient = -coefficient
                        } else if (builder.length > 0) {
                            builder.append(" + ")
                        }
                        if (degree == 0 || coefficient != 1) {
                            builder.append(coefficient)
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                builder.append('x')
                            } else {
                                builder.append("x^")
                                builder.append(degree)
                            }
                        }
                    }
                    degree--
                }
                return builder.toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * Registers the name once in the ordered key list and returns the live list stored for it,
     * creating an empty list on first use; both steps run under the instance lock, so concurrent
     * callers get the same list.
     */
    @Synchronized
    fun getOrCreateList(name: String): List<Any?> {
        val keys = this.owner as MutableList<Any?>
        if (!keys.contains(name)) {
            keys.add(name)
        }
        val lists = this.data as MutableMap<Any?, Any?>

        var list = lists[name] as MutableList<Any?>?

        if (list == null) {
            list = ArrayList<Any?>()
            lists[name] = list
        }
        return list
    }

    /**
     * Walks the keys in registration order and collects each entry's target type once, keeping
     * entries whose source accepts model and whose target fits into target; names with no list are
     * skipped.
     */
    @Synchronized
    fun getAssignableTypes(model: Class<*>, target: Class<*>): ArrayList<Class<*>> {
        val types = ArrayList<Class<*>>()
        for (key in this.owner as List<String>) {
            val entries = (this.data as Map<Any?, Any?>)[key] as List<TypeEntry>? ?: continue
            for (entry in entries) {
                if (entry.source.isAssignableFrom(model) && target.isAssignableFrom(entry.target) && !types.contains(entry.target)) {
                    types.add(entry.target)
                }
            }
        }
        return types
    }

    /**
     * Offset from the range's minimum; rows below min give negative indexes.
     */
    fun rowIndex(row: Int): Int {
        return row - (this.owner as SlotRange).min
    }

    /**
     * Accepts x in [0, width) and y strictly between 0 and height.
     */
    fun isInside(point: ScanPoint): Boolean {
        val x = point.x
        if (x >= 0.0f) {
            val grid = this.owner as BitGrid
            if (x < grid.width) {
                val y = point.y
                if (y > 0.0f && y < grid.height) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Maps the centres of the output cells, from 0.5 out to width - 0.5 and height - 0.5, onto
         * the four given corners, listed in the same clockwise order on both sides; for width 21
         * the right edge is 20.5. The image and transform then go to o_2.K, whose grid is
         * returned.
         */
        @JvmStatic
        @Throws(DetectionException::class)
        fun sampleGrid(
            image: BitGrid,
            topLeft: ScanPoint,
            bottomLeft: ScanPoint,
            bottomRight: ScanPoint,
            topRight: ScanPoint,
            width: Int,
            height: Int
        ): BitGrid {
            val right = width - 0.5f
            val bottom = height - 0.5f
            return com.facebook.appevents.o_2.K(
                image, width, height,
                Perspective.quadToQuad(
                    0.5f, 0.5f, right, 0.5f, right, bottom, 0.5f, bottom,
                    topLeft.x, topLeft.y, topRight.x, topRight.y,
                    bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y
                )
            )
        }

        /**
         * Counts how often each point is seen; a point not yet present starts at 1.
         */
        @JvmStatic
        fun increment(counts: HashMap<ScanPoint, Int>, point: ScanPoint) {
            val count = counts[point]
            counts[point] = if (count != null) 1 + count else 1
        }
    }
}
