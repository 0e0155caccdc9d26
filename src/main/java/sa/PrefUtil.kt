package sa

import android.content.Context
import android.content.SharedPreferences
import app.core.ServiceLocator

object PrefUtil {
    /** The app's private SharedPreferences file named by [file]. */
    @JvmStatic
    fun getPreferences(file: LogoutCoroutine): SharedPreferences =
        ServiceLocator.appContext.getSharedPreferences(file.name, Context.MODE_PRIVATE)
}
