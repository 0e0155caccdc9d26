/*
 * Wraps a preview View, exposed as a read-only property.
 */
package app.camera3

import android.view.View

class PreviewHolder(
    val preview: View,
    outputClass: Class<*>
)
