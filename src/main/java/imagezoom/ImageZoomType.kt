package imagezoom

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

/** How an ImageViewTouch fits its image at scale 1. */
typealias ImageZoomType = ImageViewTouchBase.DisplayType
