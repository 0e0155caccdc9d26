/*
 * Runs a runtime permission request from start to result. requestPermissions keeps only the
 * permissions not yet granted; if none remain it goes straight to notifyResult, otherwise
 * startRequest hands the pending list to PermissionProcessRequireActivity when the source context
 * is a PermissionRequireActivity, or else launches PermissionActivity in a new task. notifyResult
 * checks every permission again, then sends the still-denied ones to deniedAction, or the full
 * list to grantedAction. requestSource and permissions must be set before any request; the setters
 * return this for chaining.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.PermissionActivity;
import com.dradenor.permission.PermissionProcessRequireActivity;
import com.dradenor.permission.PermissionRequireActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bindings.ViewBindings;
import mainthread.HandlerHolder;
import pool.BytePool;
import share.PermissionCallback;
import app.web.WebHelper;

public final class PermissionRequestImpl implements PermissionRequest, PermissionCallback {
    public static final HandlerHolder mainThread = new HandlerHolder();
    public static final WebHelper checker = new WebHelper();
    /**
     * Either action may be null, and then that outcome is dropped silently.
     */
    public Action deniedAction;
    public Action grantedAction;
    public BytePool rationale;
    public ViewBindings requestSource;
    /**
     * The subset of permissions found denied by the latest requestPermissions call; it is the list
     * that startRequest asks for.
     */
    public String[] pendingPermissions;
    public String[] permissions;

    /** Returns the permissions that are not granted yet, checked one at a time. */
    public static ArrayList findDeniedPermissions(WebHelper permissionChecker, ViewBindings source, String... requested) {
        ArrayList denied = new ArrayList<>(1);
        for (String permission : requested) {
            // Each permission goes alone in a one-element array, so one missing permission cannot
            // hide the others; the input order is kept, e.g. [A, B] with only B missing gives [B],
            // and an empty input gives an empty list.
            String[] single = new String[1];
            single[0] = permission;
            if (!permissionChecker.hasPermission(source.getContext(), single)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Checks the live state rather than any stored result, so a grant made outside this request
     * still counts.
     */
    public final void notifyResult() {
        ViewBindings viewBindings = this.requestSource;
        String[] strArr = this.permissions;
        ArrayList findDeniedPermissions = findDeniedPermissions(checker, viewBindings, strArr);
        // Any permission still denied means grantedAction is skipped entirely.
        if (!findDeniedPermissions.isEmpty()) {
            Action action = this.deniedAction;
            if (action != null) {
                action.onAction(findDeniedPermissions);
                return;
            }
            return;
        }
        Action action2 = this.grantedAction;
        if (action2 != null) {
            List asList = Arrays.asList(strArr);
            // If grantedAction throws, the error is logged and deniedAction gets the whole
            // requested list, not just the failing permissions.
            try {
                this.grantedAction.onAction(asList);
            } catch (Exception e) {
                Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                Action action3 = this.deniedAction;
                if (action3 != null) {
                    action3.onAction(asList);
                }
            }
        }
    }

    public final void startRequest() {
        ViewBindings viewBindings = this.requestSource;
        // Context type picks the route; both routes pass this instance as the callback.
        if (viewBindings.getContext() instanceof PermissionRequireActivity) {
            PermissionProcessRequireActivity.requestPermission(viewBindings.getContext(), this.pendingPermissions, this);
        } else {
            Context context = viewBindings.getContext();
            String[] toRequest = this.pendingPermissions;
            // The callback goes through a static field rather than the intent, so that field holds
            // only one request's callback at a time.
            PermissionActivity.n = this;
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra("KEY_INPUT_OPERATION", 1);
            intent.putExtra("KEY_INPUT_PERMISSIONS", toRequest);
            // NEW_TASK lets startActivity work even when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public final void requestDelayed() {
        com.facebook.ads.c_2 dispatchRunnable = new com.facebook.ads.c_2(this, 6);
        mainThread.getClass();
        // Posts on the shared handler 100 ms later; the runnable is built with this instance.
        HandlerHolder.handler.postDelayed(dispatchRunnable, 100L);
    }

    public final void requestPermissions() {
        String[] strArr = this.permissions;
        ViewBindings viewBindings = this.requestSource;
        ArrayList findDeniedPermissions = findDeniedPermissions(checker, viewBindings, strArr);
        // Recomputed on every call, so a repeated request asks only for what is still missing.
        this.pendingPermissions = (String[]) findDeniedPermissions.toArray(new String[findDeniedPermissions.size()]);
        String[] strArr2 = this.pendingPermissions;
        // With nothing pending, no prompt is shown and notifyResult reports every permission as
        // granted.
        if (strArr2.length > 0) {
            ArrayList arrayList = new ArrayList(1);
            for (String str : strArr2) {
                if (viewBindings.shouldShowRationale(str)) {
                    arrayList.add(str);
                }
            }
            if (arrayList.isEmpty()) {
                startRequest();
                return;
            } else {
                viewBindings.getContext();
                // When some pending permission wants a rationale, rationale must be non-null here;
                // the request then goes on exactly as in the other branch.
                this.rationale.getClass();
                startRequest();
                return;
            }
        }
        notifyResult();
    }

    /**
     * Returns this, so calls can be chained before requestPermissions.
     */
    public final PermissionRequest setDeniedAction(Action action) {
        this.deniedAction = action;
        return this;
    }

    public final PermissionRequest setGrantedAction(Action action) {
        this.grantedAction = action;
        return this;
    }
}
