/*
 * Crop step of the photo crop screen, run as a coroutine body that never suspends. It marks the
 * fragment submitted, then maps the on-screen crop frame into preview-bitmap coordinates and draws
 * that region into a new bitmap. Two rotations are applied in order: the input degree, then the
 * fragment's quarter-turn rotation. The saved file, its EXIF attributes and the bytes handed to
 * setByteArray all come from the final bitmap. create and invoke copy the captured fragment into a
 * new instance and run the body at once.
 */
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


    public CropAndSaveSuspend(PhotoCropFragment photoCropFragment, Continuation continuation) {
        super(2, continuation);
        fragment = photoCropFragment;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int shiftX;
        int shiftY;
        final PhotoCropFragment photoCropFragment = fragment;
        // Set before any work, so the fragment stays marked submitted even when the method later
        // returns false.
        photoCropFragment.setSubmitted(true);
        // For camera pictures, each axis shift is the surface offset minus the rotation offset,
        // truncated by the int cast. Example: offsets 40.7 and 10.2 give shiftX 30, so a frame
        // left edge of 130 becomes 100.
        if (photoCropFragment.isPicCamera()) {
            shiftX = (int) (photoCropFragment.getSurfaceOffsetX() - photoCropFragment.getRotationOffsetX());
            shiftY = (int) (photoCropFragment.getSurfaceOffsetY() - photoCropFragment.getRotationOffsetY());
        } else {
            shiftX = 0;
            shiftY = 0;
        }
        RectF resultRect = photoCropFragment.getBinding().vCropRect.getResultRect();
        Matrix matrix = photoCropFragment.getCropMatrix();
        // mapRect changes resultRect in place, so the frame passes through the crop matrix before
        // the shift; with no matrix it is used as is.
        if (matrix != null) {
            matrix.mapRect(resultRect);
        }
        RectF cropRect = new RectF(resultRect.left - shiftX, resultRect.top - shiftY, resultRect.right - shiftX, resultRect.bottom - shiftY);
        Bitmap source = photoCropFragment.getPreviewBitmap();
        Bitmap cropped = null;
        // Rectangle traced through the shifted frame's corners; its bounds give the source region,
        // and once moved to 0,0 it masks the new bitmap.
        Path path = new Path();
        path.moveTo(cropRect.left, cropRect.top);
        path.lineTo(cropRect.left, cropRect.bottom);
        path.lineTo(cropRect.right, cropRect.bottom);
        path.lineTo(cropRect.right, cropRect.top);
        path.close();
        // A null input degree counts as no rotation.
        Integer inputDegree = photoCropFragment.getMInputDegree();
        int degree = 0;
        if (inputDegree != null) {
            degree = inputDegree.intValue();
        }
        // With a missing or recycled preview nothing is drawn; cropped stays null, no file is
        // written and the method returns false.
        if (source != null && !source.isRecycled()) {
            source.getWidth();
            source.getHeight();
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // Sizes are truncated, so a 99.8-pixel bound gives a 99-pixel bitmap; a bound under
            // one pixel gives 0 and skips the crop.
            int cropWidth = (int) bounds.width();
            int cropHeight = (int) bounds.height();
            // Moves the path so its top-left corner sits at 0,0 in the new bitmap; it is moved
            // back after drawing.
            path.offset(-bounds.left, -bounds.top);
            if (cropWidth > 0 && cropHeight > 0) {
                cropped = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cropped);
                Rect sourceRect = new Rect();
                // Source and target rectangles have the same size, so drawBitmap copies the region
                // at 1:1 scale.
                sourceRect.set((int) bounds.left, (int) bounds.top, (int) bounds.left + cropWidth, (int) bounds.top + cropHeight);
                Rect targetRect = new Rect();
                targetRect.set(0, 0, cropWidth, cropHeight);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setAntiAlias(true);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                // The path is filled first; with SRC_IN the bitmap then shows only where that fill
                // already has pixels, so the path acts as a mask.
                canvas.drawPath(path, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                path.setFillType(Path.FillType.EVEN_ODD);
                // Checked again just before drawing, so a source recycled after the earlier check
                // is not drawn.
                if (!source.isRecycled()) {
                    canvas.drawBitmap(source, sourceRect, targetRect, paint);
                }
                // If createBitmap throws here, the unrotated crop is kept and processing goes on.
                if (degree != 0) {
                    Matrix rotation = new Matrix();
                    rotation.setRotate(degree);
                    try {
                        cropped = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth(), cropped.getHeight(), rotation, true);
                    } catch (Exception unused) {
                    }
                }
                path.offset(bounds.left, bounds.top);
            }
        }
        if (cropped != null) {
            try {
                // Applied after the input degree; for example, a rotation of 3 turns the image a
                // further 270 degrees.
                cropped = BitmapDecoder.rotateBitmap(photoCropFragment.getRotation() * 90, cropped);
                int width = cropped.getWidth();
                int height = cropped.getHeight();
                File file = new File(photoCropFragment.getCropImagePath());
                // A longer side above 1024 pixels uses the fragment's image quality, otherwise
                // quality 100. For example, 1200x800 uses getMImageQuality(), while 1024x768 is
                // saved at 100.
                RandomUtil.saveBitmap(cropped, file, Bitmap.CompressFormat.JPEG, Math.max(height, width) > 1024 ? photoCropFragment.getMImageQuality() : 100, photoCropFragment.getOriginImgUrl());
                ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                // Current epoch milliseconds minus the stored local time offset, as a decimal
                // string. For example, a clock of 1000500 and an offset of 500 write "1000000".
                exifInterface.setAttribute("DateTime", String.valueOf(System.currentTimeMillis() - KeyValueStore.getLong(LibPreference.KEY_LOCAL_TIME_OFFSET)));
                RandomUtil.writeExif(photoCropFragment.getContext(), exifInterface);

                // Writes every attribute set so far, including those from writeExif, to the file
                // in one step; attributes set after this would not reach the file.
                exifInterface.saveAttributes();
                // Read back from disk after the EXIF write, so the bytes include the updated
                // attributes.
                photoCropFragment.setByteArray(kotlin.io.FilesKt.readBytes(file));
            } catch (Throwable th) {
                // A failure anywhere in rotating, saving, EXIF writing or reading back is logged
                // as a PHOTO_CROP_IMAGE_FAIL event, but only when checkParams accepts the
                // parameters. The method then returns false.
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
        return Boolean.valueOf(cropped != null);
    }


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CropAndSaveSuspend) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

}
