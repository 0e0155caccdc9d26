/*
 * Saves a suspended BaseChatViewModel.handleMessageListChanged call, with slots for the view model
 * and the event, and resumes it by calling handleMessageListChanged again with this object.
 */
package app.chat;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageListChangedContinuation extends ContinuationImpl
{
  public BaseChatViewModel savedViewModel;
  public Object savedEvent;
  public Object result;
  public int label;
  public final BaseChatViewModel viewModel;

  public MessageListChangedContinuation(BaseChatViewModel viewModel, Continuation completion)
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
    // The event is not passed as an argument here; the callee gets this continuation, which holds
    // the savedEvent slot.
    return BaseChatViewModel.handleMessageListChanged(viewModel, null, this);
  }
}
