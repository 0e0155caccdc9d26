// Stand-in for the TopOn (AnyThink) ads SDK: the fill and the full-screen placeholder that its interstitial
// and rewarded video share. A loaded ad is kept for its placement (any instance of that placement sees it);
// showing it uses it up.
package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public final class ATFullScreenAd {
    /** Time a load takes, as a network request would. */
    static final long LOAD_MILLIS = 300;
    /** Length of a rewarded video: the reward comes once it has played this long. */
    public static final long VIDEO_MILLIS = 5_000;

    private static final Set<String> READY = new HashSet<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ATFullScreenAd() {
    }

    /** Fills the placement after the load time and reports null, or the error: no SDK init, no network. */
    public static void load(Context context, String placementId, Consumer<AdError> done) {
        MAIN.postDelayed(() -> {
            AdError error = null;
            if (!ATSDK.initialized) {
                error = new AdError("2002", "SDK not initialized");
            } else if (!online(context)) {
                error = new AdError("-9999", "network unavailable");
            } else {
                synchronized (READY) {
                    READY.add(placementId);
                }
            }
            done.accept(error);
        }, LOAD_MILLIS);
    }

    public static boolean isReady(String placementId) {
        synchronized (READY) {
            return READY.contains(placementId);
        }
    }

    /**
     * Shows the placement's ad over the activity as a plain full-screen placeholder, or returns false when
     * none is loaded. With a video length, onRewarded runs once the video has played that long; onClosed
     * runs when the user closes it (the Close button or back).
     */
    public static boolean show(Activity activity, String placementId, long videoMillis, Runnable onRewarded,
                               Runnable onClosed) {
        synchronized (READY) {
            if (!READY.remove(placementId)) {
                return false;
            }
        }
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.rgb(38, 50, 56));
        TextView label = new TextView(activity);
        label.setTextColor(Color.WHITE);
        label.setTextSize(28);
        label.setGravity(Gravity.CENTER);
        label.setText(videoMillis > 0 ? "Ad video\nReward in " + videoMillis / 1000 + " s" : "Ad");
        root.addView(label, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(activity);
        close.setText("Close");
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        Runnable reward = () -> {
            label.setText("Ad video\nReward earned");
            onRewarded.run();
        };
        if (videoMillis > 0) {
            MAIN.postDelayed(reward, videoMillis);
        }
        dialog.setOnDismissListener(d -> {
            MAIN.removeCallbacks(reward);
            onClosed.run();
        });
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return true;
    }

    private static boolean online(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
