/*
 * Supplies one value for a dialog, picked by index: index 0 gives the default dialog corner
 * radius, and any other index gives the theme's floating background colour.
 */
package dialogs

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import kotlin.jvm.internal.Lambda
import themes.getThemeColor

class DialogValueFunction(val dialog: MaterialDialog, val index: Int) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> dialog.context.resources.getDimension(R.dimen.md_dialog_default_corner_radius)
            else -> getThemeColor(
                dialog,
                R.attr.colorBackgroundFloating,
            )
        }
    }
}
