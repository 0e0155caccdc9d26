package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsHelper {
    /**
     * Calls [block] with the bottom system-bar inset each time insets are applied to [view].
     */
    fun doOnApplyWindowInsets(view: View, block: (Int) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            block(insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }
    }
}
