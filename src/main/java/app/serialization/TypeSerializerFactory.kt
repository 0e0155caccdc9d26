/*
 * Maps a class and its type-argument list to a serializer: w_2.c1 gives serializers for the
 * arguments, then w_2.U0 combines them with the class. Mode 1 also passes a non-null result
 * through b_2.l; invoke only forwards to create.
 */
package app.serialization

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import app.config3.w_2

class TypeSerializerFactory(private val mode: Int) :
  Lambda<KSerializer<*>?>(2), Function2<KClass<*>, List<*>, KSerializer<*>?> {

  fun create(clazz: KClass<*>, types: List<*>): KSerializer<*>? {
    return when (mode) {
      0 -> {
        // The !! throws NullPointerException when w_2.c1 returns null.
        val serializers = w_2.c1(io.b_2.a, types, true)!!
        w_2.U0(clazz, types, serializers)
      }
      else -> {
        val serializers = w_2.c1(io.b_2.a, types, true)!!
        val serializer = w_2.U0(clazz, types, serializers)
        if (serializer != null) com.facebook.applinks.b_2.l(serializer) else null
      }
    }
  }

  override fun invoke(clazz: KClass<*>, types: List<*>): KSerializer<*>? {
    return create(clazz, types)
  }

  companion object {
    @JvmField
    val nonNullable = TypeSerializerFactory(0)

    @JvmField
    val nullable = TypeSerializerFactory(1)
  }
}
