/*
 * Inserts a list of messages through messageDao.insertMessages in a coroutine, logging a failure
 * rather than propagating it. invoke calls create, which copies the repository and list into a new
 * instance and stores the scope in p$, then invokeSuspend runs once with Unit. No suspension
 * happens: the insert is called directly, its outcome becomes Unit or a failure value, and a
 * failure's message is logged before Unit is returned.
 */
package app.repository;

import app.tasks.Logger2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.ResultKt;

// Add messages to db
public final class AddMessagesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object p$;
    public final List $messages;
    public final DbRepository this$0;

    public AddMessagesLambda(DbRepository dbRepository, List list, Continuation completion) {
        super(2, completion);
        this.this$0 = dbRepository;
        this.$messages = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        AddMessagesLambda lambda = new AddMessagesLambda(this.this$0, this.$messages, completion);
        lambda.p$ = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddMessagesLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope;
        Object outcome;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        coroutineScope = (CoroutineScope) this.p$;
        DbRepository dbRepository = this.this$0;
        // The list goes to insertMessages unchanged; an empty or duplicate-laden list is handled
        // by the DAO, not checked here.
        final List list = this.$messages;
        try {
            Result.Companion companion = Result.Companion;
            dbRepository.messageDao.insertMessages(list);
            outcome = Unit.INSTANCE;
        } catch (Throwable t) {
            // Catching Throwable means no exception from the batch insert ever reaches the caller;
            // only the log records it.
            Result.Companion companion = Result.Companion;
            outcome = ResultKt.createFailure(t);
        }
        Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (error != null) {
            Logger2.error("addMessages.error, ", error.getMessage(), "DbRepository");
        }
        return Unit.INSTANCE;
    }
}
