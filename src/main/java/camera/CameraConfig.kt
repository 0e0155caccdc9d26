package camera

/**
 * Single- or multiple-question snap modes of the camera, shared by the camera pages and the chat
 * messengers that report the photo type.
 */
object CameraConfig {

    /** 数学模式单题(1)/多题 */
    @JvmField
    var mathPhotoMode = 1

    /** 通用模式单题(1)/多题 */
    @JvmField
    var generalPhotoMode = 1
}
