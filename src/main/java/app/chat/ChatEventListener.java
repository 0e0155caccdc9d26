/*
 * A two-argument suspend function over MessengerEvent whose body only checks for a failure result
 * and then returns Unit. No fields are kept, so every instance behaves the same and can be created
 * freely through create.
 */
package app.chat;

import com.gardera.quizai.core.message.MessengerEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ChatEventListener extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public ChatEventListener() {
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatEventListener(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The event is cast but not passed on; create takes only the continuation forward.
        return ((ChatEventListener) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if the resumption value is a failure; otherwise this returns Unit with no
        // side effects.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public ChatEventListener(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
