/*
 * Continuation for the static DbRepository.queryByKey, holding a String, a DbRepository and a
 * String in L$0 to L$2; invokeSuspend stores the result, sets label's top bit, and calls
 * queryByKey with this$0, null and itself.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DbResumeB extends ContinuationImpl {
    public String L$0;
    public DbRepository L$1;
    public String L$2;
    public int label;
    public Object result;
    public final DbRepository this$0;

    public DbResumeB(DbRepository dbRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = dbRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return DbRepository.queryByKey(this.this$0, (String) null, this);
    }
}
