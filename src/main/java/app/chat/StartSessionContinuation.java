/*
 * Stores a suspended startSession call on a BaseChatViewModel, with a slot for the view model, and
 * resumes it by calling startSession again with this continuation.
 */
package app.chat;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartSessionContinuation extends ContinuationImpl
{
  public BaseChatViewModel savedViewModel;
  public Object result;
  public int label;
  public final BaseChatViewModel viewModel;

  public StartSessionContinuation(BaseChatViewModel viewModel, Continuation completion)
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
    // startSession takes only the continuation, so all resumed state travels in this object.
    return viewModel.startSession(this);
  }
}
