/*
 * A coroutine body run in a CoroutineScope that seeds the view model's message list from a
 * captured list. create copies both captured values into a new instance, so each launch works on
 * the same list and view model.
 */
package app.chat;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class InsertMessageListLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList list;
    public final MainChatViewModel viewModel;

    public InsertMessageListLambda(ArrayList arrayList, MainChatViewModel mainChatViewModel, Continuation continuation) {
        super(2, continuation);
        this.list = arrayList;
        this.viewModel = mainChatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsertMessageListLambda(this.list, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertMessageListLambda) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ArrayList arrayList = this.list;
        // The list is added only when it has items and the target is still empty; it is never
        // appended to existing messages. For example, three items reach an empty list, but if one
        // message is already there, nothing is added.
        if (!arrayList.isEmpty() && this.viewModel.getMessageList().isEmpty()) {
            this.viewModel.getMessageList().addAll(arrayList);
        }
        return Unit.INSTANCE;
    }
}
