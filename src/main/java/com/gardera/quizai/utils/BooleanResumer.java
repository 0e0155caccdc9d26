/*
 * Resumes a stored coroutine continuation with a boolean.
 */
package com.gardera.quizai.utils;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public final class BooleanResumer {
    public final Continuation continuation;

    public BooleanResumer(Continuation continuation) {
        this.continuation = continuation;
    }

    public final void resume(boolean z) {
        Boolean value = z;
        Result.Companion companion = Result.Companion;
        // The boxed boolean is passed as a successful result, so the waiting coroutine receives
        // true or false.
        this.continuation.resumeWith(value);
    }
}
