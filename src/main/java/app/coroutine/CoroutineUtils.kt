package app.coroutine

import dn.a_2
import dn.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineUtils {
  @JvmStatic
  fun createCoroutine(receiver: Any?, context: Continuation<Any?>, block: Function2<Any?, Continuation<Any?>, Any?>): Continuation<Any?> {
    // A block of type a_2 is created through its own create(); other blocks are wrapped, using a
    // separate wrapper for EmptyCoroutineContext.
    return if (block is a_2) block.create(receiver, context) as Continuation<Any?> else {
      val baseContext = context.context
      if (baseContext === EmptyCoroutineContext) ChatFlowCoroutine(receiver, context, block) else Constraints(context, baseContext, block, receiver)
    }
  }

  @JvmStatic
  fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
    // Non-c_2 continuations come back unchanged.
    return ((continuation as? c_2)?.intercepted() ?: continuation) as Continuation<Any?>
  }

}
