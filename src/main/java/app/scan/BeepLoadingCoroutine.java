/*
 * Kotlin suspend lambda that loads a beep sound from an asset file descriptor into the shared
 * MediaPlayer held by ScanCodeDataManager. It sets the data source, closes the descriptor, sets
 * both channels to 10 percent volume, calls prepare, then marks the player prepared. On an
 * IOException it closes the descriptor, releases the player and sets the shared reference to null.
 * The body never suspends and returns Unit.
 */
package app.scan;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.gardera.quizai.ui.scan.ScanCodeDataManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.io.IOException;

public final class BeepLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AssetFileDescriptor descriptor;

    public BeepLoadingCoroutine(AssetFileDescriptor descriptor, Continuation continuation) {
        super(2, continuation);
        this.descriptor = descriptor;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Makes a fresh instance bound to the same descriptor; the value argument is not used.
        return new BeepLoadingCoroutine(this.descriptor, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance for this scope and continuation and runs its body at once.
        return ((BeepLoadingCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object uiClickDebounceTime = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure($result);

        try {
            // Each step re-reads the shared field and checks it for null, so a player cleared
            // elsewhere is skipped rather than dereferenced.
            MediaPlayer player = ScanCodeDataManager.mediaPlayer;
            if (player != null) {
                player.setDataSource(this.descriptor.getFileDescriptor(), this.descriptor.getStartOffset(), this.descriptor.getLength());
            }

            this.descriptor.close();
            player = ScanCodeDataManager.mediaPlayer;
            if (player != null) {
                player.setVolume(0.1F, 0.1F);
            }

            player = ScanCodeDataManager.mediaPlayer;
            if (player != null) {
                player.prepare();
            }

            ScanCodeDataManager.mediaPlayerPrepared = true;
        } catch (IOException e) {
            try {
                // The descriptor may already be closed if prepare threw; any error from this
                // second close is ignored.
                this.descriptor.close();
            } catch (IOException ignored) {
            }
            MediaPlayer failed = ScanCodeDataManager.mediaPlayer;
            if (failed != null) {
                failed.release();
            }
            ScanCodeDataManager.mediaPlayer = null;
        }

        return Unit.INSTANCE;
    }
}
