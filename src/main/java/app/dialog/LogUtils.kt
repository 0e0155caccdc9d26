package app.dialog

import android.app.Dialog

object LogUtils {
    /** The star-rating sheet while it shows (RatingBottomSheetState); whoever closes it clears this. */
    @JvmField
    var ratingDialog: Dialog? = null
}
