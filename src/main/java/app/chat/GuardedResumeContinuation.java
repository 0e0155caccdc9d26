/*
 * Carries the state of a suspended BaseChatViewModel.sendMessage call, and resumes it by storing
 * the result and calling sendMessage again.
 */
package app.chat;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GuardedResumeContinuation extends ContinuationImpl
{
  public Object result;
  public int label;
  public final BaseChatViewModel viewModel;

  public GuardedResumeContinuation(BaseChatViewModel viewModel, Continuation completion)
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
    // sendMessage receives this object as its continuation, so it can read result and label from
    // it.
    return BaseChatViewModel.sendMessage(viewModel, null, this);
  }
}
