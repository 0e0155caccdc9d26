package app.coroutine

import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineUtils {
  @JvmStatic
  fun createCoroutine(receiver: Any?, context: Continuation<Any?>, block: Function2<Any?, Continuation<Any?>, Any?>): Continuation<Any?> {
    // A block of type BaseContinuationImpl is created through its own create(); other blocks are wrapped, using a
    // separate wrapper for EmptyCoroutineContext.
    return if (block is BaseContinuationImpl) block.create(receiver, context) as Continuation<Any?> else {
      val baseContext = context.context
      if (baseContext === EmptyCoroutineContext) ChatFlowCoroutine(receiver, context, block) else Constraints(context, baseContext, block, receiver)
    }
  }

  @JvmStatic
  fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
    // Non-ContinuationImpl continuations come back unchanged.
    return ((continuation as? ContinuationImpl)?.intercepted() ?: continuation) as Continuation<Any?>
  }

}
