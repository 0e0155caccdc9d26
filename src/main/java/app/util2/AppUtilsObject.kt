package app.util2

import android.app.Application
import com.tencent.mars.xlog.Log
import java.util.Locale

/** App-wide helpers: the app's locale and the install referrer. */
object AppUtils {
    @JvmField
    val DEFAULT_LOCALE: Locale = Locale.ENGLISH

    /** The locale the app shows its texts in. */
    @JvmField
    var locale: Locale = DEFAULT_LOCALE

    /**
     * Reads the install referrer. It comes from Google Play's Install Referrer service, which is not
     * part of this build, so there is none to read and nothing is stored.
     */
    @JvmStatic
    fun initReferrer(application: Application) {
        Log.i("AppUtils", "initReferrer: no install referrer service")
    }
}
