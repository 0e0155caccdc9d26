/*
 * Finishes a suspended step by rethrowing a failed Kotlin Result and returning a successful value
 * unchanged. The continuation carries the coroutine context passed to its constructor.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ContextualResultContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return obj;
    }

    public ContextualResultContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
