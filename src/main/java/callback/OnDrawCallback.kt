package callback

import android.graphics.Matrix
import com.gardera.quizai.ui.camera.PhotoCropFragment

/** Told each time the crop page's photo has drawn; the crop frame follows the photo's matrix. */
class OnDrawCallback(private val fragment: PhotoCropFragment, private val kind: Int) {
    fun onDraw(matrix: Matrix) {
        fragment.binding.vCropRect.displayMatrix.set(matrix)
    }
}
