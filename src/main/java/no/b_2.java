/*
 * Serializes a value to a JSON request body. The held TypeAdapter writes through Gson's JsonWriter
 * into an in-memory Okio buffer as UTF-8, and the buffered bytes become an OkHttp RequestBody
 * typed application/json.
 */
package no;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import mo.o_2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

public final class b_2 implements o_2 {

    public static final MediaType v = MediaType.get("application/json; charset=UTF-8");
    public static final Charset w = Charset.forName("UTF-8");
    public final Gson n;
    public final TypeAdapter u;

    public b_2(Gson gson, TypeAdapter adapter) {
        this.n = gson;
        this.u = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), w);
        JsonWriter jsonWriter = n.newJsonWriter(writer);
        u.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the bytes
        // before this could miss characters still held by the writer.
        jsonWriter.close();
        return RequestBody.create(v, buffer.readByteString());
    }

}
