/*
 * Finishes a captured JPEG off the UI thread and reports the outcome to it. processPicture reads
 * the image size and the embedded EXIF orientation, then picks a turn to apply in place or an
 * orientation tag to write. It tries the turn through RandomUtil.rotateJpeg, writes the bytes
 * unchanged if no turn was made, then tags the saved file. The view's eventRecorder is begun there
 * and ended either right after an error or by PictureDoneTask on the UI thread.
 */
package app.camera.callbacks;

import android.graphics.BitmapFactory;

import com.syronix.camel.ZybCameraView;
import com.dradenor.tp.ThreadUtils;
import com.dradenor.trace.SLogTimeTraceFactory;
import com.dradenor.trace.TimeTrace;
import app.config3.RandomUtil;
import android.media.ExifInterface;
import util.ErrorReporter;

import java.io.ByteArrayInputStream;

/**
 * @des:拍照处理
 */

public final class PictureProcessor {
    public final ZybCameraView cameraView;

    public PictureProcessor(ZybCameraView cameraView) {
        this.cameraView = cameraView;
    }


    /**
     * 操作异常时报告错误
     */

    public final void reportError(int errorCode, String errorMsg) {
        // The recorded event is marked failed before the type 0 error task is queued;
        // processPicture ends the recorder right after calling this.
        cameraView.eventRecorder.setResult(false);
        ThreadUtils.runOnUiThread(new PictureErrorTask(errorCode, 0, this, errorMsg));
    }


    /**
     * 处理拍照得到的jpeg数据：旋转、写入文件并保存exif
     */
    public final void processPicture(byte[] data, int rotation, boolean mirror) {
        String errorMsg = "";
        ZybCameraView zybCameraView = cameraView;
        zybCameraView.eventRecorder.begin();
        TimeTrace trace = SLogTimeTraceFactory.countByMilliseconds("ZybCameraViewDebugT");
        boolean success = false;
        int errorCode = -1;
        int newOrientation = -1;
        boolean rotationTried = false;
        Exception error = null;

        try {
            // 第一步：通过options，得到图片长宽
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
            // allocated.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            int photoWidth = options.outWidth;
            int photoHeight = options.outHeight;

            // 第二步：通过exif库，得到图片的旋转信息
            ExifInterface exifInterface = new ExifInterface(new ByteArrayInputStream(data));
            String exifAttr = exifInterface.getAttribute("Orientation");
            int exifOrientation = 0;
            if (exifAttr != null) {
                try {
                    exifOrientation = Integer.parseInt(exifAttr);
                } catch (NumberFormatException e) {
                    // 无法解析时按0处理
                }
            }
            trace.step("exif orientation: %d", exifOrientation);
            // 第三步：计算实际需要的旋转角度和需要写入的exif方向
            newOrientation = 6;
            int exifRotateToRotate = 90;
            if (exifOrientation == 0) {
                if (rotation == 90 && photoWidth > photoHeight) {
                    if (mirror) {
                        newOrientation = 5;
                        exifRotateToRotate = -1;
                    }
                } else {
                    newOrientation = -1;
                    exifRotateToRotate = -1;
                }
            } else if (exifOrientation == 6 && !mirror) {
                newOrientation = -1;
            } else {
                newOrientation = -1;
                exifRotateToRotate = -1;
            }
            // Rotations 0, 180 and 270 then override the tag whatever the EXIF said, and 180 or
            // 270 without mirror also set the turn. A mirrored frame never gets a turn; for
            // example, 270 mirrored ends with tag 7 and no turn.
            if (rotation == 0) {
                newOrientation = mirror ? 2 : 1;
            }
            // 旋转失败时上报的错误码
            errorCode = 4;
            if (rotation == 180) {
                newOrientation = mirror ? 4 : 3;
                if (!mirror) {
                    exifRotateToRotate = 180;
                }
            } else if (rotation == 270) {
                newOrientation = mirror ? 7 : 8;
                if (!mirror) {
                    exifRotateToRotate = 270;
                }
            }
            trace.step("exif result: exifRotateToRotate:%d", exifRotateToRotate);
            // 第四步：旋转图片并保存
            if (exifRotateToRotate == -1 || !zybCameraView.turnInPlace) {
                errorCode = -1;
                success = false;
            } else {
                rotationTried = true;
                success = RandomUtil.rotateJpeg(exifRotateToRotate, zybCameraView.photoPath, data);
                if (success) {
                    errorCode = -1;
                    // A successful turn already sets the pixel orientation, so no tag is written
                    // afterwards.
                    newOrientation = -1;
                }
            }
        } catch (Exception e) {
            // An exception here is logged and reported with the rotation error code.
            errorCode = 4;
            error = e;
        }

        // Writing and tagging run only if the analysis above threw nothing; an exception there
        // leaves success false and errorCode 4.
        if (error == null) {
            try {
                if (rotationTried) {
                    trace.step("rotation end with result:%b", success);
                }
                // 第五步：将jpeg数据写入SD卡
                if (!success) {
                    RandomUtil.FileResult stringListenerState = RandomUtil.writeFile(zybCameraView.photoPath, data);
                    if (stringListenerState.closed) {
                        errorMsg = "";
                        errorCode = -1;
                        success = true;
                    } else {
                        errorMsg = (String) stringListenerState.value;
                        // A failed write keeps code 4 if the turn had failed and otherwise reports
                        // 3; a successful write clears either code.
                        if (errorCode == -1) {
                            errorCode = 3;
                        }
                    }
                    trace.step("writeFile end result:%b", success);
                } else {
                    errorMsg = "";
                }
                // 第六步：保存exif信息
                if (success && newOrientation != -1) {
                    ExifInterface writeExifInterface = new ExifInterface(zybCameraView.photoPath);
                    writeExifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "" + newOrientation);
                    writeExifInterface.saveAttributes();
                    trace.step("save exif:%d", newOrientation);
                }
            } catch (Exception e) {
                error = e;
            }
        }
        if (error != null) {
            ErrorReporter.report(error);
        }
        trace.end();
        // 第七步：通知UI线程
        if (errorCode != -1) {
            reportError(errorCode, errorMsg);
            zybCameraView.eventRecorder.end();
        }
        if (success) {
            ThreadUtils.runOnUiThread(new PictureDoneTask(this, data));
            zybCameraView.eventRecorder.setResult(true);
        }
    }
}
