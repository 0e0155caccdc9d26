/*
 * Continuation that carries the state of fetchSubscribeHome across suspensions.
 */
package com.gardera.quizai.utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SubscribeUrlBuilder owner;

    public RetryContinuation(SubscribeUrlBuilder subscribeUrlBuilder, Continuation continuation) {
        super(continuation);
        this.owner = subscribeUrlBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its low bits, then re-enters fetchSubscribeHome
        // with this same object holding the new result.
        label |= 0x80000000;
        return this.owner.fetchSubscribeHome(this);
    }
}
