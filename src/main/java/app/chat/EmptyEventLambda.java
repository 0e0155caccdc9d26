/*
 * Defines a two-argument suspend block that ignores its arguments and completes at once with Unit.
 * The no-argument constructor makes an instance with no completion, and create builds the runnable
 * copy bound to the caller's continuation.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class EmptyEventLambda extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public EmptyEventLambda()
  {
    super(2, null);
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    // The event argument is dropped; only the completion is kept.
    return new EmptyEventLambda(2, completion);
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    return ((EmptyEventLambda)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown here; apart from that, the block does nothing.
    ResultKt.throwOnFailure(obj);
    return Unit.INSTANCE;
  }

  public EmptyEventLambda(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
