/*
 * Calls businessService.sseLiveKeep() and returns the result of execute() from a coroutine. invoke
 * uses create to build a fresh instance that keeps only the repository, then runs invokeSuspend
 * once with Unit; there is no suspension point, so the request runs to completion inside that
 * single call.
 */
package app.repository;

import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

// Sends the SSE keep-alive request
public final class SseKeepAliveLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkRepository this$0;

    public SseKeepAliveLambda(NetworkRepository networkRepository, Continuation completion) {
        super(2, completion);
        this.this$0 = networkRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is dropped, since this lambda holds no state besides the repository.
        return new SseKeepAliveLambda(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SseKeepAliveLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            return this.this$0.businessService.sseLiveKeep().execute();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
