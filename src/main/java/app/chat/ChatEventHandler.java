package app.chat;

import com.gardera.quizai.core.message.MessengerEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ChatEventHandler extends dn.j_2 implements Function2 {

    public ChatEventHandler() {
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Drops the event argument, so every invocation runs on a new instance that holds no
        // state.
        return new ChatEventHandler(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatEventHandler) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Completes without suspending and returns Unit whatever the event.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        cn.a_2 coroutineSingletons = cn.a_2.COROUTINE_SUSPENDED;
        xm.q_2.b(obj);
        return Unit.INSTANCE;
    }

    public ChatEventHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
