package app.chat;

import app.coroutine.a_2;
import dn.j_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import xm.q_2;

/**
 * Suspend lambda with an empty body; lacking a no-argument constructor, it is built only with an
 * arity and completion.
 */
public final class QuietEventLambdaAlt extends j_2
  implements Function2
{
  @Override
  public final Continuation create(Object e, Continuation completion)
  {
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
    a_2 suspended = a_2.COROUTINE_SUSPENDED;
    q_2.b(obj);
    return Unit.INSTANCE;
  }

  public QuietEventLambdaAlt(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
