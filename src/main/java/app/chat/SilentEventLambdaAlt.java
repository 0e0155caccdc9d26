package app.chat;

import app.coroutine.a_2;
import dn.j_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import xm.q_2;

/**
 * No-op suspend lambda; it has no no-argument constructor, so instances come only from the arity
 * and completion constructor.
 */
public final class SilentEventLambdaAlt extends j_2
  implements Function2
{
  @Override
  public final Continuation create(Object event, Continuation completion)
  {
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
    a_2 suspended = a_2.COROUTINE_SUSPENDED;
    q_2.b(obj);
    return Unit.INSTANCE;
  }

  public SilentEventLambdaAlt(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
