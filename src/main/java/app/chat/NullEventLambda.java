package app.chat;

import app.coroutine.a_2;
import dn.j_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import xm.q_2;

/**
 * Suspend lambda that drops its event argument and completes with Unit at once; built only through
 * the arity and completion constructor.
 */
public final class NullEventLambda extends j_2
  implements Function2
{
  @Override
  public final Continuation create(Object e, Continuation completion)
  {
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
    a_2 suspended = a_2.COROUTINE_SUSPENDED;
    q_2.b(obj);
    return Unit.INSTANCE;
  }

  public NullEventLambda(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
