/*
 * Declares slot-addressed writes that mirror ValueReader. Each typed write takes a context and a
 * slot, and openWriter returns a ValueEncoder for writing a nested value. flush and isEmpty work
 * on a whole HomeFetchTask context.
 */
package codec;

import descriptor.HomeFetchTask;

import elements.TabSelectListener;

import app.serialization.Serializer;

public interface ValueWriter {

    ValueEncoder openWriter(TabSelectListener context, int slot);

    void writeBoolean(HomeFetchTask context, int slot, boolean flag);

    void writeChar(TabSelectListener context, int slot, char ch);

    void writeDouble(TabSelectListener context, int slot, double value);

    /**
     * Unlike the other slot writes, writeString and writeHeader take the HomeFetchTask last, after
     * the slot or numeric arguments.
     */
    void writeString(int slot, String text, HomeFetchTask context);

    void flush(HomeFetchTask context);

    void writeByte(TabSelectListener context, int slot, byte b);

    void writeShort(TabSelectListener context, int slot, short s);

    void writeValueAlt(HomeFetchTask context, int slot, Serializer serializer, Object value);

    void writeValue(HomeFetchTask context, int slot, Serializer serializer, Object value);

    void writeFloat(HomeFetchTask context, int slot, float value);

    void writeHeader(int kind, int tag, HomeFetchTask context);

    void writeLong(HomeFetchTask context, int fieldNumber, long value);

    boolean isEmpty(HomeFetchTask context);
}
