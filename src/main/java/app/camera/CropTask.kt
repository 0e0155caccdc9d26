package app.camera

import kotlinx.coroutines.CoroutineScope

/**
 * Decodes and rotates the picture at path into BitmapCache ahead of the crop page.
 */
class CropTask(
    private val path: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runBitmapRotation(path)
    }
}
