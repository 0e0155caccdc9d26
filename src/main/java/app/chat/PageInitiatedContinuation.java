package app.chat;

import kotlin.coroutines.Continuation;

import dn.c_2;

/**
 * Holds the state of a suspended handlePageInitiated call; resuming re-enters it with only the
 * view model and this continuation.
 */
public final class PageInitiatedContinuation extends c_2
{
  public Object result;
  public int label;
  public final BaseChatViewModel viewModel;

  public PageInitiatedContinuation(BaseChatViewModel viewModel, Continuation completion)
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
    return BaseChatViewModel.handlePageInitiated(viewModel, this);
  }
}
