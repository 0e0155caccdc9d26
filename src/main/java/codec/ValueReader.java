/*
 * Declares slot-addressed reads. Each typed read takes a context plus a slot number, and
 * readNested returns a Cursor2, linking back to sequential reading. Values can also be produced
 * through a Serializer or Deserializer along with a hint object.
 */
package codec;

import descriptor.HomeFetchTask;

import elements.TabSelectListener;

import io.ValueContext;

import app.serialization.Deserializer;
import app.serialization.Serializer;

public interface ValueReader {

    void reset();

    void close(HomeFetchTask context);

    ValueContext getContext();

    long readLong(HomeFetchTask context, int slot);

    int size(HomeFetchTask context);

    /**
     * This read, and the byte, short, char and nested reads, take a TabSelectListener rather than
     * a HomeFetchTask as context. Callers must pass the type each method declares.
     */
    double readDouble(TabSelectListener context, int slot);

    int readInt(HomeFetchTask context, int slot);

    float readFloat(HomeFetchTask context, int slot);

    Cursor2 readNested(TabSelectListener context, int slot);

    boolean readBoolean(HomeFetchTask context, int slot);

    byte readByte(TabSelectListener context, int slot);

    String readString(HomeFetchTask context, int slot);

    Object readValueWith(HomeFetchTask context, int slot, Serializer serializer, Object hint);

    short readShort(TabSelectListener context, int slot);

    char readChar(TabSelectListener context, int slot);

    Object readObject(HomeFetchTask context, int slot, Deserializer deserializer, Object hint);
}
