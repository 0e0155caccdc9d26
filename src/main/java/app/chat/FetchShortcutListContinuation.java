/*
 * Continuation for MainChatViewModel.fetchShortcutList; it holds the resumption result, a second
 * view model reference and the flags across suspension.
 */
package app.chat;

import kotlin.coroutines.Continuation;

public final class FetchShortcutListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final MainChatViewModel viewModel;
    public MainChatViewModel previousViewModel;
    public int stateFlags;

    public FetchShortcutListContinuation(MainChatViewModel mainChatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = mainChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the flags' top bit, then re-enters the static method with this continuation and
        // returns its result unchanged.
        this.stateFlags |= Integer.MIN_VALUE;
        return MainChatViewModel.fetchShortcutList(this.viewModel, this);
    }
}
