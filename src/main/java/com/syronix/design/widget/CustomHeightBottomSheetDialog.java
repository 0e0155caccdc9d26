/*
 * Bottom sheet dialog that closes itself when the sheet is dragged to hidden or when a broadcast
 * with a fixed action arrives. Once the window gains focus, it can also resize the sheet to the
 * sheet's measured height. The sheet's behavior is looked up lazily from the design_bottom_sheet
 * view and then cached. onCreate sets the create flag that allows that resizing, attaches the
 * state callback and adjusts the status bar. The receiver is registered on attach and unregistered
 * on detach, with a non-null filter marking that it is registered.
 */
package com.syronix.design.widget;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.R;

import app.device2.DeviceUtils;

public class CustomHeightBottomSheetDialog extends BottomSheetDialog {
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    public BottomSheetBehavior behavior;

    /**
     * 高度
     */
    public int height;
    public int peekHeight;
    /**
     * 窗口
     */
    public final Window window;
    /**
     * 是否已经调用Create
     */
    public boolean create;
    /**
     * BottomSheet层
     */
    public View bottomSheetView;
    public boolean pending;


    public BroadcastReceiver stateReceiver;
    public IntentFilter filter;

    public CustomHeightBottomSheetDialog(Context context, int peekHeight, int height) {
        super(context, 2132083012);
        // Window features must be requested before content is set, so this is done in the
        // constructor.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.window = this.getWindow();
        this.pending = false;
        this.peekHeight = peekHeight;
        this.height = height;
        // Any broadcast matching the filter dismisses the dialog, whatever extras it carries.
        this.stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dismiss();
            }
        };
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hiding the sheet calls cancel rather than dismiss, so cancel listeners run as
                // well.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && window != null) {
            int h = 0;
            // The measured sheet height drives both sizes. For example, a measured 800 px sets the
            // peek height and the height to 800, so the sheet opens at its full content height.
            // Before onCreate, only the fields change.
            View layout = window.findViewById(R.id.design_bottom_sheet);
            if (layout != null) {
                h = layout.getMeasuredHeight();
            } else {
                return;
            }

            this.peekHeight = h;
            if (create && peekHeight > 0 && getSheetBehavior() != null) {
                getSheetBehavior().setPeekHeight(peekHeight);
            }
            this.height = h;
            if (create && height > 0) {
                if (window == null) {
                    return;
                }
                View dialogView = window.findViewById(R.id.design_bottom_sheet);
                if (dialogView == null) {
                    return;
                }

                // The measured height is written back as an explicit layout height, so the sheet
                // keeps that size.
                ViewGroup.LayoutParams params = dialogView.getLayoutParams();
                params.height = height;
                dialogView.setLayoutParams(params);
            }
        }
    }

    /**
     * Returns null until the sheet view exists in the window. A null result is not cached, so a
     * later call tries again.
     */
    public final BottomSheetBehavior getSheetBehavior() {
        if (behavior != null) {
            return behavior;
        }

        bottomSheetView = window.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetView == null) {
            return null;
        }
        behavior = BottomSheetBehavior.from(bottomSheetView);

        return behavior;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the base onCreate, so that focus changes before this point only record sizes.
        create = true;

        if (getSheetBehavior() != null) {
            getSheetBehavior().setBottomSheetCallback(bottomSheetCallback);
        }

        //状态栏字体颜色
        /**
         * 不处理中兴C2016兼容性问题。
         */
        Window w = this.getWindow();
        String model = Build.MODEL;
        // On one device model, matched case-insensitively by name, the status bar appearance is
        // left unchanged.
        if (model != null && model.toLowerCase().contains("zte c2016")) {
        } else if (w != null) {
            // Light status bars make the status bar icons dark.
            WindowCompat.getInsetsController(w, w.getDecorView()).setAppearanceLightStatusBars(true);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        DeviceUtils.isTestEnvironment();

        filter = new IntentFilter("action_state_changed_intent");
        // Not exported, so only broadcasts from this app can reach the receiver.
        ContextCompat.registerReceiver(getContext(), stateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        DeviceUtils.isTestEnvironment();

        // Clearing the filter after unregistering keeps a second detach from unregistering again;
        // the next attach creates a new filter.
        if (stateReceiver != null && filter != null) {
            getContext().unregisterReceiver(stateReceiver);
            this.filter = null;
        }
    }
}
