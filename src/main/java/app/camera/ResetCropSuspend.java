/*
 * Coroutine body that tells the captured PhotoCropFragment to show its crop image. create copies
 * the fragment into a new instance bound to the given continuation. invoke runs that instance's
 * body immediately with Unit, so it completes without suspending and returns Unit.
 */
package app.camera;

import com.gardera.quizai.ui.camera.PhotoCropFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetCropSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoCropFragment fragment;


    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ResetCropSuspend(fragment, continuation);
    }


    public ResetCropSuspend(PhotoCropFragment photoCropFragment2, Continuation continuation) {
        super(2, continuation);
        fragment = photoCropFragment2;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object companion = PhotoCropFragment.Companion;
        PhotoCropFragment photoCropFragment = this.fragment;
        // Runs on whichever thread resumes this coroutine; the caller that launches it chooses the
        // dispatcher.
        photoCropFragment.showCropImage();
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetCropSuspend) create(obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
