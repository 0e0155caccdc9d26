package photo

import android.graphics.RectF

/** Told when the user moves the crop rect. */
interface CropRectListener {
    fun onCropRectChanged(rect: RectF)
}
