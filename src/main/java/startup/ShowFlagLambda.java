/*
 * A two-parameter suspend lambda that sets MainViewModel's loading LiveData to TRUE and completes
 * without suspending.
 */
package startup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public ShowFlagLambda(int dataSize, Continuation x) {
        super(dataSize, x);
    }

    @Override
    public Continuation create(Object obj, Continuation x) {
        // Each create builds a fresh instance with arity 2 bound to the given continuation, and
        // invoke then runs its body with Unit.
        return new ShowFlagLambda(2, x);
    }

    @Override
    public final Object invoke(Object s, Object b) {
        return ((ShowFlagLambda) create((CoroutineScope) s, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Passes TRUE to loadingLiveData after rethrowing any failed resumption.
     */
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons flag = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MainViewModel.Companion.getClass();
        // LiveData.setValue must run on the main thread, so this lambda has to be launched on a
        // main-thread dispatcher.
        MainViewModel.getLoadingLiveData().setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
