/*
 * Coroutine body that answers a JavaScript callback with an empty JSON object. create wraps the
 * captured callback in a fresh instance bound to the given continuation. invoke runs that
 * instance's invokeSuspend at once with Unit, so the body never suspends and always returns Unit.
 */
package app.callbacks;

import com.baidu.homework.common.ui.widget.JsCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class SendEmptyResultSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsCallback $jsCallback;

    public SendEmptyResultSuspend(JsCallback jsCallback, Continuation continuation) {
        super(2, continuation);
        this.$jsCallback = jsCallback;
    }


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SendEmptyResultSuspend) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SendEmptyResultSuspend(this.$jsCallback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A new JSONObject is built on each run, so the callback receives {} every time and no
        // object is shared between calls.
        this.$jsCallback.call(new JSONObject());
        return Unit.INSTANCE;
    }
}
