/*
 * A two-parameter suspend lambda whose body rethrows any failed result, logs an error-level line
 * under the MainActivity tag, and completes.
 */
package startup;

import com.gardera.quizai.ui.MainActivity;
import com.tencent.mars.xlog.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HandlePreloadLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public HandlePreloadLambda(Continuation x) {
        super(2, x);
    }

    public Continuation create(Object value, Continuation completion) {
        // Only the completion is kept; the value argument is ignored.
        return new HandlePreloadLambda(completion);
    }

    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance for the given completion and runs its body at once with Unit as
        // the result.
        return ((HandlePreloadLambda) create(
                (CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MainActivity activity = MainActivity.instance;
        Log.e("MainActivity", "handlePreload.start");
        return Unit.INSTANCE;
    }
}
