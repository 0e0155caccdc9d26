/*
 * Maps a class to the result of w_2.b1. Mode 0 returns that result unchanged; any other mode
 * passes a non-null result through b_2.l and keeps null as null.
 */
package app.serialization

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import app.config3.w_2

class SerializerLookup(private val mode: Int) :
  Lambda<KSerializer<*>?>(1), Function1<KClass<*>, KSerializer<*>?> {

  override fun invoke(clazz: KClass<*>): KSerializer<*>? {
    return when (mode) {
      0 -> w_2.b1(clazz)
      else -> {
        val serializer = w_2.b1(clazz)
        if (serializer != null) com.facebook.applinks.b_2.l(serializer) else null
      }
    }
  }

  companion object {
    @JvmField
    val nonNullable = SerializerLookup(0)

    @JvmField
    val nullable = SerializerLookup(1)
  }
}
