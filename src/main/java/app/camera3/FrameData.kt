package app.camera3

/**
 * Holds the raw frame bytes together with its planes.
 */
class FrameData(
    val data: ByteArray,
    val planes: Array<com.facebook.q_2>
)
