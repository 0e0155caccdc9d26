package app.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;

import app.image.BitmapDecoder;
import app.config3.RandomUtil;
import app.storage.KeyValueStore;

import com.baidu.homework.common.statistics.StatisticsBase;
import com.gardera.quizai.databinding.FragmentPhotoCropBinding;
import com.gardera.quizai.ui.camera.PhotoCropFragment;
import com.dradenor.lib.LibPreference;
import com.dradenor.nlog.statistics.Statistics;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Cuts the crop rectangle out of tempBitmap, rotates the result, saves it as a JPEG with EXIF data
 * and stores its bytes. Returns true only when a cropped bitmap was produced and saved.
 */
public final class CropAndSaveSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoCropFragment fragment;

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new CropAndSaveSuspend(fragment, continuation);
    }


    public CropAndSaveSuspend(PhotoCropFragment photoCropFragment2, Continuation continuation) {
        super(2, continuation);
        fragment = photoCropFragment2;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i;
        int i2;
        final PhotoCropFragment photoCropFragment = fragment;
        // This is set before any work, so it stays true even if cropping fails.
        photoCropFragment.setSubmitted(true);
        if (photoCropFragment.isPicCamera()) {
            // Offsets are truncated to int. For example, 40.7 - 10.2 gives a shift of 30 px.
            i = (int) (photoCropFragment.getSurfaceOffsetX() - photoCropFragment.getRotationOffsetX());
            i2 = (int) (photoCropFragment.getSurfaceOffsetY() - photoCropFragment.getRotationOffsetY());
        } else {
            i = 0;
            i2 = 0;
        }
        RectF resultRect = photoCropFragment.getBinding().vCropRect.getResultRect();
        Matrix matrix = photoCropFragment.getCropMatrix();
        // The matrix is applied in place to resultRect; without a matrix the view rectangle is
        // used unchanged.
        if (matrix != null) {
            matrix.mapRect(resultRect);
        }
        float f = i;
        float f2 = i2;
        RectF rectF3 = new RectF(resultRect.left - f, resultRect.top - f2, resultRect.right - f, resultRect.bottom - f2);
        Bitmap bitmap = photoCropFragment.getPreviewBitmap();
        Bitmap bitmap2 = null;
        Path path = new Path();
        path.moveTo(rectF3.left, rectF3.top);
        path.lineTo(rectF3.left, rectF3.bottom);
        path.lineTo(rectF3.right, rectF3.bottom);
        path.lineTo(rectF3.right, rectF3.top);
        path.close();
        Integer num = photoCropFragment.getMInputDegree();
        int i3 = 0;
        if (num != null) {
            i3 = num.intValue();
        }
        // If the source is null or recycled, nothing is drawn and the method returns false.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.getWidth();
            bitmap.getHeight();
            RectF rectF = new RectF();
            path.computeBounds(rectF, true);
            // Sizes are truncated, so a rectangle under one pixel wide or high skips the crop and
            // yields false.
            int i4 = (int) rectF.width();
            int i5 = (int) rectF.height();
            // The path is moved to the origin so the mask lands inside the new bitmap; it is moved
            // back at the end.
            path.offset(-rectF.left, -rectF.top);
            if (i4 > 0 && i5 > 0) {
                bitmap2 = Bitmap.createBitmap(i4, i5, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap2);
                Rect rect = new Rect();
                float f3 = rectF.left;
                float f4 = rectF.top;
                rect.set((int) f3, (int) f4, (int) f3 + i4, ((int) f4) + i5);
                Rect rect2 = new Rect();
                rect2.set(0, 0, i4, i5);
                Paint paint = new Paint(1);
                paint.setAntiAlias(true);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                // The path must be drawn first: SRC_IN then keeps source pixels only where the
                // mask was painted.
                canvas.drawPath(path, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                path.setFillType(Path.FillType.EVEN_ODD);
                if (!bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, rect, rect2, paint);
                }
                if (i3 != 0) {
                    Matrix matrix2 = new Matrix();
                    matrix2.setRotate(i3);
                    try {
                        // If rotation fails, the unrotated crop is kept.
                        bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix2, true);
                    } catch (Exception unused) {
                    }
                }
                path.offset(rectF.left, rectF.top);
            }
        }
        if (bitmap2 != null) {
            try {
                PhotoCropFragment photoCropFragment2 = fragment;
                // rotation counts quarter turns, so 1 means 90 degrees and 3 means 270.
                bitmap2 = BitmapDecoder.rotateBitmap(photoCropFragment2.getRotation() * 90, bitmap2);
                int width = bitmap2.getWidth();
                int height = bitmap2.getHeight();
                File file = new File(photoCropFragment2.getCropImagePath());
                // A crop whose longer side exceeds 1024 uses imageQuality. For example, 1280x720
                // uses imageQuality, while 1024x768 uses 100.
                RandomUtil.saveBitmap(bitmap2, file, Bitmap.CompressFormat.JPEG, Math.max(height, width) > 1024 ? photoCropFragment2.getMImageQuality() : 100, photoCropFragment2.getOriginImgUrl());
                ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                // DateTime holds current milliseconds minus the stored local time offset, written
                // as a decimal string.
                exifInterface.setAttribute("DateTime", String.valueOf(System.currentTimeMillis() - KeyValueStore.getLong(LibPreference.KEY_LOCAL_TIME_OFFSET)));
                RandomUtil.writeExif(photoCropFragment2.getContext(), exifInterface);

                // The save comes after writeExif, so both its changes and DateTime reach the file.
                exifInterface.saveAttributes();
                photoCropFragment2.setByteArray(kotlin.io.FilesKt.readBytes(file));
            } catch (Throwable th) {
                String[] params = {"err", "exception"};
                if (StatisticsBase.checkParams(params)) {
                    Statistics.onNlogStatEvent("PHOTO_CROP_IMAGE_FAIL", StatisticsBase.addStatType(params));
                }
                th.printStackTrace();
                return Boolean.FALSE;
            }
        }
        // The result reflects whether a cropped bitmap exists; a failed save or EXIF write
        // returns false above.
        return Boolean.valueOf(bitmap2 != null);
    }


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CropAndSaveSuspend) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

}
