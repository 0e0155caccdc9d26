/*
 * A two-parameter suspend lambda that logs an info line under the InitFragment tag, then calls
 * InitNavigator.navigateAfterInit, and completes without suspending.
 */
package startup;

import com.tencent.mars.xlog.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import navigation2.InitNavigator;

public final class EnterHomeLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public EnterHomeLambda(int size, Continuation data) {
        super(size, data);
    }

    @Override
    public Continuation create(Object obj, Continuation x) {
        // Arity 2 is fixed here whatever value the current instance was built with.
        return new EnterHomeLambda(2, x);
    }

    @Override
    public final Object invoke(Object s, Object b) {
        return ((EnterHomeLambda) create((CoroutineScope) s, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the log line and the navigation run.
        ResultKt.throwOnFailure(result);
        Log.i("InitFragment", "enterHomeOrSubscribe");
        InitNavigator.navigateAfterInit();
        return Unit.INSTANCE;
    }
}
