/*
 * Defines a two-argument suspend block that ignores its inputs and completes immediately with
 * Unit. The no-argument constructor leaves the completion null, and create makes the runnable copy
 * bound to the caller's continuation.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SilentEventLambda extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public SilentEventLambda()
  {
    super(2, null);
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    // The event is discarded; only arity 2 and the completion are kept.
    return new SilentEventLambda(2, completion);
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    return ((SilentEventLambda)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is thrown again; otherwise the block returns Unit.
    ResultKt.throwOnFailure(obj);
    return Unit.INSTANCE;
  }

  public SilentEventLambda(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
