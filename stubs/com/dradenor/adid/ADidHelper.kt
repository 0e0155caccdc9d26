// Stand-in for the advertising-id service behind com.dradenor.adid (Google advertising id), which can't be had here: a random UUID kept in SharedPreferences.
package com.dradenor.adid

import android.content.Context
import java.util.UUID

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
