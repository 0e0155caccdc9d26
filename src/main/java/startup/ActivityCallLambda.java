/*
 * A two-parameter Kotlin SuspendLambda whose body calls showMainUI on the captured MainActivity
 * and finishes without ever suspending.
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

public final class ActivityCallLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ActivityCallLambda(MainActivity activity, Continuation next) {
        super(2, next);
        this.activity = activity;
    }

    @Override
    public Continuation create(Object s, Continuation t) {
        // create copies the captured activity into a fresh instance bound to the new continuation,
        // so each invoke runs on its own state.
        return new ActivityCallLambda(activity, t);
    }

    @Override
    public final Object invoke(Object u, Object v) {
        return ((ActivityCallLambda) create((CoroutineScope) u, (Continuation) v)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown here, before any UI work starts.
        ResultKt.throwOnFailure(result);
        MainActivity instance = MainActivity.instance;
        activity.showMainUI();
        return Unit.INSTANCE;
    }
}
