/*
 * Holds a suspended handleMessageReplaced call on a BaseChatViewModel. The saved fields keep the
 * view model, the Replaced event and one boolean flag across the suspension, and invokeSuspend
 * re-enters handleMessageReplaced with this object.
 */
package app.chat;

import com.gardera.quizai.core.message.MessageListChangedEvent;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReplacedMessageContinuation extends ContinuationImpl
{
  public BaseChatViewModel savedViewModel;
  public MessageListChangedEvent.Replaced replacedEvent;
  public boolean savedFlag;
  public Object result;
  public int label;
  public final BaseChatViewModel viewModel;

  public ReplacedMessageContinuation(BaseChatViewModel viewModel, Continuation completion)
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
    // The call is made on the captured viewModel, and the continuation carries the saved event and
    // flag.
    return viewModel.handleMessageReplaced(null, this);
  }
}
