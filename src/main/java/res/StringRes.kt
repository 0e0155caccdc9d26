/*
 * Wraps Context.getString so a string resource is read by id.
 */
package res

import android.content.Context

fun getStringRes(resId: Int, context: Context): String = context.getString(resId)
