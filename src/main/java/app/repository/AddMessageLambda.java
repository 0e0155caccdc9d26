/*
 * Inserts one Message through the repository's messageDao from inside a coroutine and logs a
 * failed insert instead of letting it escape. invoke calls create, which builds a fresh instance
 * carrying the same repository and message and stores the scope in p$, then runs invokeSuspend
 * once with Unit. invokeSuspend has no suspension point: it calls insertMessage directly, turns
 * the outcome into either Unit or a failure value, logs the failure's message under the
 * "DbRepository" tag, and returns Unit whether the insert worked or not.
 */
package app.repository;

import app.tasks.Logger2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.gardera.quizai.data.database.Message;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.ResultKt;

// Add a single message to db
public final class AddMessageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object p$;
    public final Message $message;
    public final DbRepository this$0;

    public AddMessageLambda(DbRepository dbRepository, Message message, Continuation completion) {
        super(2, completion);
        this.this$0 = dbRepository;
        this.$message = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        AddMessageLambda lambda = new AddMessageLambda(this.this$0, this.$message, completion);
        lambda.p$ = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddMessageLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope;
        Object outcome;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if the coroutine was resumed with a failed result; the Unit passed in by
        // invoke passes through.
        ResultKt.throwOnFailure(result);
        coroutineScope = (CoroutineScope) this.p$;
        DbRepository dbRepository = this.this$0;
        final Message message = this.$message;
        try {
            Result.Companion companion = Result.Companion;
            dbRepository.messageDao.insertMessage(message);
            outcome = Unit.INSTANCE;
        } catch (Throwable t) {
            // Every Throwable, Errors included, is turned into a failure value here, so nothing
            // thrown by insertMessage leaves this method.
            Result.Companion companion = Result.Companion;
            outcome = ResultKt.createFailure(t);
        }
        // A non-null error appears only on the failure path; Unit yields null, and nothing is
        // logged.
        Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (error != null) {
            Logger2.error("addMessage.error, ", error.getMessage(), "DbRepository");
        }
        return Unit.INSTANCE;
    }
}
