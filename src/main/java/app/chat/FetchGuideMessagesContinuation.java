/*
 * Carries a suspended MainChatViewModel.fetchGuideMessages call between resumptions. Its public
 * fields give that method room for the response, text, collections, iterator and counters, and
 * invokeSuspend hands this object back to it.
 */
package app.chat;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

import com.gardera.quizai.data.network.model.GetGuideMessageResponse;

public final class FetchGuideMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String guideText;
    public GetGuideMessageResponse response;
    public Collection guideMessages;
    public Object result;
    public final MainChatViewModel viewModel;
    public Iterator iterator;
    public MainChatViewModel previousViewModel;
    public int stateFlags;
    public int index;
    public Collection messages;

    public FetchGuideMessagesContinuation(MainChatViewModel mainChatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = mainChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of stateFlags is set before re-entry, and the re-entered call's return value
        // goes straight back to the resumer.
        this.stateFlags |= Integer.MIN_VALUE;
        return MainChatViewModel.fetchGuideMessages(this.viewModel, this);
    }
}
