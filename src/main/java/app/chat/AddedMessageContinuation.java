/*
 * Holds the state of a suspended handleMessageAdded call on a BaseChatViewModel and resumes that
 * call. The saved fields keep the view model and the Added event across the suspension.
 */
package app.chat;

import com.gardera.quizai.core.message.MessageListChangedEvent;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddedMessageContinuation extends ContinuationImpl
{
  public BaseChatViewModel savedViewModel;
  public MessageListChangedEvent.Added addedEvent;
  public Object result;
  public int label;
  public final BaseChatViewModel viewModel;

  public AddedMessageContinuation(BaseChatViewModel viewModel, Continuation completion)
  {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result)
    throws JSONException
  {
    // The awaited value is stored before re-entry so that handleMessageAdded can read it back from
    // this object.
    this.result = result;
    // The sign bit marks a resumed call
    this.label |= 0x80000000;
    return BaseChatViewModel.handleMessageAdded(viewModel, null, this);
  }
}
