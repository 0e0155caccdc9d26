/*
 * Serialization error for an unrecognised field, built from a message or from the field's index.
 */
package app.serialization

import kotlinx.serialization.SerializationException

public open class UnknownFieldException : SerializationException {
    public constructor(message: String) : super(message) {}
    public constructor(index: Int) : super("An unknown field for index $index") {}
}
