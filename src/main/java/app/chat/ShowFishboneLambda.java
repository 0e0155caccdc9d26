package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import app.fragment.action.CallJsAction;
import app.coroutine.a_2;
import dn.j_2;
import xm.q_2;

/**
 * Suspend lambda that calls the page handler handleShowFishbone with show set to 0, sent through
 * the controller's event channel.
 */
public final class ShowFishboneLambda extends j_2
  implements Function2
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
    try {
      a_2 suspended = a_2.COROUTINE_SUSPENDED;
      q_2.b(obj);
      // JSONObject.put declares a checked JSONException; the catch below rethrows it unchanged so
      // invokeSuspend need not declare it.
      JSONObject payload = new JSONObject();
      payload.put("show", 0);
      Unit u = Unit.INSTANCE;
      CallJsAction action = new CallJsAction("handleShowFishbone", payload);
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
