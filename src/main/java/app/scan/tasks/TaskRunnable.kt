/*
 * Runs one of several jobs, chosen by an integer mode fixed at construction: starting a foreground
 * service, re-emitting a rotated preview frame with new dimensions, stepping a fling on a zoomable
 * image view, decoding a barcode from a camera luminance buffer, or, for any other mode, resizing
 * and showing a view. The shared fields width, height, target and data mean different things in
 * each mode. The fling mode reposts itself to its view and rewrites width and height between runs.
 * The scan mode reports its result by sending success or fail messages to the manager's handler.
 */
package app.scan.tasks

import android.app.Notification
import android.content.Context
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Message
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Scroller
import androidx.work.impl.foreground.SystemForegroundService
import app.config3.FrameConsumer
import app.config3.PreviewFrame
import app.config3.RotatedFrame
import app.AppContext
import com.google.zxing.PlanarYUVLuminanceSource
import app.device2.DeviceUtils
import util.DensityUtil
import com.gyf.immersionbar.ImmersionBar
import com.google.zxing.common.HybridBinarizer
import app.scan.ScanLayoutConfig
import com.google.zxing.BinaryBitmap
import com.blankj.utilcode.util.LogUtils
import com.gardera.quizai.ui.camera.common.photo.TouchImageView
import com.gardera.quizai.ui.scan.ScanCodeDataManager
import kotlin.math.max
import kotlin.math.min

/**
 * One instance carries a single job, so the meaning of each field depends on which constructor set
 * func.
 */
class TaskRunnable : Runnable {
    /**
     * Frame width, notification id, or last scroller X, depending on the mode; it is a var because
     * the fling mode overwrites it after each step.
     */
    var width = 0
    /**
     * Frame height, foreground service type, or last scroller Y; like width, the fling mode
     * rewrites it between reposted runs.
     */
    var height: Int
    /**
     * Mode code from the companion object; any value not listed there falls through to the
     * view-resizing branch.
     */
    val func: Int

    /**
     * Object the job acts on, cast to the type its mode expects, so a mismatched target fails with
     * a ClassCastException inside run.
     */
    val target: Any?
    val data: Any?

    constructor(width: Int, height: Int, func: Int, target: Any?, data: Any?) {
        this.width = width
        this.height = height
        this.func = func
        this.target = target
        this.data = data
    }

    /**
     * Dispatches on func and does all the work on whatever thread calls run; the fling mode
     * expects to be on the view's thread, since it reposts through the view.
     */
    override fun run() {
        when (func) {
            RUN_STARTFOREGROUND -> {
                // The foreground service type can only be passed on Q and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    (target as SystemForegroundService).startForeground(
                        width,
                        data as Notification?,
                        height
                    )
                } else {
                    (target as SystemForegroundService).startForeground(
                        width,
                        data as Notification?
                    )
                }
            }

            // Copies every field of the incoming frame except the dimensions, which come from
            // width and height, and hands the new frame to the consumer; data must actually be a
            // RotatedFrame.
            RUN_SETDISPLAYORIENTATION -> {
                val parameters = data as PreviewFrame?
                val originFrame = parameters as RotatedFrame
                (target as FrameConsumer)
                    .onFrame(
                        RotatedFrame(originFrame.data, width, height, originFrame.format,
                            originFrame.stride, originFrame.rotation, originFrame.timestamp,
                            originFrame.flags, originFrame.extra,
                        ))
            }

            // One animation step of a fling: the scroller's position change since the last step is
            // applied as a translation to the image matrix.
            RUN_DOMATRIX -> {
                val iv = target as TouchImageView
                val scroller = data as Scroller?
                if (iv.isZoomed) {
                    //The current zoom state is zoomed
                    scroller!!.forceFinished(true)
                }
                else {
                    // Advances the scroller to the current time and returns true while the fling
                    // is still running.
                    val more = scroller!!.computeScrollOffset()
                    val newX = scroller.currX
                    val newY = scroller.currY
                    // Delta from the previous step's position; for example, currX 120 after a
                    // previous 100 gives transX 20; with the constructor's zeros, the first step
                    // moves by the scroller's absolute position.
                    var transX = newX - width
                    var transY = newY - height
                    // clamp the translation step to at most one view size.
                    transX = if (transX > 0) min(iv.width, transX) else max(-iv.width, transX)
                    // Example: a 300 px wide view with transX 450 clamps to 300, and -450 clamps
                    // to -300.
                    transY = if (transY > 0) min(iv.height, transY) else max(-iv.height, transY)
                    val m = iv.currentMatrix
                    val mark: Matrix = iv.savedMatrix
                    // Starting from the saved matrix means each step translates the last committed
                    // state, not one that was already translated.
                    m.set(mark)
                    m.postTranslate(transX.toFloat(), transY.toFloat())
                    iv.updateMatrix(true)
                    iv.fixTrans()
                    // Commits the adjusted matrix so the next step builds on it.
                    mark.set(m)
                    if (more) {
                        // need to call again.
                        width = newX
                        // Stores the position just applied, so the next run's delta covers only
                        // new movement.
                        height = newY
                        // Queues this same object again on the view's message queue; the loop ends
                        // only when the scroller reports it is done.
                        iv.post(this)
                    }
                    else {
                        // fling finished.
                        scroller.forceFinished(true)
                    }
                }
            }

