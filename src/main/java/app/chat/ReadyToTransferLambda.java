/*
 * Marks the chat's message manager ready to transfer and then tells the view model that its
 * session is ready, as a suspend block over a captured BaseChatViewModel. The block ignores its
 * arguments, and each run goes through create for a fresh copy that holds the same view model.
 */
package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ReadyToTransferLambda extends SuspendLambda
  implements Function2<Object, Object, Object>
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
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume stops the block here, before either call on the view model.
    ResultKt.throwOnFailure(obj);
    BaseChatViewModel viewModel = this.viewModel;
    // This runs before onSessionReady, so anything onSessionReady does sees the manager already
    // flagged.
    viewModel.getMessageManager().setReadyToTransfer();
    viewModel.onSessionReady();
    return Unit.INSTANCE;
  }
}
