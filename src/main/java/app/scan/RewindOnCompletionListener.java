/*
 * Seeks a finished MediaPlayer back to the start so the same sound can play again.
 */
package app.scan;

import android.media.MediaPlayer;

public final class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
