package app.toast

import android.graphics.Color
import android.graphics.Typeface

/**
 * Look of the right-to-left toast: frame tint, text color, typeface and text size (sp).
 */
object ToastConfig {
    var tintColor: Int = Color.parseColor("#353A3E")
    var textColor: Int = Color.WHITE
    var typeface: Typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
    var textSize: Int = 16
}
