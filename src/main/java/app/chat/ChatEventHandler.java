/*
 * A suspending handler for MessengerEvent values that returns Unit without acting on the event.
 * create makes a new instance bound to the given continuation, and invoke runs that instance's
 * body immediately.
 */
package app.chat;

import com.gardera.quizai.core.message.MessengerEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ChatEventHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public ChatEventHandler() {
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatEventHandler(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast means a non-MessengerEvent argument fails here, before the body runs.
        return ((ChatEventHandler) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown; any other value is ignored and Unit is returned.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public ChatEventHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
