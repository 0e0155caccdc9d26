package com.dradenor.gson

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    /**
     * The JSON text of obj, or "" when it can't be serialized.
     */
    @JvmStatic
    fun toJsonSafe(obj: Any?): String = runCatching { gson.toJson(obj) }.getOrDefault("")
}
