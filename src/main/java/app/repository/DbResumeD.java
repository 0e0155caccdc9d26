/*
 * Continuation for DbRepository.updateMessageComplexly: invokeSuspend records the result, sets
 * label's sign bit, and calls updateMessageComplexly again with a null Message, null String, two
 * zeros, null MessageContent, null ChaseContent, two more zeros and itself, returning its value.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.gardera.quizai.data.database.ChaseContent;
import com.gardera.quizai.data.database.Message;
import com.gardera.quizai.data.database.MessageContent;

public final class DbResumeD extends ContinuationImpl {
    public int label;
    public Object result;
    public final DbRepository this$0;

    public DbResumeD(DbRepository dbRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = dbRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateMessageComplexly((Message) null, (String) null, 0, 0, (MessageContent) null, (ChaseContent) null, 0, 0, this);
    }
}
