/*
 * Provides a two-argument suspend block that drops its event and returns Unit. Only the
 * arity-and-completion constructor exists, and create calls it to make each runnable copy.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SilentEventLambdaAlt extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  @Override
  public final Continuation create(Object event, Continuation completion)
  {
    // The event argument is ignored, and the copy keeps just the completion.
    return new SilentEventLambdaAlt(2, completion);
  }

  @Override
  public final Object invoke(Object event, Object completion)
  {
    return ((SilentEventLambdaAlt)create(event, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // If the resume carried a failure, it is rethrown here.
    ResultKt.throwOnFailure(obj);
    return Unit.INSTANCE;
  }

  public SilentEventLambdaAlt(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
