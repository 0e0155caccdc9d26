package app.serialization;

import descriptor.Descriptor;
import codec.Cursor2;

/**
 * Reads one value from the cursor; getDescriptor reports the shape it reads.
 */
public interface Deserializer {
    Object deserialize(Cursor2 cursor);

    Descriptor getDescriptor();
}
