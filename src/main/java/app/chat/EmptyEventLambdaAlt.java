package app.chat;

import app.coroutine.a_2;
import dn.j_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import xm.q_2;

/**
 * Suspend lambda that ignores its message argument; invoke builds a new instance per call and
 * returns Unit without suspending.
 */
public final class EmptyEventLambdaAlt extends j_2
  implements Function2
{
  /**
   * This constructor passes a null completion.
   */
  public EmptyEventLambdaAlt()
  {
    super(2, null);
  }

  @Override
  public final Continuation create(Object message, Continuation completion)
  {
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
    a_2 suspended = a_2.COROUTINE_SUSPENDED;
    q_2.b(obj);
    return Unit.INSTANCE;
  }

  public EmptyEventLambdaAlt(int arity, Continuation completion)
  {
    super(arity, completion);
  }
}
