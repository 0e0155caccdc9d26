/*
 * Defines a suspend block of two arguments that does nothing but return Unit. An instance from the
 * no-argument constructor has no completion, and create produces the copy that runs against the
 * caller's continuation.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class QuietEventLambda extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public QuietEventLambda()
  {
    super(2, null);
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    // The incoming event is ignored, and the new instance keeps only the completion.
    return new QuietEventLambda(2, completion);
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    return ((QuietEventLambda)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Throws again if the resume carried a failure; otherwise returns Unit immediately.
    ResultKt.throwOnFailure(obj);
    return Unit.INSTANCE;
  }

  public QuietEventLambda(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
