/*
 * Serializable record of a captured or picked image that holds two candidate paths, an upload flag
 * and a source code matching one of the companion constants.
 */
package com.gardera.quizai.ui.camera.model

import java.io.Serializable

data class CameraPicFilePath(
    val takePictutePath: String? = "",
    val previewFramePath: String? = "",
    val isUseFrameData: Boolean = false,
    //是否需要上传两张图片
    val isUploadBothImg: Boolean = false,
    //图片来源，从相册，从相机
    var pictureFrom: Int) : Serializable {

    companion object {
        const val PICTURE_FROM_ALBUM = 1
        const val PICTURE_FROM_CAMERA = 2
        const val PICTURE_FROM_FLOAT_CAPTURE = 3
    }

    /**
     * Returns previewFramePath when isUseFrameData is true, otherwise takePictutePath; either path
     * may be null.
     */
    val originImgUrl: String?
        get() = if (isUseFrameData) {
            previewFramePath
        } else {
            takePictutePath
        }
}
