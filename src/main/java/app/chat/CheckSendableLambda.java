/*
 * Reacts to messenger events during sending. For a check-sendable result it may clear the input
 * text and logs an INPUT_SEND statistic. For a finished send it stamps where the asked content
 * came from. Mode 1 marks the external path: it keeps the text field from being cleared and sets
 * the source to 4 instead of 1. The event reaches invokeSuspend through create, which copies it
 * into the event field.
 */
package app.chat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gardera.quizai.core.message.CallSendMessageRsp;
import com.gardera.quizai.core.message.MessengerEvent;

import java.util.ArrayList;

import app.analytics.DeliverEvents;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CheckSendableLambda extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  /**
   * Set only by create, and read once in invokeSuspend as a MessengerEvent.
   */
  public Object event;
  public final int mode;
  public final MainChatViewModel controller;

  public CheckSendableLambda(int mode, MainChatViewModel controller, Continuation completion)
  {
    super(2, completion);
    this.mode = mode;
    this.controller = controller;
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    CheckSendableLambda localCheckSendableLambda = new CheckSendableLambda(mode, controller, completion);
    localCheckSendableLambda.event = e;
    return localCheckSendableLambda;
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    return ((CheckSendableLambda)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    MessengerEvent e = (MessengerEvent)event;
    int mode = this.mode;
    int clickable = 0;
    boolean external = true;
    // Only mode 1 counts as external; any other value, 0 included, takes the in-app path.
    if (mode != 1) {
      external = false;
    }
    if (e instanceof MessengerEvent.CheckSendableResEvent)
    {
      // The list has one element, so only a Success result can clear the text.
      ArrayList sendable = kotlin.collections.CollectionsKt.arrayListOf(new CallSendMessageRsp[] { CallSendMessageRsp.Success });
      MessengerEvent.CheckSendableResEvent resEvent = (MessengerEvent.CheckSendableResEvent)e;
      // The text is cleared only when the result is Success and the path is not external.
      if (sendable.contains(resEvent.getCheckRes()) && !external) {
        controller.getTextField().set("");
      }
      CallSendMessageRsp checkRes = resEvent.getCheckRes();
      // Reported value: 0 sendable, 2 offline, 4 transferring, -1 otherwise
      switch (CallSendMessageRspSwitchMap.switchMap[checkRes.ordinal()])
      {
        case 1:
          break;
        case 2:
          clickable = 2;
          break;
        case 3:
          clickable = 4;
          break;
        // Slot value 0 lands here, which covers every constant except the three that are mapped.
        default:
          clickable = -1;
          break;
      }
      FirebaseAnalytics analytics = DeliverEvents.firebaseAnalytics;
      DeliverEvents.logNlogStatEvent("INPUT_SEND", "clickable", String.valueOf(clickable));
    }
    // A finished send gets source 4 on the external path and 1 otherwise; for example, mode 1
    // gives 4.
    if (e instanceof MessengerEvent.OnSendFinished)
    {
      ((MessengerEvent.OnSendFinished)e).getSendMessage().setAskContentFrom(external ? 4 : 1);
    }
    return Unit.INSTANCE;
  }
}
