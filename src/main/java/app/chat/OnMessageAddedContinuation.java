/*
 * Continuation for MainChatViewModel.onMessageAdded; it keeps the Added event, the latest result
 * and the flags across suspension.
 */
package app.chat;

import com.gardera.quizai.core.message.MessageListChangedEvent;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

public final class OnMessageAddedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MessageListChangedEvent.Added added;
    public Object result;
    public final MainChatViewModel viewModel;
    public int stateFlags;

    public OnMessageAddedContinuation(MainChatViewModel mainChatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = mainChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        // Unlike the static re-entries elsewhere, this calls the instance method on the stored
        // view model, with a null first argument and this continuation.
        return this.viewModel.onMessageAdded(null, this);
    }
}
