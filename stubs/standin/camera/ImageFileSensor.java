package standin.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the sensor of a phone's camera, which the host (Robolectric) does not have: what it
 * sees is the image file that the system property camera.image names (a plain grey wall when none
 * is named or it cannot be read). It gives the pictures a camera2 device writes into its outputs:
 * JPEG stills and YUV_420_888 preview frames of a requested size, the scene scaled to cover the
 * frame and laid as a sensor mounted at the given orientation sees it, so that turning the
 * output clockwise by that orientation shows the scene upright.
 */
public final class ImageFileSensor {
    public static final String PROPERTY = "camera.image";

    private static final Map<String, byte[]> FRAMES = new HashMap<>();
    private static String framesOf;

    private ImageFileSensor() {
    }

    /** The scene in a width x height frame of a sensor mounted at orientation degrees. */
    public static synchronized Bitmap frame(int width, int height, int orientation) {
        Bitmap scene = null;
        String path = System.getProperty(PROPERTY);
        if (path != null) {
            scene = BitmapFactory.decodeFile(path);
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.GRAY);
        if (scene != null) {
            boolean turned = orientation % 180 != 0;
            float sceneWidth = turned ? scene.getHeight() : scene.getWidth();
            float sceneHeight = turned ? scene.getWidth() : scene.getHeight();
            float scale = Math.max(width / sceneWidth, height / sceneHeight);
            Matrix matrix = new Matrix();
            matrix.postTranslate(-scene.getWidth() / 2f, -scene.getHeight() / 2f);
            matrix.postRotate(-orientation);
            matrix.postScale(scale, scale);
            matrix.postTranslate(width / 2f, height / 2f);
            canvas.drawBitmap(scene, matrix, null);
        }
        return frame;
    }

    /** A still as the device's JPEG encoder gives it. */
    public static byte[] jpeg(int width, int height, int orientation) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame(width, height, orientation).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A preview frame as YUV 4:2:0 planes: luma rows, then the U and V quarter planes. */
    public static synchronized byte[] yuv(int width, int height, int orientation) {
        String key = width + "x" + height + "@" + orientation;
        String source = System.getProperty(PROPERTY);
        if (framesOf == null ? source != null : !framesOf.equals(source)) {
            FRAMES.clear();
            framesOf = source;
        }
        byte[] cached = FRAMES.get(key);
        if (cached != null) {
            return cached;
        }
        Bitmap frame = frame(width, height, orientation);
        int[] argb = new int[width * height];
        frame.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] yuv = new byte[width * height * 3 / 2];
        int u = width * height;
        int v = u + u / 4;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                yuv[y * width + x] = (byte) clamp((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    int i = (y / 2) * (width / 2) + x / 2;
                    yuv[u + i] = (byte) clamp((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                    yuv[v + i] = (byte) clamp((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                }
            }
        }
        FRAMES.put(key, yuv);
        return yuv;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** The image a camera2 output of this format and size receives. */
    public static Image image(int format, int width, int height, int orientation) {
        if (format == ImageFormat.JPEG) {
            byte[] jpeg = jpeg(width, height, orientation);
            return new SensorImage(format, width, height, new SensorPlane(ByteBuffer.wrap(jpeg), 0, 0));
        }
        byte[] yuv = yuv(width, height, orientation);
        int luma = width * height;
        return new SensorImage(format, width, height,
                new SensorPlane(ByteBuffer.wrap(yuv, 0, luma).slice(), width, 1),
                new SensorPlane(ByteBuffer.wrap(yuv, luma, luma / 4).slice(), width / 2, 1),
                new SensorPlane(ByteBuffer.wrap(yuv, luma + luma / 4, luma / 4).slice(), width / 2, 1));
    }

    static final class SensorImage extends Image {
        private final int format;
        private final int width;
        private final int height;
        private final Plane[] planes;
        private final long timestamp = System.nanoTime();

        SensorImage(int format, int width, int height, Plane... planes) {
            this.format = format;
            this.width = width;
            this.height = height;
            this.planes = planes;
            mIsImageValid = true;
        }

        @Override
        public int getFormat() {
            return format;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
            mIsImageValid = false;
        }
    }

    static final class SensorPlane extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;
        private final int pixelStride;

        SensorPlane(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer.duplicate();
        }
    }
}
