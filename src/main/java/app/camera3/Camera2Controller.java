/*
 * Runs a camera2 device behind a camera view on a private HandlerThread. startPreview creates the
 * thread and posts an open message, and handleMessage dispatches open, close, still capture and
 * session creation. openCamera picks the sizes and builds both readers before it asks for the
 * device. A session is made only once the device is open and surfaceReady is true, so either event
 * may come first. The preview request lives in requestBuilder, which setFlash, setZoom and
 * setFocusPoint edit and send again, while still captures use a separate request aimed at the JPEG
 * reader.
 */
package app.camera3;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Size;
import android.view.Surface;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.syronix.camel.cameraview.CallbackBridge;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.camerakit.CamelConfig;
import util.DensityUtil;

/**
 * The camera2 back end of a camel CameraView: opens the camera of the chosen facing on its own
 * thread, runs the preview into the view's surface and a YUV reader, and takes JPEG pictures
 * through a JPEG reader. Results go to the view's callback bridge.
 */
public final class Camera2Controller extends CameraController {
    /**
     * This is the shared logger of the camera debug tag, and logger below is the same object.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("ZybCameraViewDebug");
    public static final Logger logger = LOGGER;
    /** Tag of the still-capture request. */
    public static final String STILL_TAG = "still";
    /** Lens facing (CameraCharacteristics.LENS_FACING_*) of the open camera. */
    public static volatile int facing = CameraCharacteristics.LENS_FACING_BACK;

    /**
     * These are the message codes of the camera thread's handler: 1 opens, 2 closes, 3 captures a
     * still and 4 creates the session, and any other code is left unhandled.
     */
    static final int MSG_OPEN = 1;
    static final int MSG_CLOSE = 2;
    static final int MSG_CAPTURE = 3;
    static final int MSG_CREATE_SESSION = 4;

    /**
     * This is used only to reach the CameraManager in openCamera.
     */
    public final Context context;
    /**
     * When both minWidth and minHeight are positive, chooseSizes makes them the size selector's
     * maxWidth and maxHeight; a null config leaves the selector's own bounds.
     */
    public final CamelConfig config;
    /**
     * The thread is created on the first startPreview and quit in release, then set to null, so
     * the next startPreview makes a fresh one.
     */
    public HandlerThread thread;
    /** The camera thread: device, session and reader callbacks run on it. */
    public Handler handler;
    /**
     * Set when the open callback fires and cleared on close, disconnect or error; while it is
     * non-null, openCamera returns at once.
     */
    public CameraDevice cameraDevice;
    /**
     * These are the characteristics of the camera picked in openCamera, and they are null before
     * the first open. canFocus, maxZoom and setZoom treat null as no focus, zoom 1 and no zoom
     * change.
     */
    public CameraCharacteristics characteristics;
    /**
     * Null means there is no running session. createSession refuses to start while it is set, and
     * the picture, flash, zoom and focus calls do nothing or report failure without it.
     */
    public android.hardware.camera2.CameraCaptureSession captureSession;
    /**
     * The preview request is made anew in each createSession. Flash, zoom, focus and AF trigger
     * changes are written here and take effect only when the builder is sent again.
     */
    public CaptureRequest.Builder requestBuilder;
    public final CaptureCallback captureCallback = new CaptureCallback(this);
    public final FrameConverter frameConverter = new FrameConverter();
    /**
     * Holds the surface size reported by the view, and fires onComplete once when that size equals
     * its x and y. locked stops a second firing until the surface changes or the camera closes.
     */
    public final FocusArea focusArea = new FocusArea();
    /** JPEG pictures. */
    public ImageReader imageReader;
    /** YUV preview frames. */
    public ImageReader previewReader;
    public String cameraId;
    /**
     * Both sizes stay 0 x 0 until chooseSizes runs during an open.
     */
    public CameraSize previewSize = new CameraSize(0, 0);
    public CameraSize pictureSize = new CameraSize(0, 0);
    /**
     * 1 asks for the front camera, and any other value asks for the back one.
     */
    public int requestedFacing;
    /**
     * This is the flash mode as applyAeMode reads it: 0 off, 1 on, 2 torch, 3 auto and 4 red eye,
     * with any other value acting as 0.
     */
    public int flash;
    public boolean autoFocus = true;
    /**
     * The display rotation in degrees, which captureStillPicture combines with sensorOrientation.
     */
    public int displayOrientation;
    public int sensorOrientation;
    public int jpegOrientation;
    public int frameCount;
    public long lastFrameTime;
    public int lastOrientation = -1;
    public volatile boolean firstFrameReceived;
    public int focusTriggerId;
    public boolean trackTriggerCount = true;
    public int triggerCount;
    /**
     * The view's size at the last chooseSizes: its recorded size when positive, otherwise its
     * laid-out size.
     */
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Copies of previewSize made in chooseSizes, which isPreviewSizeValid checks.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * These flags are read on the camera thread while other callers may change them, and volatile
     * makes each write visible to that thread.
     */
    public volatile boolean previewReady;
    public volatile boolean surfaceReady;
    /**
     * Set true at the start of session creation and cleared on a creation error and in
     * closeCamera, so a second createSession cannot overlap one still in progress.
     */
    public volatile boolean configuring;
    public volatile boolean pendingError;
    public volatile boolean pendingReset;
    public boolean verbose;
    /**
     * Counts still captures, and captureTime holds the time of the latest one.
     */
    public int captureIndex;
    public long captureTime;
    public int retryCount;
    /**
     * The sequence id of the last repeating preview request that was sent.
     */
    public int repeatingRequestId;
    public int lastRequestId;
    public int cameraState;
    /**
     * The last focus point asked for, as fractions of the preview. It starts at the centre, and
     * onFocusLocked reports it back.
     */
    public float focusX = 0.5f;
    public float focusY = 0.5f;

