package app.serialization;

import codec.ValueEncoder;

/**
 * Extends Deserializer, so each implementation provides both writing and reading.
 */
public interface Serializer extends Deserializer {
    void serialize(ValueEncoder valueEncoder, Object obj);
}
