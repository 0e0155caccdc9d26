/*
 * Continuation for BaseChatViewModel.updateCardIndex, holding the latest result and the flags
 * across suspension.
 */
package app.chat;

import kotlin.coroutines.Continuation;

public final class UpdateCardIndexContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final BaseChatViewModel viewModel;
    public int stateFlags;

    public UpdateCardIndexContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top flag bit is set before re-entry with a null argument and this continuation.
        this.stateFlags |= Integer.MIN_VALUE;
        return BaseChatViewModel.updateCardIndex(this.viewModel, null, this);
    }
}
