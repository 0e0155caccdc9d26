/*
 * Provides a two-argument suspend block that discards the message it receives and returns Unit
 * right away. The parameterless constructor leaves the completion null, and create makes the copy
 * that actually runs, tied to the given continuation.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class EmptyEventLambdaAlt extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public EmptyEventLambdaAlt()
  {
    super(2, null);
  }

  @Override
  public final Continuation create(Object message, Continuation completion)
  {
    // Only the completion carries over; the message is not stored.
    return new EmptyEventLambdaAlt(2, completion);
  }

  @Override
  public final Object invoke(Object message, Object completion)
  {
    return ((EmptyEventLambdaAlt)create(message, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure passed in on resume is thrown again; a success result is ignored.
    ResultKt.throwOnFailure(obj);
    return Unit.INSTANCE;
  }

  public EmptyEventLambdaAlt(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
