/*
 * Each invoke builds a fresh instance with create and runs its body once. The body never suspends,
 * so the call returns Unit directly.
 */
package com.gardera.quizai.utils;

import com.gardera.quizai.core.message.MessengerEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Suspend lambda that ignores the event and completes immediately.
public final class MessengerEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public MessengerEventLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MessengerEventLambda(2, completion);
    }

    @Override
    public final Object invoke(Object event, Object completion) {
        // The event must be a MessengerEvent or the cast throws ClassCastException; after that the
        // event is dropped.
        return ((MessengerEventLambda) create((MessengerEvent) event, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before Unit is returned.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
