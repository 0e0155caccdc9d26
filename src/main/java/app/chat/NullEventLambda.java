/*
 * Defines a two-argument suspend block that ignores both arguments and returns Unit. It has only
 * the arity-and-completion constructor, so every instance, including the copy that create makes,
 * is built with an explicit completion.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class NullEventLambda extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    // The argument e is discarded; arity 2 and the completion are passed on.
    return new NullEventLambda(2, completion);
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    return ((NullEventLambda)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume is rethrown; otherwise the block finishes with Unit.
    ResultKt.throwOnFailure(obj);
    return Unit.INSTANCE;
  }

  public NullEventLambda(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
