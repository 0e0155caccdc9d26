/*
 * Coroutine body that turns a logout outcome into a status report on the captured LogoutAction. A
 * true flag sends ResultCode.SUCCESS (code 0), and a false flag sends LOGOUT_FAILED (code 6).
 * create copies the action and flag into a new instance bound to the given continuation. invoke
 * runs that copy's invokeSuspend straight away with Unit, so the body never suspends and always
 * returns Unit.
 */
package app.callbacks;

import com.gardera.quizai.core.hybrid.BaseBusinessAction;
import com.gardera.quizai.core.hybrid.LogoutAction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LogoutResultSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogoutAction this$0;
    public final boolean $isSucceed;


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LogoutResultSuspend) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public LogoutResultSuspend(LogoutAction logoutAction, boolean z, Continuation continuation) {
        super(2, continuation);
        this.this$0 = logoutAction;
        this.$isSucceed = z;
    }


    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LogoutResultSuspend(this.this$0, this.$isSucceed, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the resume value is a failed Result; with the Unit passed by invoke it
        // does nothing.
        ResultKt.throwOnFailure(obj);
        ResultCode resultCode = this.$isSucceed ? ResultCode.SUCCESS : ResultCode.LOGOUT_FAILED;
        // Only the ResultCode depends on isSucceed; the data is null for both outcomes.
        this.this$0.sendStatus(resultCode, null);
        return Unit.INSTANCE;
    }
}
