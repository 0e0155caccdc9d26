/*
 * Continuation for the suspending MainActivity.initAppConfig call, holding the saved activity, a
 * timestamp, an int state and the last result across suspensions.
 */
package startup;

import com.gardera.quizai.ui.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {
    public long timestamp;
    public MainActivity savedActivity;
    public int state;
    public final MainActivity activity;
    public Object result;

    public ActivityContinuation(MainActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // state gets its top bit set before initAppConfig is re-entered with this continuation and
        // the stored result.
        state |= Integer.MIN_VALUE;
        return MainActivity.initAppConfig(activity, this);
    }
}
