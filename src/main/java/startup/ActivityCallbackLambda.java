/*
 * A two-parameter Kotlin SuspendLambda whose body calls showMainUI on the captured MainActivity
 * and then completes without ever suspending.
 */
package startup;

import com.gardera.quizai.ui.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActivityCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ActivityCallbackLambda(MainActivity activity, Continuation next) {
        super(2, next);
        this.activity = activity;
    }

    @Override
    public Continuation create(Object s, Continuation t) {
        // Each create yields a new instance holding the same activity and the given continuation,
        // which invoke then runs at once with Unit.
        return new ActivityCallbackLambda(activity, t);
    }

    @Override
    public final Object invoke(Object u, Object v) {
        return ((ActivityCallbackLambda) create((CoroutineScope) u, (Continuation) v)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // When the incoming result holds a failure it is thrown here, so showMainUI is skipped.
        ResultKt.throwOnFailure(result);
        MainActivity instance = MainActivity.instance;
        activity.showMainUI() ;
        return Unit.INSTANCE;
    }
}
