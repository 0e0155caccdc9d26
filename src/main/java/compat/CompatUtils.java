/*
 * Static one-line wrappers around Android APIs: notification channels, bitmap decode options,
 * foreground service start, receiver registration and audio focus. Each forwards to a single
 * platform method or field assignment, so callers reach these APIs in one place without adding
 * logic of their own.
 */
package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import android.content.BroadcastReceiver;

public abstract class CompatUtils {

    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    /**
     * The channel's importance is always IMPORTANCE_DEFAULT; callers can only choose the id and
     * the visible name.
     */
    public static NotificationChannel createChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Clears the decoder's reported output config on the given options object in place; nothing is
     * returned.
     */
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Registers with RECEIVER_NOT_EXPORTED, so other apps cannot deliver broadcasts to this
        // receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Setting this to null leaves the colour space choice to the decoder; setPreferredColorSpace
     * below sets an explicit one instead.
     */
    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static AudioFocusRequest.Builder withDelayedFocusGain(AudioFocusRequest.Builder builder) {
        // Despite the method name, this sets acceptsDelayedFocusGain to false, so a focus request
        // built from it will not be granted later once focus frees up.
        return builder.setAcceptsDelayedFocusGain(false);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        // The builder requests AUDIOFOCUS_GAIN_TRANSIENT, meaning focus is wanted only for a short
        // time.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * The request passed here should be the same object used to request focus, since focus is
     * abandoned by request.
     */
    public static void abandonFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }
}
