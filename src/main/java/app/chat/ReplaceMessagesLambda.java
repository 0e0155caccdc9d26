/*
 * Tells the web page to replace its message list with an empty one by sending a CallJsAction named
 * replaceMessages through the captured view model. The payload holds an empty messages list, an
 * empty scrollToBottom string, and false for both pullMore and loadMore. Any throwable raised
 * while building or sending is rethrown unchanged through sneakyThrow.
 */
package app.chat;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import app.fragment.action.CallJsAction;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ReplaceMessagesLambda extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final BaseChatViewModel viewModel;

  public ReplaceMessagesLambda(BaseChatViewModel viewModel, Continuation completion)
  {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    return new ReplaceMessagesLambda(viewModel, completion);
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    return ((ReplaceMessagesLambda)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    // JSONObject.put declares JSONException, which this override does not declare, so the catch
    // rethrows it unchecked.
    try {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      JSONObject payload = new JSONObject();
      payload.put("messages", new ArrayList());
      payload.put("scrollToBottom", "");
      payload.put("pullMore", false);
      payload.put("loadMore", false);
      Unit u = Unit.INSTANCE;
      CallJsAction action = new CallJsAction("replaceMessages", payload);
      // The action is sent only after all four keys are in place; a failure in any put skips the
      // send.
      viewModel.sendEvent(action);
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
