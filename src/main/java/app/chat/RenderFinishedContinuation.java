/*
 * Keeps the state of a suspended BaseChatViewModel.handleMessageRenderFinished call, with a slot
 * for the view model, and re-enters that call with this continuation on resume.
 */
package app.chat;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenderFinishedContinuation extends ContinuationImpl
{
  public BaseChatViewModel savedViewModel;
  public Object result;
  public int label;
  public final BaseChatViewModel viewModel;

  public RenderFinishedContinuation(BaseChatViewModel viewModel, Continuation completion)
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
    // handleMessageRenderFinished receives this continuation, which carries result and label.
    return BaseChatViewModel.handleMessageRenderFinished(viewModel, null, this);
  }
}
