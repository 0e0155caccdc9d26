/*
 * Serialization error that carries the names of the missing fields along with its message and
 * cause.
 */
package app.serialization

import kotlinx.serialization.SerializationException

class MissingFieldException : SerializationException {
    val missingFields: List<String>

    constructor(missingFields: List<String>, message: String?, cause: MissingFieldException?) : super(message, cause) {
        this.missingFields = missingFields
    }
}
