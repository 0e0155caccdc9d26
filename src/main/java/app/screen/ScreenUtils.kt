package app.screen

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object ScreenUtils {
    /** The real size of the default display in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val point = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        windowManager?.defaultDisplay?.getRealSize(point)
        return point
    }
}
