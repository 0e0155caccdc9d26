package host

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import app.camera.MainCameraFragment
import app.config.AppPreferences
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.android.controller.ActivityController
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import standin.camera.ImageFileSensor
import java.io.File
import java.util.ArrayDeque

/**
 * The phone's camera, as the host gives it: a back camera in Robolectric's camera manager whose
 * sensor (stubs' ImageFileSensor) sees [install]'s image, and the display's part, which hands a
 * SurfaceView its surface at the size the app asks for. Test classes that use it name these
 * shadows in their @Config.
 */
object CameraHost {
    const val SENSOR_ORIENTATION = 90
    val readers = HashMap<Surface, ImageReader>()
    /** The last requests the app sent to the camera, repeating and single. */
    @Volatile var lastRepeating: CaptureRequest? = null
    @Volatile var lastCapture: CaptureRequest? = null

    /** Launches the app on a phone with this camera, and waits for home's camera tab to show [image]. */
    fun launchCameraTab(image: File): ActivityController<MainActivity> {
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        install(image)
        val controller = AppHost.launch()
        check(AppHost.runUntil(30_000) { cameraTab(controller.get())?.binding?.zybCameraView?.cameraView?.previewStarted == true })
        return controller
    }

    /** Home's camera tab; null until the main UI is set (the activity keeps its first look-up of the nav host). */
    fun cameraTab(activity: MainActivity) = if (activity.findViewById<View>(R.id.main) == null) null else
        (activity.getCurrentFragment() as? HomeFragment)?.currentTabFragment as? MainCameraFragment

    /** A white page, as the camera sees a blank sheet. */
    fun blankPage(): File = File.createTempFile("page", ".png").also { file ->
        val page = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        file.outputStream().use { page.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A page with a QR code of [question] on it (the local server's OCR reads it), as the camera is pointed at. */
    fun questionPage(question: String): File = File.createTempFile("page", ".png").also { file ->
        val matrix = QRCodeWriter().encode(question, BarcodeFormat.QR_CODE, 600, 600)
        val page = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (x in 0 until 600) for (y in 0 until 600) {
            if (matrix.get(x, y)) page.setPixel(150 + x, 300 + y, Color.BLACK)
        }
        file.outputStream().use { page.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Adds the camera, grants the camera permission and points the sensor at [image]. */
    fun install(image: File) {
        System.setProperty(ImageFileSensor.PROPERTY, image.path)
        // The phone plays any sound it is given (the scan beep).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = shadowOf(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, SENSOR_ORIENTATION)
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 2560, 1920))
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES,
            intArrayOf(CaptureRequest.CONTROL_AF_MODE_AUTO, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE))
        val map = StreamConfigurationMapBuilder.newBuilder()
        for (size in listOf(Size(640, 480), Size(1280, 720), Size(1440, 1080), Size(1920, 1080))) {
            map.addOutputSize(size)
            map.addOutputSize(ImageFormat.YUV_420_888, size)
        }
        // JPEG outputs are listed under the HAL's BLOB format (0x21).
        map.addOutputSize(0x21, Size(1440, 1080))
        map.addOutputSize(0x21, Size(2560, 1920))
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build())
        val manager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        shadowOf(manager).addCamera("0", characteristics)
    }
}

/** An ImageReader whose images come from the camera session that writes into its surface. */
@Implements(ImageReader::class)
class ShadowCameraImageReader {
    @RealObject
    lateinit var reader: ImageReader
    private val images = ArrayDeque<Image>()
    private var listener: ImageReader.OnImageAvailableListener? = null
    private var handler: Handler? = null
    private val surface = Surface()

    @Implementation
    protected fun nativeInit(self: Any?, width: Int, height: Int, maxImages: Int, usage: Long, format: Int, dataSpace: Int) {
    }

    @Implementation
    protected fun nativeGetSurface(): Surface = surface.also { CameraHost.readers[it] = reader }

    @Implementation
    protected fun nativeClose() {
        CameraHost.readers.remove(surface)
    }

