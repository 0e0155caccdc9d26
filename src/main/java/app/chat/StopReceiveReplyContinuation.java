/*
 * Keeps the state of a suspended BaseChatViewModel.stopReceiveReply call, including a view-model
 * slot, and re-enters stopReceiveReply with this continuation on resume.
 */
package app.chat;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StopReceiveReplyContinuation extends ContinuationImpl
{
  public BaseChatViewModel savedViewModel;
  public Object result;
  public int label;
  public final BaseChatViewModel viewModel;

  public StopReceiveReplyContinuation(BaseChatViewModel viewModel, Continuation completion)
  {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    // The sign bit marks a resumed call
    this.label |= 0x80000000;
    // stopReceiveReply gets this continuation, which lets it read result and label after resuming.
    return BaseChatViewModel.stopReceiveReply(viewModel, null, this);
  }
}
