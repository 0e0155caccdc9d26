/*
 * On each response passed to a, hands APP_EVENTS, AppIndexing's tag and a fixed message to z0_2.s.
 */
package eventbinding

import androidx.fragment.app.z0_2
import com.facebook.LoggingBehavior
import com.facebook.d0_2
import com.facebook.k0_2

class AppIndexCallback : d0_2 {
    override fun  a(response: k0_2) {
        z0_2.s(LoggingBehavior.APP_EVENTS, AppIndexing.getTag(), "App index sent to FB!")
    }
}