    @Implementation
    protected fun nativeReleaseImage(image: Image?) {
    }

    @Implementation
    protected fun nativeDiscardFreeBuffers() {
    }

    @Implementation
    protected fun setOnImageAvailableListener(listener: ImageReader.OnImageAvailableListener?, handler: Handler?) {
        this.listener = listener
        this.handler = handler
    }

    @Implementation
    protected fun acquireNextImage(): Image? = synchronized(images) { images.pollFirst() }

    @Implementation
    protected fun acquireLatestImage(): Image? = synchronized(images) {
        val latest = images.pollLast()
        images.clear()
        latest
    }

    /** The device wrote one image into the reader's surface. */
    fun write(image: Image) {
        synchronized(images) {
            if (images.size >= reader.maxImages) images.pollFirst()
            images.addLast(image)
        }
        val current = listener ?: return
        (handler ?: Handler(Looper.getMainLooper())).post { current.onImageAvailable(reader) }
    }

    companion object {
        @JvmStatic
        @Implementation
        protected fun nativeClassInit() {
        }
    }
}

/**
 * A capture session that, as a phone's camera does, fills the reader surfaces a request targets
 * (a frame every 100 ms while a request repeats) and reports each capture as focused.
 */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
class ShadowCameraSession : ShadowCameraCaptureSessionImpl() {
    @RealObject
    lateinit var session: CameraCaptureSession
    @Volatile
    private var repeating: Int = 0
    private var sequence = 0

    private fun deliver(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?, afState: Int) {
        for (surface in request.targets) {
            val reader = CameraHost.readers[surface] ?: continue
            val image = ImageFileSensor.image(reader.imageFormat, reader.width, reader.height, CameraHost.SENSOR_ORIENTATION)
            (org.robolectric.shadow.api.Shadow.extract<Any>(reader) as ShadowCameraImageReader).write(image)
        }
        if (callback != null) {
            val result = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AF_STATE, afState).build()
            (handler ?: Handler(Looper.getMainLooper())).post { callback.onCaptureCompleted(session, request, result) }
        }
    }

    @Implementation
    override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        CameraHost.lastCapture = request
        deliver(request, callback, handler, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
        return ++sequence
    }

    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        val id = ++sequence
        repeating = id
        CameraHost.lastRepeating = request
        val target = handler ?: Handler(Looper.getMainLooper())
        val frame = object : Runnable {
            override fun run() {
                if (repeating != id) return
                deliver(request, callback, handler, CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED)
                target.postDelayed(this, 100)
            }
        }
        target.post(frame)
        return id
    }

    @Implementation
    protected fun stopRepeating() {
        repeating = 0
    }

    @Implementation
    override fun close() {
        repeating = 0
        super.close()
    }
}

/** A SurfaceView whose surface, once the app asks for a buffer size, is ready at that size. */
@Implements(SurfaceView::class)
class ShadowCameraSurfaceView : ShadowSurfaceView() {
    private val holder = object : SurfaceHolder {
        val callbacks = LinkedHashSet<SurfaceHolder.Callback>()
        val buffer = Surface()
        override fun addCallback(callback: SurfaceHolder.Callback) { callbacks.add(callback) }
        override fun removeCallback(callback: SurfaceHolder.Callback) { callbacks.remove(callback) }
        override fun isCreating() = false
        @Deprecated("") override fun setType(type: Int) {}
        override fun setFixedSize(width: Int, height: Int) {
            Handler(Looper.getMainLooper()).post {
                callbacks.toList().forEach {
                    it.surfaceCreated(this)
                    it.surfaceChanged(this, android.graphics.PixelFormat.RGBA_8888, width, height)
                }
            }
        }
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
        override fun lockCanvas() = null
        override fun lockCanvas(dirty: Rect?) = null
        override fun unlockCanvasAndPost(canvas: android.graphics.Canvas?) {}
        override fun getSurfaceFrame() = Rect()
        override fun getSurface() = buffer
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder
}
