/*
 * Continuation for BaseChatViewModel.updatePraise. Besides the result and flags, it keeps a text,
 * a state value and a second view model reference for use across suspension.
 */
package app.chat;

import kotlin.coroutines.Continuation;

public final class UpdatePraiseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BaseChatViewModel previousViewModel;
    public Object result;
    public String text;
    public int state;
    public final BaseChatViewModel viewModel;
    public int stateFlags;

    public UpdatePraiseContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the top bit, then re-enters the static method with null and this continuation,
        // returning its result.
        this.stateFlags |= Integer.MIN_VALUE;
        return BaseChatViewModel.updatePraise(this.viewModel, null, this);
    }
}
