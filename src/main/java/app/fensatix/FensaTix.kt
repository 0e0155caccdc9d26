/*
 * Records objects reported through reportCrash while enabled, in a weak set whose entries drop
 * once the objects are collected. When s0_2.b() returns true, it also passes the throwable to
 * b_2.g and saves a crash report.
 */
package app.fensatix

import com.facebook.applinks.b_2
import com.facebook.s0_2
import com.facebook.z_2
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    var fensaTixEnabled: Boolean = false
    val crashedObjects: MutableSet<Any> =
        Collections.newSetFromMap<Any>(WeakHashMap<Any, Boolean>())

    fun reportCrash(obj: Any, th: Throwable?) {
        // While disabled nothing is recorded, so isCrashed stays false for objects reported in
        // that time.
        if (!this.fensaTixEnabled) {
            return
        }
        crashedObjects.add(obj)
        val sdk = z_2.a
        if (s0_2.b()) {
            b_2.g(th)
            val fensaTix = ReportType.FensaTix
            AppHelper.createCrashReport(th, fensaTix).save()
        }
    }

    fun isCrashed(obj: Any): Boolean {
        return crashedObjects.contains(obj)
    }
}
