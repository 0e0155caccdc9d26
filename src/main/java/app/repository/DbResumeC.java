/*
 * Continuation for DbRepository.removeMessage: on resumption invokeSuspend saves the delivered
 * result, ORs Integer.MIN_VALUE into label, and re-enters removeMessage with a null Message and
 * this continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.gardera.quizai.data.database.Message;

public final class DbResumeC extends ContinuationImpl {
    public int label;
    public Object result;
    public final DbRepository this$0;

    public DbResumeC(DbRepository dbRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = dbRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.removeMessage((Message) null, this);
    }
}
