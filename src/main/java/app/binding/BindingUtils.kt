/*
 * Looks up a string resource by id through the supplied Context.
 */
package app.binding

import android.content.Context

object BindingUtils {
    @JvmStatic
    fun getResourceString(resId: Int, context: Context): String = context.getString(resId)
}
