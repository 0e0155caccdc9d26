/*
 * Coroutine body that delivers a JSON array of messages to a JavaScript callback, wrapped in an
 * object under the key messages. create and invoke copy the captured callback and array into a new
 * instance and run its body at once with Unit.
 */
package app.callbacks;

import com.baidu.homework.common.ui.widget.JsCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SendMessagesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsCallback $jsCallback;
    public final JSONArray $messages;


    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SendMessagesSuspend(this.$jsCallback, this.$messages, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SendMessagesSuspend) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public SendMessagesSuspend(JsCallback jsCallback, JSONArray jSONArray, Continuation continuation) {
        super(2, continuation);
        this.$jsCallback = jsCallback;
        this.$messages = jSONArray;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        // Any throwable from the body, including the checked JSONException that put declares, is
        // rethrown unchanged rather than wrapped.
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            JSONObject jSONObject = new JSONObject();
            // The captured array is stored as is, so the callback receives {"messages": [...]}
            // holding those same elements; under org.json, putting a null value removes the key,
            // and the callback then gets {}.
            jSONObject.put("messages", this.$messages);
            this.$jsCallback.call(jSONObject);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
