/*
 * Supplies converters backed by the held Gson instance. Both methods fetch the Gson adapter for
 * the requested type: a wraps it in a b_2 that writes JSON request bodies, and b wraps it in a
 * GsonAdapterConverter with the argument 26, ignoring the annotations and owner.
 */
package no;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import converter.GsonAdapterConverter;
import mo.b1_2;
import mo.n_2;
import mo.o_2;

/**
 * Converter factory that looks up {@link Gson} type adapters for the requested types.
 */
public final class a_2 extends n_2 {

    public final Gson a;

    public a_2(Gson gson) {
        this.a = gson;
    }

    @Override
    public o_2 a(Type type) {
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new b_2(a, adapter);
    }

    @Override
    public o_2 b(Type type, Annotation[] annotations,
                 b1_2 owner) {
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new GsonAdapterConverter(26, a, adapter);
    }

}
