/*
 * Logs that a named action has finished, then reports the outcome through two callbacks, as a
 * two-argument suspend block. The payload decides the outcome. A non-null payload goes to the
 * JsCallback and the Function1 receives true; a null payload skips the JsCallback and the
 * Function1 receives false. Each run works on the fresh copy that create returns, and the copy
 * shares the same captured fields.
 */
package app.chat;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.tencent.mars.xlog.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ActionFinishedLambda extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final BaseChatViewModel viewModel;
  public final String actionName;
  public final JSONObject payload;
  public final JsCallback callback;
  public final Function1 callback2;

  /**
   * Arity 2 matches Function2, and completion is the continuation that is resumed when the block
   * returns.
   */
  public ActionFinishedLambda(JsCallback callback, BaseChatViewModel viewModel, String actionName, Continuation completion, Function1 callback2, JSONObject payload)
  {
    super(2, completion);
    this.viewModel = viewModel;
    this.actionName = actionName;
    this.payload = payload;
    this.callback = callback;
    this.callback2 = callback2;
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    return new ActionFinishedLambda(callback, viewModel, actionName, completion, callback2, payload);
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    // The first argument is ignored, and invokeSuspend never suspends, so the caller always gets
    // Unit back.
    return ((ActionFinishedLambda)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // If the coroutine was resumed with a failure, this rethrows it before any log line or
    // callback runs.
    ResultKt.throwOnFailure(obj);
    Log.e(viewModel.getLogTag(), "action finished: " + actionName);
    JSONObject payload = this.payload;
    boolean hasPayload;
    if (payload != null)
      hasPayload = true;
    else
      hasPayload = false;

    if (hasPayload)
    {
      callback.call(payload);
    }
    // Example: a payload of {} gives callback.call({}) and then callback2(true), while a null
    // payload gives only callback2(false).
    Boolean finished = hasPayload;
    callback2.invoke(finished);
    return Unit.INSTANCE;
  }
}
