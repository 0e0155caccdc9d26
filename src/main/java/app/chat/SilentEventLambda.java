package app.chat;

import app.coroutine.a_2;
import dn.j_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import xm.q_2;

/**
 * Two-argument suspend lambda whose body does no work; each invocation builds a fresh instance
 * bound to the caller's continuation and completes with Unit.
 */
public final class SilentEventLambda extends j_2
  implements Function2
{
  public SilentEventLambda()
  {
    super(2, null);
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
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
    a_2 suspended = a_2.COROUTINE_SUSPENDED;
    q_2.b(obj);
    return Unit.INSTANCE;
  }

  public SilentEventLambda(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
