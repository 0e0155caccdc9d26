/*
 * Holds the state of a suspended BaseChatViewModel.updateBookmark call, including one long value
 * kept across the suspension, and re-enters updateBookmark on resume.
 */
package app.chat;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LongResumeContinuation extends ContinuationImpl
{
  public long savedValue;
  public Object result;
  public int label;
  public final BaseChatViewModel viewModel;

  public LongResumeContinuation(BaseChatViewModel viewModel, Continuation completion)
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
    // updateBookmark is handed this continuation, so savedValue and result come back with it.
    return BaseChatViewModel.updateBookmark(viewModel, null, this);
  }
}
