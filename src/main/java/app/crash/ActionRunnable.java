/*
 * Wraps one CrashHandler call in a Runnable so it can be handed to an executor or thread, with the
 * kind fixed at construction choosing which handler method run invokes.
 */
package app.crash;

public final class ActionRunnable implements Runnable {

    public final int kind; // 0 = flushCrashes, otherwise retryCrashes
    public final CrashHandler target;

    public ActionRunnable(CrashHandler crash, int kind) {
        this.kind = kind;
        this.target = crash;
    }

    @Override
    public final void run() {
        int action = kind;
        CrashHandler crash = this.target;
        switch (action) {
            case 0:
                crash.flushCrashes();
                return;
            default:
                crash.retryCrashes();
                return;
        }
    }
}
