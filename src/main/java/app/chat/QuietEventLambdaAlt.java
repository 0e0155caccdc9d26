/*
 * Provides a no-op two-argument suspend block that returns Unit. Its only constructor takes the
 * arity and the completion, and create uses it to make the copy that runs.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class QuietEventLambdaAlt extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    // Arity 2 and the given completion are kept; the event is not.
    return new QuietEventLambdaAlt(2, completion);
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    return ((QuietEventLambdaAlt)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure passed on resume is rethrown; nothing else happens.
    ResultKt.throwOnFailure(obj);
    return Unit.INSTANCE;
  }

  public QuietEventLambdaAlt(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
