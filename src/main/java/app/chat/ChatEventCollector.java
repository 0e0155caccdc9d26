/*
 * A two-argument suspending callback that takes a MessengerEvent and finishes at once with Unit.
 * It reads nothing from the event and keeps no state, so it fits anywhere a collector that ignores
 * events is needed.
 */
package app.chat;

import com.gardera.quizai.core.message.MessengerEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ChatEventCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public ChatEventCollector() {
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatEventCollector(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs its body right away; a first argument that is
        // not a MessengerEvent fails the cast.
        return ((ChatEventCollector) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in is a failure result; otherwise the body completes.
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public ChatEventCollector(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
