/*
 * A SuspendAction whose run returns Unit at once, without suspending or doing any work.
 */
package startup;

import base.SuspendAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpSuspendAction extends SuspendAction {
    @Override
    public Object run(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
