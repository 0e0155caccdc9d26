/*
 * Runtime-retained annotation naming a serializer class; when omitted, it names the Serializer
 * interface.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableWith {
    Class with() default Serializer.class;
}
