/*
 * Declares the read side of the codec. It has typed reads that take no context, a
 * Deserializer-driven readObject, and methods that take a HomeFetchTask and return an index, a
 * ValueReader or a further Cursor2.
 */
package codec;

import descriptor.HomeFetchTask;

import io.ValueContext;

import app.serialization.Deserializer;

public interface Cursor2 {

    long readLong();

    short readShort();

    boolean readBoolean();

    ValueContext getContext();

    Object readObject(Deserializer deserializer);

    float readFloat();

    double readDouble();

    boolean hasNext();

    char readChar();

    byte readByte();

    int indexOf(HomeFetchTask context);

    ValueReader reader(HomeFetchTask context);

    void reset();

    String readString();

    Cursor2 select(HomeFetchTask context);

    int getCount();
}
