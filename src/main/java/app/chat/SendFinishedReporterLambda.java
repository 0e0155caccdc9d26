/*
 * When a send finishes, logs a page-show statistic keyed by the message category, then reports
 * Success to an optional callback. Category 202 maps to the math page type and 203 to general; any
 * other category gives an empty type and no statistic. The scene source is filled in only when the
 * current scene passes the allowed-scene check. The onSent callback runs for every event, finished
 * or not, and always with Success.
 */
package app.chat;

import com.gardera.quizai.core.message.CallSendMessageRsp;
import com.gardera.quizai.core.message.MessengerEvent;
import com.tencent.mars.xlog.Log;
import com.dradenor.nlog.statistics.Statistics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.gardera.quizai.utils.ImageUtilsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;
import kotlin.ResultKt;

public final class SendFinishedReporterLambda extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  /**
   * Filled by create from the first argument, and read once as a MessengerEvent.
   */
  public Object event;
  public final Function2 onSent;

  public SendFinishedReporterLambda(Function2 onSent, Continuation completion)
  {
    super(2, completion);
    this.onSent = onSent;
  }

  @Override
  public final Continuation create(Object e, Continuation completion)
  {
    SendFinishedReporterLambda localSendFinishedReporterLambda = new SendFinishedReporterLambda(onSent, completion);
    localSendFinishedReporterLambda.event = e;
    return localSendFinishedReporterLambda;
  }

  @Override
  public final Object invoke(Object e, Object completion)
  {
    return ((SendFinishedReporterLambda)create(e, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj)
  {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    MessengerEvent e = (MessengerEvent)event;
    if ((e instanceof MessengerEvent.OnSendFinished))
    {
      int category = ((MessengerEvent.OnSendFinished)e).getSendMessage().getCategory();
      String pageType;
      // Example: category 202 gives "math", 203 gives "general", and 5 gives "".
      if (category != 202)
      {
        if (category != 203)
          pageType = "";
        else
          pageType = "general";
      }
      else
        pageType = "math";

      if (!StringsKt.isBlank(pageType)) {
        // From here on, the category variable holds a 0 or 1 flag for whether the scene is
        // allowed.
        if (!ImageUtilsKt.isAllowedScene("GUB_089"))
          category = 0;
        else
          category = 1;

        Log.i("BaseChatViewModel", "reportPageShowEvent# photopagetype:" + pageType + ", scanPage2Source:" + ImageUtilsKt.getCurrentScene());
        // When the flag is 0, scanPage2source is sent as an empty string and not as the current
        // scene.
        Statistics.INSTANCE.onNlogStatEvent("GUB_089", new String[] { "photopagetype", pageType, "scanPage2source", category != 0 ? ImageUtilsKt.getCurrentScene() : "" });
      }
    }
    Function2 fun = onSent;
    // A null onSent skips the report without failing.
    if (fun != null)
    {
      // The event is passed on even when it is not an OnSendFinished.
      fun.invoke(CallSendMessageRsp.Success, e);
    }
    return Unit.INSTANCE;
  }
}
