/*
 * When invoked, turns captured images into temporary JPEG files and passes them with form field
 * names to OcrUploadHelper.startUploadOriginImg for the given url. With isUploadBothImg set, it
 * prepares both the preview frame and the taken picture, each under its own field. Otherwise it
 * prepares only originImgUrl, and only when AppContext.isDebuggable() is true or a random draw
 * passes. Each image comes from BitmapDecoder.rotateBitmap applied to the results of
 * getExifRotation and decodeBitmapLimited, and a null result skips that file. All the work sits
 * inside runCatching, so a failure is logged via Logger2 and not rethrown.
 */
package app.camera

import android.graphics.Bitmap
import app.AppContext
import app.image.BitmapDecoder
import app.tasks.Logger2
import app.util2.saveBitmapAsJpeg
import com.gardera.quizai.ui.camera.model.CameraPicFilePath
import com.gardera.quizai.utils.decodeBitmapLimited
import com.tencent.mars.xlog.Log
import java.io.File
import java.util.ArrayList

class UploadOriginImgCoroutine(
    private val url: String,
    private val captureFilePath: CameraPicFilePath,
    private val originFilePath: CameraPicFilePath
) {

    operator fun invoke() {
        val url = url
        val captureFilePath = captureFilePath
        val originFilePath = originFilePath
        runCatching {
            // A blank url skips all work, including decoding.
            if (url.isNotBlank()) {
                val mTakePictutePath: String = captureFilePath.takePictutePath.orEmpty()
                // The preview frame path is used only when the capture was made from frame data.
                val mPreviewFramePath: String = if (captureFilePath.isUseFrameData) {
                    captureFilePath.previewFramePath.orEmpty()
                } else {
                    ""
                }


                // 上传截图和帧图
                if (captureFilePath.isUploadBothImg) {
                    Log.e(
                        "OcrFragment",
                        "uploadOriginImg.isUploadBothImg, mPreviewFramePath :${mPreviewFramePath},mTakePictutePath :${mTakePictutePath}"
                    )
                    var previewFrameFile: File? = null
                    var captureFile: File? = null
                    val value = decodeBitmapLimited(mPreviewFramePath)
                    val bitmap = OcrUploadHelper.getExifRotation(mPreviewFramePath)
                    val previewFrameBitmap: Bitmap? = BitmapDecoder.rotateBitmap(bitmap, value)

                    // File.createTempFile adds its own unique part to the timestamp prefix, so two
                    // files made in the same millisecond do not collide.
                    if (previewFrameBitmap != null) {
                        previewFrameFile = File.createTempFile(
                            "previewFrame_origin_temp_" + System.currentTimeMillis(),
                            ".jpeg"
                        )
                        previewFrameBitmap.saveBitmapAsJpeg(previewFrameFile!!)
                    }

                    val value2 = decodeBitmapLimited(mTakePictutePath)
                    val bitmap2 = OcrUploadHelper.getExifRotation(mTakePictutePath)
                    val captureBitmap: Bitmap? = BitmapDecoder.rotateBitmap(bitmap2, value2)
                    if (captureBitmap != null) {
                        captureFile = File.createTempFile(
                            "capture_origin_temp_" + System.currentTimeMillis(),
                            ".jpeg"
                        )
                        captureBitmap.saveBitmapAsJpeg(captureFile!!)
                    }

                    Log.e(
                        "OcrFragment",
                        "uploadOriginImg.isUploadBothImg, previewFrameFile :${previewFrameFile},captureFile :${captureFile}"
                    )

                    // The two lists are parallel: the key at index i names the file at index i.
                    // For example, if only the capture succeeded, the keys are ["fileName"] and
                    // the files are [captureFile]. If both are null, the upload is still called
                    // with empty lists.
                    val formDataKeys = ArrayList<String>()
                    val formDataFiles = ArrayList<File>()
                    previewFrameFile?.let {
                        formDataKeys.add("preFrameImg")
                        formDataFiles.add(it)
                    }
                    captureFile?.let {
                        formDataKeys.add("fileName")
                        formDataFiles.add(it)
                    }
                    OcrUploadHelper.startUploadOriginImg(url, formDataKeys, formDataFiles)

                } else {

                    // 上传原图
                    originFilePath.originImgUrl?.let { bitmapPath ->
                        val random = (0..100).random()
                        // 调试模式下总是上传，否则仅在随机数为 0 时上传
                        if (AppContext.isDebuggable() || random <= 0) {
                            //1.确定上传图片类型
                            val formDataKeys =
                                if (originFilePath.isUseFrameData) listOf("preFrameImg") else listOf(
                                    "fileName"
                                )


                            //2.找到bitmap
                            //3.保存临时文件
                            var originImgFile: File? = null
                            // The code only gets here when AppContext.isDebuggable() is true or
                            // the draw from 0..100 (101 values, only 0 passing) succeeds, which is
                            // about 1 in 101 calls otherwise. The field name depends on
                            // originFilePath.isUseFrameData, not on captureFilePath.
                            BitmapDecoder.rotateBitmap(
                                OcrUploadHelper.getExifRotation(bitmapPath),
                                decodeBitmapLimited(bitmapPath)
                            ).let { bitmap ->
                                if (bitmap != null) {
                                    originImgFile =
                                        File.createTempFile(
                                            "origin_temp_" + System.currentTimeMillis(),
                                            ".jpeg"
                                        )
                                    bitmap.saveBitmapAsJpeg(
                                        originImgFile!!
                                    )
                                }
                            }
                            //4.上传
                            originImgFile?.let {
                                // The upload is attempted only when a temp file was written. A
                                // null bitmap ends the work silently.
                                OcrUploadHelper.startUploadOriginImg(
                                    url,
                                    formDataKeys,
                                    listOf(
                                        it
                                    )
                                )
                            }


                        }
                    }

                }
            }
        }.onFailure {
            // An exception from decoding, file creation or upload ends the whole call here. Temp
            // files created before it are not deleted by this class.
            Logger2.logError("uploadOriginImg.exception, ", it.message, "OcrFragment")
        }

    }


}
