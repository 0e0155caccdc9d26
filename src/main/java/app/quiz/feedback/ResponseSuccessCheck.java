/*
 * Kotlin suspend lambda with two parameters that, when run, reads the success value of a captured
 * Response and returns Unit. create builds a fresh instance around the same response, and invoke
 * creates one and runs it at once. invokeSuspend first rethrows a failed resume result, then reads
 * the value. The body never returns the suspension marker, so it always completes without
 * suspending.
 */
package app.quiz.feedback;

import com.gardera.quizai.data.network.model.Response;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResponseSuccessCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response response;

    public ResponseSuccessCheck(Response response, Continuation continuation) {
        super(2, continuation);
        this.response = response;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResponseSuccessCheck(response, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResponseSuccessCheck) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object it) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(it);
        Response response = this.response;
        // A null response is skipped, and the value returned by getSuccess is not kept.
        if (response != null) {
            response.getSuccess();
        }
        return Unit.INSTANCE;
    }
}
