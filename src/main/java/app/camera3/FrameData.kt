/*
 * Pairs a frame's raw bytes with its FramePlane array, both exposed as Java fields.
 */
package app.camera3

class FrameData(
    @JvmField val data: ByteArray,
    @JvmField val planes: Array<FramePlane>
)
