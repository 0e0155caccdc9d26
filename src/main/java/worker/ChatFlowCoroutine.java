package worker;

import app.crypto.CipherPool;

/**
 * A task posted to DelAccountWorker.executor; kind 1 refills the cipher pool held in target.
 */
public final class ChatFlowCoroutine implements Runnable {
    private final Object target;
    private final int kind;

    public ChatFlowCoroutine(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((CipherPool) target).refreshCiphers();
        }
    }
}
