/*
 * A two-parameter suspend lambda whose body rethrows any failed resumption result and then calls
 * SecureConfig.initDpSdk.
 */
package startup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.config3.SecureConfig;

public final class StartupTaskLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public StartupTaskLambda(int size, Continuation data) {
        super( size, data );
    }

    @Override
    public Continuation create(Object obj, Continuation x) {
        // invoke runs a fresh instance made here for the given continuation, so no state carries
        // over between runs.
        return new StartupTaskLambda(2, x);
    }

    @Override
    public final Object invoke(Object s, Object b) {
        return ((StartupTaskLambda) create((CoroutineScope) s, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // When the result is a failure it is thrown here, and initDpSdk is not reached.
        ResultKt.throwOnFailure(result);
        SecureConfig.initDpSdk();
        return Unit.INSTANCE;
    }
}
