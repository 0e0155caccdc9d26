package app.coroutine;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Passes the result to kotlin.ResultKt.b, then returns it unchanged; built without a context of its own.
 */
public final class ResultContinuation extends RestrictedContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return obj;
    }

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }
}
