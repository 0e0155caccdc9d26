package app.callbacks;

import app.config.AppPreferences;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that clears the file or directory returned by FileUtils.getFileByPath.
 */
public final class ClearCacheSuspend extends SuspendLambda implements Function2<Object, Object, Object> {


    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Arity 2 is passed explicitly here to match the Function2 contract.
        return new ClearCacheSuspend(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheSuspend) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ClearCacheSuspend(int i, Continuation continuation) {
        super(i, continuation);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppPreferences.INSTANCE.getClass();
        File file = FileUtils.getFileByPath(AppPreferences.INSTANCE.getEmptyString());
        // A null result means there is nothing to clear, so the step completes without error.
        if (file != null) {
            // Directories go to FileUtils.delete. A plain file is deleted only if it still exists, and the
            // result of delete is ignored.
            if (file.isDirectory()) {
                FileUtils.delete(file);
            } else if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
        return Unit.INSTANCE;
    }
}
