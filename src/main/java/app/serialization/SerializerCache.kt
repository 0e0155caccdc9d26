/*
 * Holds four shared objects, each built from a SerializerLookup or TypeSerializerFactory instance,
 * plain or nullable. The flag m_2.a picks 0 or 1 as the other constructor argument for all four at
 * once.
 */
package app.serialization

import fo.m_2
import fo.r_2
import fo.s_2

object SerializerCache {
  @JvmField
  val simpleSerializers: r_2 =
    if (m_2.a) r_2(0, SerializerLookup.nonNullable) else r_2(1, SerializerLookup.nonNullable)

  @JvmField
  val nullableSimpleSerializers: r_2 =
    if (m_2.a) r_2(0, SerializerLookup.nullable) else r_2(1, SerializerLookup.nullable)

  @JvmField
  val typeArgSerializers: s_2 =
    if (m_2.a) s_2(TypeSerializerFactory.nonNullable, 0) else s_2(TypeSerializerFactory.nonNullable, 1)

  @JvmField
  val nullableTypeArgSerializers: s_2 =
    if (m_2.a) s_2(TypeSerializerFactory.nullable, 0) else s_2(TypeSerializerFactory.nullable, 1)
}
