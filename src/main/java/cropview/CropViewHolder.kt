package cropview

import android.view.View

/** Holds the crop overlay view of the crop page. */
class CropViewHolder(@JvmField val view: View)
