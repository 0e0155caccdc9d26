package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.coroutine.a_2;
import dn.j_2;
import xm.q_2;

/**
 * Suspend lambda that marks the message manager ready to transfer and then signals the view model
 * that its session is ready.
 */
public final class ReadyToTransferLambda extends j_2
  implements Function2
{
  public final BaseChatViewModel viewModel;

  public ReadyToTransferLambda(BaseChatViewModel viewModel, Continuation completion)
  {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    return new ReadyToTransferLambda(viewModel, completion);
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    return ((ReadyToTransferLambda)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    a_2 suspended = a_2.COROUTINE_SUSPENDED;
    q_2.b(obj);
    BaseChatViewModel viewModel = this.viewModel;
    // The manager is flagged first, so onSessionReady runs after the transfer state is set.
    viewModel.getMessageManager().setReadyToTransfer();
    viewModel.onSessionReady();
    return Unit.INSTANCE;
  }
}
