/*
 * Continuation for DbRepository.fixDirtyData that also carries a DbRepository in L$0 and a String
 * in L$1; invokeSuspend saves the result, sets label's sign bit, and re-enters fixDirtyData with
 * itself.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DbResumeA extends ContinuationImpl {
    public DbRepository L$0;
    public String L$1;
    public int label;
    public Object result;
    public final DbRepository this$0;

    public DbResumeA(DbRepository dbRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = dbRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fixDirtyData(this);
    }
}
