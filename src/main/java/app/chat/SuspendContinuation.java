/*
 * Holds the resume state for a suspended call of BaseChatViewModel.sendPhotoMathMessage, and on
 * resumption re-enters that static method with its owner and itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final BaseChatViewModel owner;
    public SuspendContinuation(BaseChatViewModel viewModel, Continuation continuation) {
        super(continuation);
        owner = viewModel;
    }
    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Stores the outcome, sets the top bit of state while keeping the lower bits, then passes
        // this object back into the owner's method.
        this.state = this.state |  0x80000000;
        return BaseChatViewModel.sendPhotoMathMessage(owner, null, this);
    }
}