            RUN_SCANCODE -> {
                val rawValue = data as ByteArray?
                val data = ByteArray(rawValue!!.size)
                try {
                    // rotate the luminance data by 90 degrees clockwise
                    for (y in 0 until height) {
                        for (x in 0 until width) {
                            // Source pixel (x, y) becomes row x, column height-1-y; with width 4
                            // and height 2, source index 1 (x=1, y=0) goes to 1*2+2-0-1 = 3. A
                            // buffer shorter than width*height throws here and is reported as a
                            // fail.
                            data[x * height + height - y - 1] = rawValue[x + y * width]
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    LogUtils.d("(scan code fail content: invertData fail")
                    (target as ScanCodeDataManager).handler.sendEmptyMessage(
                        MSG_SCAN_CODE_FAIL
                    )
                    return
                }

                // The rotated data has width and height swapped.
                val size = Point(height, width)

                // The configured frame size is used only when it is smaller than the display
                // width; otherwise, or if reading it throws, the scaled fallback is used.
                val frameWidth = try {
                    val configured = ScanLayoutConfig.frameWidth
                    if (configured < DensityUtil.getDisplayMetrics().widthPixels) configured
                    else ScanLayoutConfig.screenWidthScaled
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    ScanLayoutConfig.screenWidthScaled
                }
                val frameHeight = try {
                    val configured = ScanLayoutConfig.frameHeight
                    if (configured < DensityUtil.getDisplayMetrics().widthPixels) configured
                    else ScanLayoutConfig.previewWidthScaled
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    ScanLayoutConfig.previewWidthScaled
                }
                // Centres the frame horizontally: a 1080 px display with an 800 px frame gives
                // left 140 and right 940; top sits just below the status bar.
                val left = (DensityUtil.getDisplayMetrics().widthPixels - frameWidth) / 2
                val top = ImmersionBar.getStatusBarHeight(AppContext.application)
                val frame = Rect(left, top, left + frameWidth, top + frameHeight)
                val frameLog = StringBuilder("previewFrame  width:").append(frameWidth).append(" height: ").append(frameHeight).append("frame left :")
                    .append(frame.left)
                    .append("frame right ").append(frame.right).append("frame top :").append(frame.top)
                    .append("bottom : ").append(frame.bottom).toString()
                // Logs the on-screen frame before it is scaled to preview coordinates.
                ScanLayoutConfig.LOG.println(Log.INFO, frameLog)

                // Copies the frame so that scaling does not change the on-screen rectangle.
                var previewFrame: Rect? = Rect(frame)
                val previewSize = Point(size.x, size.y)
                var realPreviewSize: Point? = null

                // Reads the screen size in pixels; if the service is missing or the call throws,
                // realPreviewSize stays null and the scan fails below.
                try {
                    val display =
                        DeviceUtils.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    if (display !=
                        null
                    ) {
                        val defaultDisplay = display.defaultDisplay
                        realPreviewSize = Point()
                        defaultDisplay.getSize(realPreviewSize)
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    realPreviewSize = null
                }
                // Scaling uses integer division, which truncates: with a 1080x1920 rotated preview
                // and a 1080x2340 screen, top 100 becomes 100*1920/2340 = 82. A zero dimension
                // skips scaling to avoid dividing by zero.
                if (previewFrame != null && realPreviewSize != null && (realPreviewSize.y != 0 && realPreviewSize.x != 0)) {
                    // scale the frame from screen coordinates to preview coordinates
                    previewFrame.left =
                        previewFrame.left * previewSize.x / realPreviewSize.x
                    previewFrame.right =
                        previewFrame.right * previewSize.x /
                            realPreviewSize.x
                    previewFrame.top =
                        previewFrame.top * previewSize.y / realPreviewSize.y
                    previewFrame.bottom =
                        previewFrame.bottom * previewSize.y /
                            realPreviewSize.y
                    ScanLayoutConfig.LOG.println(
                        Log.INFO,
                        "real previewFrame  width:" + previewFrame +
                            " height: " + previewFrame + "frame left :" + previewFrame
                            .left +
                            "frame right " + previewFrame.right + "frame top :" + previewFrame.top + "bottom : " +
                            previewFrame.bottom
                    )
                }
                else {
                    // Without screen dimensions there is no crop rectangle, which leads to the
                    // fail message.
                    previewFrame = null
                }
                val source: PlanarYUVLuminanceSource? = if (previewFrame != null) {
                    try {
                        // ZXing throws IllegalArgumentException when the crop rectangle extends
                        // past the image; that is caught and turned into a null source.
                        PlanarYUVLuminanceSource(
                            data, size.x, size.y, previewFrame.left, previewFrame.top,
                            previewFrame.width(), previewFrame.height(), false
                        )
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                else {
                    null
                }
                // Every early exit sends MSG_SCAN_CODE_FAIL, so the handler hears back on these
                // paths.
                if (source == null) {
                    LogUtils.d("(scan code fail content: source == null")
                    (target as ScanCodeDataManager).handler.sendEmptyMessage(
                        MSG_SCAN_CODE_FAIL
                    )
                    return
                }
                else {
                    try {
                        // Converts luminance to black and white with local thresholds before the
                        // manager's decoder reads it.
                        val adapter = HybridBinarizer(source)
                        val bitmap = BinaryBitmap(adapter)
                        val result = (target as ScanCodeDataManager).decoder.decode(bitmap)
                        if (result == null) {
                            LogUtils.d("(scan code fail content: result == null")
                            (target as ScanCodeDataManager).handler.sendEmptyMessage(
                                MSG_SCAN_CODE_FAIL
                            )
                            return
                        }
                        else {
                            LogUtils.d("scan code success  content$result")
                            // The decoded result travels as the message's obj, with
                            // MSG_SCAN_CODE_SUCCESS as its what.
                            val message = Message.obtain(
                                (target as ScanCodeDataManager).handler,
                                MSG_SCAN_CODE_SUCCESS,
                                result
                            )
                            (target as ScanCodeDataManager).handler.sendMessage(message)
                        }
                    }
                    catch (e: Throwable) {
                        // Decoder exceptions, such as no barcode found, end up here and are
                        // reported as a fail.
                        e.printStackTrace()
                        (target as ScanCodeDataManager).handler.sendEmptyMessage(
                            MSG_SCAN_CODE_FAIL
                        )
                        return
                    }
                }
            }

            else -> {
                // data must be a non-null View that already has layout params; the new size comes
                // from width and height, and the view is then made visible.
                val params = (data as View?)!!.layoutParams
                params.width = width
                params.height = height
                (data as View?)!!.layoutParams = params
                (data as View?)!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The start id is stored in width and the service type in height, matching how the foreground
     * branch reads them.
     */
    constructor(
        ss: SystemForegroundService?, startId: Int, n: Notification?, foregroundServiceType: Int,
    ) : this(startId, foregroundServiceType, RUN_STARTFOREGROUND, ss, n)

    /**
     * Preview dimensions go into width and height, and the raw frame bytes into data.
     */
    constructor(
        scanCodeDataManager: ScanCodeDataManager?, mData: ByteArray, previewWidth: Int, previewHeight: Int,
    ) : this(previewWidth, previewHeight, RUN_SCANCODE, scanCodeDataManager, mData)

    /**
     * Starts the recorded position at zero and gives the job its own Scroller built from the
     * view's context.
     */
    constructor(imageView: TouchImageView) : this(0, 0, RUN_DOMATRIX, imageView, Scroller(imageView.context))

    /**
     * Mode codes choose the branch in run, and the message codes are the what values sent to the
     * scan handler.
     */
    companion object {
        private const val RUN_STARTFOREGROUND = 0
        private const val RUN_SETDISPLAYORIENTATION = 1
        private const val RUN_DOMATRIX = 2
        private const val RUN_SCANCODE = 3

        // The handler tells the scan outcome apart only by these what values.
        private const val MSG_SCAN_CODE_FAIL = 11
        private const val MSG_SCAN_CODE_SUCCESS = 13
    }
}
