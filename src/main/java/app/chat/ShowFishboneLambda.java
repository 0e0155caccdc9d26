/*
 * Sends a handleShowFishbone action with a show value of 0 to the web page through the captured
 * MainChatViewModel. The block's arguments are ignored, and any throwable raised while building or
 * sending is rethrown unchanged.
 */
package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import app.fragment.action.CallJsAction;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ShowFishboneLambda extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final MainChatViewModel controller;

  public ShowFishboneLambda(MainChatViewModel controller, Continuation completion)
  {
    super(2, completion);
    this.controller = controller;
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    return new ShowFishboneLambda(controller, completion);
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    return ((ShowFishboneLambda)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    // The try covers the checked JSONException that put declares, which this override's signature
    // does not allow.
    try {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      JSONObject payload = new JSONObject();
      // 0 is the only show value this block ever sends.
      payload.put("show", 0);
      Unit u = Unit.INSTANCE;
      CallJsAction action = new CallJsAction("handleShowFishbone", payload);
      // The action reaches the page only if building the payload succeeded.
      controller.sendEvent(action);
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
