package com.dradenor.adid

import android.content.Context
import java.util.UUID

/**
 * The device's advertising id for the app's statistics. No advertising-id service answers here, so the
 * id is a random UUID made on first use and kept in SharedPreferences, which keeps it stable.
 */
object ADidHelper {
    fun getADid(context: Context): String {
        val prefs = context.getSharedPreferences("adid", Context.MODE_PRIVATE)
        var adid = prefs.getString("adid", null)
        if (adid.isNullOrEmpty()) {
            adid = UUID.randomUUID().toString()
            prefs.edit().putString("adid", adid).apply()
        }
        return adid
    }
}
