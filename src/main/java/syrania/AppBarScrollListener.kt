/*
 * Shifts the fragment's top bar up by at most 20 pixels as content scrolls down, and lets it
 * follow back down as content scrolls up. State lives in Ref holders passed in by the creator: the
 * last seen scroll position, a flag telling whether the bar was pushed up, and the bar's rest
 * translation.
 */
package syrania

import android.view.View
import com.gardera.quizai.ui.mine.MineFragment4Points
import kotlin.jvm.internal.Ref

/**
 * 随内容滚动平移顶部栏
 */
class AppBarScrollListener(
    private val lastScrollY: Ref.IntRef,
    private val fragment: MineFragment4Points,
    private val isAppBarTranslated: Ref.BooleanRef,
    private val originalTranslationY: Ref.FloatRef
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val b = fragment.binding
        // The delta uses the stored previous position rather than oldScrollY, and the stored value
        // is updated before any early return.
        val totalDy = scrollY - lastScrollY.element
        lastScrollY.element = scrollY
        val offset = -20f
        // push up
        if (totalDy > 0 && b.barLayout.translationY > offset) {
            // Example: translationY 0 and a 30px scroll give -30, clamped to -20; once at -20 the
            // condition above is false and further upward pushes are skipped.
            var newY = b.barLayout.translationY - totalDy
            if (newY < offset) {
                newY = offset
            }
            b.barLayout.translationY = newY
            isAppBarTranslated.element = true
            return
        }

        // push down
        if (totalDy < 0) {
            val dy = totalDy

            // hit top, reset
            if (scrollY == 0) {
                isAppBarTranslated.element = false
                b.barLayout.translationY = originalTranslationY.element
            }

            // follow the scroll, never below 0
            if (!isAppBarTranslated.element) {
                var newY = b.barLayout.translationY - dy
                if (newY > 0) {
                    newY = 0f
                }
                b.barLayout.translationY = newY
            }
        }
    }
}
