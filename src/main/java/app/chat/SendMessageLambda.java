/*
 * Forwards one prepared CallJsAction to the view model's sendEvent from inside a coroutine. The
 * view model and the command are both captured at construction and copied into each instance that
 * create returns, so every run sends the same command. The block's own arguments are ignored.
 */
package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.fragment.action.CallJsAction;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SendMessageLambda extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final BaseChatViewModel viewModel;
  public final CallJsAction command;

  public SendMessageLambda(BaseChatViewModel viewModel, CallJsAction command, Continuation completion)
  {
    super(2, completion);
    this.viewModel = viewModel;
    this.command = command;
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    // The argument e is dropped, and only the captured pair and the completion move to the new
    // copy.
    return new SendMessageLambda(viewModel, command, completion);
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    return ((SendMessageLambda)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // This runs after the failure check, so a failed resume sends nothing.
    viewModel.sendEvent(command);
    return Unit.INSTANCE;
  }
}
