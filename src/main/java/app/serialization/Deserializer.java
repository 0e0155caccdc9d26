/*
 * Contract for reading an object from a kotlinx Decoder and exposing its serial descriptor.
 */
package app.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface Deserializer {
    Object deserialize(Decoder cursor);

    SerialDescriptor getDescriptor();
}
