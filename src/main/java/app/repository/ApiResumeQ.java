/*
 * Continuation for NetworkRepository.oauthLogin: on resumption invokeSuspend saves the result, ORs
 * Integer.MIN_VALUE into label, and calls oauthLogin again with a null OauthLoginRequest and this
 * continuation, returning its value.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.gardera.quizai.data.network.model.OauthLoginRequest;

public final class ApiResumeQ extends ContinuationImpl {
    public int label;
    public Object result;
    public final NetworkRepository this$0;

    public ApiResumeQ(NetworkRepository networkRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = networkRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.oauthLogin((OauthLoginRequest) null, (Continuation) this);
    }
}
