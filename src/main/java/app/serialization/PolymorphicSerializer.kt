/*
 * Serializer tied to baseClass whose descriptor is built on first request by IndexedFunction(this,
 * 9) and then reused.
 */
package app.serialization

import app.lambda.IndexedFunction
import do_.g_2
import fo.b_2
import kotlin.reflect.KClass
import ym.c0_2

class PolymorphicSerializer(
  val baseClass: KClass<*>
) : b_2() {

  val items: c0_2 = c0_2.n

  /**
   * PUBLICATION mode may run the initializer on concurrent first calls, but every caller gets the
   * first stored value.
   */
  private val descriptorHolder: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, IndexedFunction(this, 9))

  override fun getDescriptor(): g_2 {
    return descriptorHolder.value as g_2
  }
  override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
