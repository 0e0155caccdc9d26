/*
 * Converts ChaseContent to and from a JSON string through the shared ServiceLocator.gson instance,
 * with one method for each direction.
 */
package com.gardera.quizai.data.database

import app.core.ServiceLocator
import com.google.gson.reflect.TypeToken

class ChaseContentConverter {
    fun fromChaseContentToJson(content: ChaseContent?): String? {
        return ServiceLocator.gson.toJson(content)
    }

    fun fromJsonToChaseContent(json: String?): ChaseContent? {
        // The TypeToken supplies the runtime type that fromJson needs to build a ChaseContent.
        val type = object : TypeToken<ChaseContent>() {}.type
        return ServiceLocator.gson.fromJson(json, type)
    }
}
