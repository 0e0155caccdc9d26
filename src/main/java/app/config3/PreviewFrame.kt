package app.config3

/**
 * A camera frame on its way along the camel frame pipeline.
 */
open class PreviewFrame

/** A frame with its layout: bytes, size, pixel format, row stride and the turn it needs. */
class RotatedFrame(
    val data: ByteArray?,
    val width: Int,
    val height: Int,
    val format: Int,
    val stride: Int,
    val rotation: Int,
    val timestamp: Long,
    val flags: Int,
    val extra: Any?,
) : PreviewFrame()

/** Takes the frames of the pipeline. */
fun interface FrameConsumer {
    fun onFrame(frame: PreviewFrame)
}
