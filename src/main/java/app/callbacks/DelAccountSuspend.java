/*
 * Coroutine body that reports the outcome of an account deletion through the captured DelAccount
 * action's sendCallback, using the code and message captured at construction. create copies the
 * action, code and message into a fresh instance bound to the given continuation. invoke builds
 * that copy and runs its invokeSuspend at once with Unit, so each invocation works on its own
 * instance and the body finishes without suspending.
 */
package app.callbacks;

import com.gardera.quizai.core.hybrid.BaseBusinessAction;
import com.gardera.quizai.core.hybrid.DelAccount;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DelAccountSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DelAccount this$0;
    public final int $code;
    public final String $message;


    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        DelAccount del_account = this.this$0;
        int i = this.$code;
        String str = this.$message;
        return new DelAccountSuspend(del_account, i, str, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DelAccountSuspend) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public DelAccountSuspend(DelAccount del_account, int i, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = del_account;
        this.$code = i;
        this.$message = str;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object scope = BaseBusinessAction.Companion.getScope();
        // The message goes first and the code third; the null and true arguments are the same for
        // every call.
        this.this$0.sendCallback(this.$message, null, this.$code, true);
        return Unit.INSTANCE;
    }
}