    /**
     * view, callback, mainHandler and released are inherited fields, and construction opens
     * nothing.
     */
    public Camera2Controller(CameraViewImpl view, CallbackBridge callbacks, Context context, CamelConfig config) {
        super(view, callbacks);
        this.context = context;
        this.config = config;
    }

    /**
     * Logs a capture or request id with the caller's tag at debug level.
     */
    public static void logCaptureId(int id, String tag) {
        LOGGER.d("%s captureId=%d", tag, id);
    }

    public static void logRequest(int id, String tag) {
        LOGGER.d("%s requestId=%d", tag, id);
    }

    /**
     * Hooks the view's surface events: a new surface size may complete the focus area, and a
     * changed surface holds back session creation.
     */
    @Override
    public void init() {
        view.listener = new CameraViewCallback() {
            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                focusArea.width = width;
                focusArea.height = height;
                // Fires only when the area is unlocked, the size matches the stored x and y, and a
                // completion is set. Locking first keeps a repeated size report from firing it
                // twice.
                if (!focusArea.locked && focusArea.x == width && focusArea.y == height && focusArea.onComplete != null) {
                    focusArea.locked = true;
                    focusArea.onComplete.invoke();
                }
            }

            @Override
            public void onSurfaceChanged() {
                // The old surface is gone, so surfaceReady drops and createSession waits until it
                // is set again.
                focusArea.locked = false;
                surfaceReady = false;
            }

            @Override
            public void onPictureSizeChanged(int width, int height) {
                LOGGER.d("display size %d X %d", width, height);
            }
        };
    }

    /**
     * Stays false until chooseSizes has picked a preview size with both sides positive.
     */
    public boolean isPreviewSizeValid() {
        return previewWidth > 0 && previewHeight > 0;
    }

    /**
     * Does nothing before startPreview has made the handler or after release has cleared it.
     */
    public void sendMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    @Override
    public void startPreview() {
        // The thread is made once and reused; later calls only queue another open, which
        // openCamera ignores while a device is open.
        if (thread == null) {
            thread = new HandlerThread("CameraBackground");
            thread.start();
            handler = new Handler(thread.getLooper(), this::handleMessage);
        }
        focusArea.onComplete = new SurfaceReadyAction(this);
        sendMessage(MSG_OPEN);
    }

    @Override
    public void stopPreview() {
        sendMessage(MSG_CLOSE);
    }

    @Override
    public void release() {
        // The close is queued before quitSafely, which still runs messages already due, so the
        // camera and readers close on the camera thread before its looper ends.
        stopPreview();
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
        released = true;
    }

    /** Takes a picture: focus is locked first when the lens can focus. */
    public void takePicture() {
        // Without a session there is nothing to capture into, so the failure is reported at once.
        if (captureSession == null) {
            callback.notifyCaptureFailed("camera not ready");
            return;
        }
        // When autofocus is on and continuous-picture focus is available, the work is posted to
        // the camera thread as a task; otherwise a plain capture message is sent.
        if (autoFocus && canFocus()) {
            handler.post(new RunnableTask(this, 0));
        } else {
            sendMessage(MSG_CAPTURE);
        }
    }

    private boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_OPEN:
                openCamera();
                return true;
            case MSG_CLOSE:
                closeCamera();
                return true;
            case MSG_CAPTURE:
                captureStillPicture();
                return true;
            case MSG_CREATE_SESSION:
                createSession();
                return true;
            // Returning false leaves an unknown code to the Handler's own handleMessage.
            default:
                return false;
        }
    }

    private void openCamera() {
        // An open device makes this a no-op, so repeated startPreview calls do not open the camera
        // twice.
        if (cameraDevice != null) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            int wanted = requestedFacing == 1 ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
            // Cleared first so that an id from an earlier open is not kept when no camera matches.
            cameraId = null;
            // The first camera whose lens facing matches wins, and its facing is copied into the
            // static field used for the JPEG angle.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics candidate = manager.getCameraCharacteristics(id);
                Integer lens = candidate.get(CameraCharacteristics.LENS_FACING);
                if (lens != null && lens == wanted) {
                    cameraId = id;
                    characteristics = candidate;
                    facing = lens;
                    break;
                }
            }
            if (cameraId == null) {
                callback.notifyCameraStarted(2, "no camera", false);
                return;
            }
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // A missing sensor orientation counts as 0 degrees.
            sensorOrientation = orientation == null ? 0 : orientation;
            view.sensorOrientation = sensorOrientation;
            // The sizes and both readers are made before the device opens, so createSession can
            // add their surfaces as soon as the device is ready.
            chooseSizes();
            mainHandler.post(new CameraTask(this, 1));
            log("10");
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    log("12");
                    callback.notifyCameraStarted(2, "", true);
                    // The session also needs the surface; if the surface is not ready yet,
                    // creation waits for a later createSession call.
                    if (surfaceReady) {
                        createSession();
                    }
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                    captureSession = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                    captureSession = null;
                    callback.notifyCameraStarted(2, "open.onError:" + error, false);
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            LOGGER.e(e, "openCamera");
            callback.notifyCameraStarted(2, "open:" + e.getMessage(), false);
        }
    }

    /** Picks preview and picture sizes of the screen's aspect ratio and makes the readers. */
    private void chooseSizes() {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        android.util.DisplayMetrics metrics = DensityUtil.getDisplayMetrics();
        // The screen is taken as landscape, long side first, so a 1080 x 2400 display gives 2400 x
        // 1080.
        CameraSize screen = new CameraSize(Math.max(metrics.widthPixels, metrics.heightPixels), Math.min(metrics.widthPixels, metrics.heightPixels));
        SizeSelector selector = new SizeSelector(0, screen);
        if (config != null && config.minWidth > 0 && config.minHeight > 0) {
            selector.maxWidth = config.minWidth;
            selector.maxHeight = config.minHeight;
        }
        previewSize = selector.pickPreviewSize(sizes(map.getOutputSizes(view.getOutputClass())), screen);
        Size[] jpegSizes = map.getOutputSizes(ImageFormat.JPEG);
        // When no JPEG sizes are listed, the picture size falls back to the preview size.
        pictureSize = jpegSizes == null || jpegSizes.length == 0 ? previewSize : selector.pickPictureSize(sizes(jpegSizes), previewSize);
        CameraDebugInfo.instance.putPreviewAndPictureSizes(previewSize, pictureSize);
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;
        measuredWidth = view.viewWidth > 0 ? view.viewWidth : view.getView().getWidth();
        measuredHeight = view.viewHeight > 0 ? view.viewHeight : view.getView().getHeight();
        // Readers from an earlier open are closed before new ones replace them.
        if (imageReader != null) {
            imageReader.close();
        }
        if (previewReader != null) {
            previewReader.close();
        }
        // Each reader holds at most two images. Listener kind 0 handles JPEG pictures and kind 1
        // handles preview frames, both on the camera thread.
        imageReader = ImageReader.newInstance(pictureSize.width, pictureSize.height, ImageFormat.JPEG, 2);
        imageReader.setOnImageAvailableListener(new ImageReaderListener(this, 0), handler);
        previewReader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 2);
        previewReader.setOnImageAvailableListener(new ImageReaderListener(this, 1), handler);
    }

    private static ArrayList<CameraSize> sizes(Size[] sizes) {
        ArrayList<CameraSize> list = new ArrayList<>();
        // A null array gives an empty list.
        if (sizes != null) {
            for (Size size : sizes) {
                list.add(new CameraSize(size.getWidth(), size.getHeight()));
            }
        }
        return list;
    }

    private void createSession() {
        // All four conditions must hold: an open device, a ready surface, no creation in progress
        // and no session yet.
        if (cameraDevice == null || !surfaceReady || configuring || captureSession != null) {
            return;
        }
        try {
            configuring = true;
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface surface = view.getSurface();
            ArrayList<Surface> outputs = new ArrayList<>();
            if (surface != null) {
                requestBuilder.addTarget(surface);
                outputs.add(surface);
            }
            // Only the view surface and the YUV reader receive the preview request. The JPEG
            // reader is added to the session outputs but not to this request, because camera2 lets
            // a request target only surfaces the session was created with.
            requestBuilder.addTarget(previewReader.getSurface());
            outputs.add(previewReader.getSurface());
            outputs.add(imageReader.getSurface());
            cameraDevice.createCaptureSession(outputs, new SessionStateCallback(this), handler);
        } catch (CameraAccessException | RuntimeException e) {
            // Clearing configuring lets a later attempt run, and the failure goes to the view as
            // error 11.
            configuring = false;
            LOGGER.e(e, "createSession");
            reportError(11);
        }
    }

    /** Closes the session and opens a new one, up to three times in a row. */
    public void restartPreview(String reason) {
        LOGGER.i("restartPreview: %s", reason);
        // The old session is closed first so that createSession's guard does not block the new
        // one.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        // For example, with retryCount at 3 the increment makes 4, which is over the limit, so
        // error 12 is reported and no session is made.
        if (++retryCount > 3) {
            reportError(12);
            return;
        }
        createSession();
    }

    public void reportError(int code) {
        // Code 11 means session creation failed and 12 means too many restarts; the message
        // carries the code.
        callback.notifyCameraError(2, code, "camera2 error " + code);
    }

    public void setCameraState(int state) {
        cameraState = state;
    }

    /** Focus and metering go back to the whole frame. */
    public void resetRegions() {
        // Clears the regions that setFocusPoint set; the change waits until requestBuilder is sent
        // again.
        requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, null);
        requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, null);
    }

    /** The flash mode for the given capture attempt: the one set on the controller. */
    public int computeMode(int index) {
        // The index argument is not used.
        return flash;
    }

    /** Sets auto exposure and flash for flash mode 0 off, 1 on, 2 torch, 3 auto, 4 red eye. */
    public void applyAeMode(int mode) {
        // This edits requestBuilder only, and setFlash is what sends it.
        applyAeMode(requestBuilder, mode);
    }

    /**
     * Modes 1, 3 and 4 leave FLASH_MODE off, because in those AE modes camera2 lets the exposure
     * routine fire the flash. The torch needs plain AE with FLASH_MODE_TORCH, and unknown modes
     * act as 0.
     */
    private static void applyAeMode(CaptureRequest.Builder builder, int mode) {
        switch (mode) {
            case 1:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case 2:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                break;
            case 3:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case 4:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            default:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
        }
    }

    public void applyAfMode() {
        // Uses continuous-picture focus only when the camera supports it and autoFocus is on, and
        // otherwise turns focus off. The caller must send the builder.
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, canFocus() && autoFocus
                ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_OFF);
    }

    private boolean canFocus() {
        // Before an open, characteristics is null and the answer is false. A lens without
        // continuous-picture mode also counts as unable to focus.
        int[] modes = characteristics == null ? null : characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes == null) {
            return false;
        }
        for (int mode : modes) {
            if (mode == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE) {
                return true;
            }
        }
        return false;
    }

    /** Captures one JPEG into the picture reader, turned for the current display orientation. */
    public void captureStillPicture() {
        // Needs both an open device and a session, and otherwise does nothing.
        if (cameraDevice == null || captureSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder still = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            still.addTarget(imageReader.getSurface());
            // The still uses the preview's focus mode and the stored flash mode.
            still.set(CaptureRequest.CONTROL_AF_MODE, requestBuilder.get(CaptureRequest.CONTROL_AF_MODE));
            applyAeMode(still, flash);
            int sign = facing == CameraCharacteristics.LENS_FACING_FRONT ? 1 : -1;
            // The front lens adds the display angle and the back lens subtracts it, and adding 360
            // keeps Java's % from giving a negative angle. A back camera with sensor 90 and
            // display 90 gives (90 - 90 + 360) % 360 = 0. A front camera with sensor 270 and
            // display 90 also gives 0, and a back camera with sensor 0 and display 270 gives 90.
            jpegOrientation = (sensorOrientation + displayOrientation * sign + 360) % 360;
            still.setTag(STILL_TAG);
            captureIndex++;
            captureTime = System.currentTimeMillis();
            // The state is set before the request goes out, so the capture callback sees capturing
            // when the results arrive.
            captureCallback.setState(CaptureCallback.STATE_CAPTURING);
            // The repeating preview stops for the still and stays stopped until a repeating
            // request is set again, as unlockFocus does.
            captureSession.stopRepeating();
            captureSession.capture(still.build(), captureCallback, handler);
            log("330");
        } catch (CameraAccessException | RuntimeException e) {
            LOGGER.e(e, "captureStillPicture");
            callback.notifyCaptureFailed(e.getMessage());
        }
    }

    /** Ends a focus lock and goes back to the running preview. */
    public void unlockFocus() {
        if (captureSession == null) {
            return;
        }
        try {
            // The cancel trigger goes out in a single capture. The builder is set back to idle
            // before the repeating request, so preview frames do not cancel focus again on every
            // frame.
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            captureSession.capture(requestBuilder.build(), captureCallback, handler);
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            captureCallback.setState(CaptureCallback.STATE_PREVIEW);
            repeatingRequestId = captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, handler);
            lastRequestId = repeatingRequestId;
        } catch (CameraAccessException | RuntimeException e) {
            LOGGER.e(e, "unlockFocus");
        }
    }

    /** The focus that setFocusPoint asked for has ended. */
    public void onFocusLocked(boolean success) {
        // The point reported is the one setFocusPoint stored, and the preview then resumes through
        // unlockFocus.
        callback.onFocusFinished(focusX, focusY, success);
        unlockFocus();
    }

    private void closeCamera() {
        // The session is closed before its device.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
            // Closed is reported only when a device was actually open.
            callback.notifyCameraClosed();
        }
        // configuring, previewReady and the focus lock are reset so the next open starts from
        // scratch.
        configuring = false;
        previewReady = false;
        focusArea.locked = false;
        // The readers are closed and nulled, and the next openCamera makes new ones in
        // chooseSizes.
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (previewReader != null) {
            previewReader.close();
            previewReader = null;
        }
    }

    @Override
    public int getDisplayOrientation() {
        return displayOrientation;
    }

    @Override
    public CameraSize getPreviewSize() {
        return previewSize;
    }

    @Override
    public CameraSize getPictureSize() {
        return pictureSize;
    }

    @Override
    public void setFlash(int flash) {
        // The mode is always kept. With a session it is also applied to the preview at once, and
        // without one captureStillPicture still reads it.
        this.flash = flash;
        if (captureSession != null) {
            applyAeMode(flash);
            try {
                repeatingRequestId = captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, handler);
            } catch (CameraAccessException | RuntimeException e) {
                LOGGER.e(e, "setFlash");
            }
        }
    }

    @Override
    public void setTorch(boolean torch) {
        // true maps to mode 2 (torch) and false maps to mode 0 (off).
        setFlash(torch ? 2 : 0);
    }

    /** Crops the sensor to 1/zoom of its size about the centre; zoom 1 shows the whole sensor. */
    @Override
    public void setZoom(float zoom) {
        Rect sensor = characteristics == null ? null : characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // The call is ignored before the camera is open, without a session, or for a zoom below 1;
        // larger values are capped at maxZoom.
        if (sensor == null || captureSession == null || zoom < 1f) {
            return;
        }
        zoom = Math.min(zoom, maxZoom());
        // For example, a 4000 x 3000 array at zoom 2 gives a 2000 x 1500 crop with left 1000 and
        // top 750, so the region runs from (1000, 750) to (3000, 2250).
        int cropWidth = (int) (sensor.width() / zoom);
        int cropHeight = (int) (sensor.height() / zoom);
        int left = (sensor.width() - cropWidth) / 2;
        int top = (sensor.height() - cropHeight) / 2;
        requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, new Rect(left, top, left + cropWidth, top + cropHeight));
        try {
            repeatingRequestId = captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, handler);
        } catch (CameraAccessException | RuntimeException e) {
            LOGGER.e(e, "setZoom");
        }
    }

    /** The largest zoom the camera offers; 1 before it is open. */
    public float maxZoom() {
        // A missing value counts as 1, which leaves no room to zoom.
        Float max = characteristics == null ? null : characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        return max == null ? 1f : max;
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        // The value is also handed to the view, and the next still capture uses the stored value.
        view.setDisplayOrientation(displayOrientation);
    }

    @Override
    public void setFacing(int facing) {
        // The value is only stored here. openCamera reads it but returns early while a device is
        // open, so the camera must be closed for a change to take effect.
        requestedFacing = facing;
    }

    @Override
    public int getSensorOrientation() {
        return sensorOrientation;
    }

    @Override
    public String getCameraId() {
        return cameraId;
    }

    /** Focuses at the point (x, y), given as fractions of the preview's width and height. */
    @Override
    public void setFocusPoint(float x, float y) {
        // Needs a session and a lens with continuous-picture focus.
        if (captureSession == null || !canFocus()) {
            return;
        }
        focusX = x;
        focusY = y;
        callback.notifyFocusStarted(x, y);
        Rect sensor = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (sensor != null) {
            // The region is a square, a fifth of the shorter sensor side, centred on the point. A
            // 4000 x 3000 array and point (0.5, 0.5) give half 300, centre (2000, 1500) and a 600
            // x 600 rect at (1700, 1200). A point at the left edge clamps the left side to 0.
            int half = Math.min(sensor.width(), sensor.height()) / 10;
            int cx = (int) (x * sensor.width());
            int cy = (int) (y * sensor.height());
            MeteringRectangle[] region = {new MeteringRectangle(Math.max(0, cx - half), Math.max(0, cy - half), half * 2, half * 2, MeteringRectangle.METERING_WEIGHT_MAX)};
            requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, region);
        }
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        // The state is set before the trigger is sent, so the callback treats the results as a
        // focus run.
        captureCallback.setState(CaptureCallback.STATE_FOCUSING);
        try {
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            // The start trigger is sent once and its sequence id is kept. The builder then goes
            // back to idle so later sends of it do not start focus again.
            focusTriggerId = captureSession.capture(requestBuilder.build(), captureCallback, handler);
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        } catch (CameraAccessException | RuntimeException e) {
            LOGGER.e(e, "setFocusPoint");
        }
    }

    /** Copies a YUV_420_888 image into an NV21 frame. */
    public static final class FrameConverter {
        public CameraFrame convert(Image image, int orientation) {
            Image.Plane[] planes = image.getPlanes();
            // With fewer than three planes, no frame is made and null is returned.
            if (planes.length < 3) {
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            // NV21 holds a full-size Y plane plus half as many bytes of interleaved chroma, so 640
            // x 480 gives 307200 + 153600 = 460800 bytes.
            byte[] nv21 = new byte[width * height * 3 / 2];
            ByteBuffer y = planes[0].getBuffer();
            int yStride = planes[0].getRowStride();
            // Rows are copied one at a time because the row stride may exceed the width, and the
            // padding past the width is left out. For example, with width 640 and stride 704, row
            // 2 is read from byte 1408 into byte 1280.
            for (int row = 0; row < height; row++) {
                y.position(row * yStride);
                y.get(nv21, row * width, width);
            }
            ByteBuffer u = planes[1].getBuffer();
            ByteBuffer v = planes[2].getBuffer();
            int chromaStride = planes[1].getRowStride();
            int pixelStride = planes[1].getPixelStride();
            int offset = width * height;
            // Each 2 x 2 pixel block gets one V byte and then one U byte, which is the NV21 order.
            // The U plane's row and pixel strides locate both samples.
            for (int row = 0; row < height / 2; row++) {
                for (int col = 0; col < width / 2; col++) {
                    int index = row * chromaStride + col * pixelStride;
                    nv21[offset++] = v.get(index);
                    nv21[offset++] = u.get(index);
                }
            }
            FrameData frameData = new FrameData(nv21, new FramePlane[]{new FramePlane(width)});
            return new CameraFrame(nv21, frameData, width, height, 2);
        }
    }
}
