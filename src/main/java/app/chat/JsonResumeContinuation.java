/*
 * Keeps a suspended MainChatViewModel.sendWLDMessage call alive, with slots for a view model and a
 * JSON payload. It resumes by calling sendWLDMessage again on the same view model with this
 * continuation.
 */
package app.chat;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JsonResumeContinuation extends ContinuationImpl
{
  public MainChatViewModel savedViewModel;
  public JSONObject payload;
  public Object result;
  public int label;
  public final MainChatViewModel viewModel;

  public JsonResumeContinuation(MainChatViewModel viewModel, Continuation completion)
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
    // The call goes to the final viewModel field, not to savedViewModel; the two are separate
    // fields.
    return viewModel.sendWLDMessage(null, this);
  }
}
