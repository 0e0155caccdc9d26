/*
 * Adds writing an object to an Encoder to the deserializer contract, making it two-way.
 */
package app.serialization;

import kotlinx.serialization.encoding.Encoder;

public interface Serializer extends Deserializer {
    void serialize(Encoder valueEncoder, Object obj);
}
