package app.chat;

import app.coroutine.a_2;
import dn.j_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import xm.q_2;

/**
 * Suspend lambda whose body only finishes with Unit; the event passed to create or invoke is
 * discarded, not stored.
 */
public final class QuietEventLambda extends j_2
  implements Function2
{
  public QuietEventLambda()
  {
    super(2, null);
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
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
    a_2 suspended = a_2.COROUTINE_SUSPENDED;
    q_2.b(obj);
    return Unit.INSTANCE;
  }

  public QuietEventLambda(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
