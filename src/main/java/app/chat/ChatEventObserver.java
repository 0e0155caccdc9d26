/*
 * An event observer in suspend-lambda form that receives a MessengerEvent and returns Unit without
 * reading it. invoke routes through create and then invokeSuspend, so each event gets its own
 * short-lived instance.
 */
package app.chat;

import com.gardera.quizai.core.message.MessengerEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ChatEventObserver extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public ChatEventObserver() {
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatEventObserver(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Passing anything other than a MessengerEvent as the first argument throws
        // ClassCastException.
        return ((ChatEventObserver) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The only work done: a failure result passed in is rethrown.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public ChatEventObserver(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
