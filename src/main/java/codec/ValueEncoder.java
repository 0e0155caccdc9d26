/*
 * Declares the write side of the codec. It has typed writes that take no context and a
 * Serializer-driven writeValue. Its methods keyed by a HomeFetchTask hand out a ValueWriter or
 * another ValueEncoder, so encoding can step into nested structures and come back.
 */
package codec;

import descriptor.HomeFetchTask;

import io.ValueContext;

import app.serialization.Serializer;

public interface ValueEncoder {

    void flush();

    void writeEmpty(HomeFetchTask context, int slot);

    void writeShort(short s);

    void writeCount(int count);

    void close();

    void writeFloat(float value);

    void writeDouble(double value);

    void writeName(String name);

    void writeByte(byte b);

    ValueContext getContext();

    void writeBoolean(boolean flag);

    ValueWriter openWriter(HomeFetchTask context);

    ValueWriter openWriterFor(HomeFetchTask context);

    void writeChar(char ch);

    ValueEncoder select(HomeFetchTask context);

    void writeLong(long value);

    void writeValue(Serializer serializer, Object value);
}
