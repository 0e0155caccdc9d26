/*
 * Kotlin suspend lambda of two arguments that, when run, calls RouterFacade.resetAntispam once and
 * completes with Unit without ever suspending. invoke makes a fresh instance through create, bound
 * to the given continuation, and runs invokeSuspend on that instance.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.router.RouterFacade;

public final class ResetAntispamCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ResetAntispamCoroutine() {
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ResetAntispamCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetAntispamCoroutine) create(obj, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception carried by a failed resume result, so resetAntispam is not
        // reached after a failure.
        ResultKt.throwOnFailure(obj);
        RouterFacade.resetAntispam();
        return Unit.INSTANCE;
    }

    public ResetAntispamCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
