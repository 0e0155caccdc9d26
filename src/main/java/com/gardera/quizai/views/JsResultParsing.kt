package com.gardera.quizai.views

import android.content.Context
import com.dradenor.gson.GsonUtils
import org.json.JSONArray
import org.json.JSONTokener

/**
 * The hrefs in a value returned by evaluateJavascript: a JSON array of strings, possibly itself
 * encoded as a JSON string. Anything else gives an empty list.
 */
fun Context.evalResult(jsValue: String?): List<String> {
    if (jsValue.isNullOrBlank()) return emptyList()
    return runCatching {
        var value: Any? = JSONTokener(jsValue).nextValue()
        if (value is String) value = JSONTokener(value).nextValue()
        val array = value as? JSONArray ?: return emptyList()
        (0 until array.length()).mapNotNull { array.optString(it).takeIf { href -> href.isNotBlank() } }
    }.getOrDefault(emptyList())
}

fun List<EuclidSolutionImage>.toJson(): String = GsonUtils.toJsonSafe(this)
