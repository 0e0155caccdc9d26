/*
 * Opens the permission settings screen and schedules a delayed check. openPermissionSettings
 * stores this helper in a static field of PermissionActivity, then starts that activity with an
 * operation extra. scheduleCheck posts a task built around this helper to the shared handler with
 * a 100 ms delay.
 */
package app.permission2;

import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.permission.PermissionActivity;
import com.yanzhenjie.permission.Setting;

import share.PermissionCallback;

import kl.HandlerHolder;

import mc.ViewBindings;

public final class PermissionSettingHelper implements Setting, PermissionCallback {

    public static final HandlerHolder mainHandler = new HandlerHolder();
    public ViewBindings host;

    @Override
    public void scheduleCheck() {
        com.facebook.ads.c_2 hand = new com.facebook.ads.c_2(this, 7);
        // The 100 ms delay runs the task on a later pass of the handler's queue rather than inside
        // the current call.
        HandlerHolder.handler.postDelayed(hand, 100L);
    }

    public void openPermissionSettings() {
        Context context = host.getContext();
        PermissionActivity.n = this;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("KEY_INPUT_OPERATION", 2);
        // NEW_TASK is set because the context comes from the host view and may not be an Activity,
        // which Android requires for starting an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
