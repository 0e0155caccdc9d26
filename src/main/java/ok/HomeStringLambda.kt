/*
 * Casts its argument to String and, only when that string is non-empty, posts DispatchTask(21,
 * fragment, string) to the main handler.
 */
package ok

import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.utils.MainThreadPoster
import app.dispatch.DispatchTask

class HomeStringLambda(
    val fragment: HomeFragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val str = p1 as String
        if (str.length > 0) {
            MainThreadPoster.handler.post(DispatchTask(21, fragment, str))
        }
    }
}
