/*
 * Coroutine body that writes the captured result string to the debug log under the
 * BaseCameraFragment tag. create copies the string into a new instance bound to the given
 * continuation. invoke runs that instance's body at once with Unit, so it completes without
 * suspending.
 */
package app.camera;

import com.tencent.mars.xlog.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LogResultSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String result;


    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LogResultSuspend(result, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LogResultSuspend) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public LogResultSuspend(String str, Continuation continuation) {
        super(2, continuation);
        this.result = str;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the resume value is a failed Result; with the Unit passed by invoke it
        // does nothing.
        ResultKt.throwOnFailure(obj);
        Log.d("BaseCameraFragment", "result ->" + this.result);
        return Unit.INSTANCE;
    }
}
