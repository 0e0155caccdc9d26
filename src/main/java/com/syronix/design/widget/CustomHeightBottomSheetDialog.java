package com.syronix.design.widget;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.z_2;

import compat.MessageSendCoroutine;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.k_2;
import com.dradenor.api.R;

import app.device2.DeviceUtils;

import eventbinding.AppHelper;

import rom.RomInfo;
import rom.StatusBarBlackList;

/**
 * Bottom sheet dialog that, once focused, sizes its sheet to its measured height and sets dark
 * status-bar text.
 */
public class CustomHeightBottomSheetDialog extends BottomSheetDialog {
    public final k_2 bottomSheetCallback;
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


    public z_2 stateReceiver;
    public IntentFilter filter;

    public CustomHeightBottomSheetDialog(Context context, int peekHeight, int height) {
        super(context, 2132083012);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.window = this.getWindow();
        this.pending = false;
        this.peekHeight = peekHeight;
        this.height = height;
        this.stateReceiver = new z_2(this, 7);
        bottomSheetCallback = new k_2(this, 2);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && window != null) {
            int h = 0;
            View layout = window.findViewById(R.id.design_bottom_sheet);
            if (layout != null) {
                h = layout.getMeasuredHeight();
            } else {
                return;
            }

            // Overwrites the constructor values: a sheet measured at 800 px gets peek height 800
            // and height 800, so it opens fully expanded.
            this.peekHeight = h;
            // Applied only after onCreate; before that the measured value is stored but not used.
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

                ViewGroup.LayoutParams params = dialogView.getLayoutParams();
                params.height = height;
                dialogView.setLayoutParams(params);
            }
        }
    }

    /**
     * Caches the behavior once the sheet view exists; returns null and retries the lookup on each
     * call until then.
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
        create = true;

        if (getSheetBehavior() != null) {
            getSheetBehavior().setBottomSheetCallback(bottomSheetCallback);
        }

        //状态栏字体颜色
        /**
         * 不处理中兴C2016兼容性问题。
         */
        Window w = this.getWindow();
        String[] blackListMobile = StatusBarBlackList.mobiles;
        String model = Build.MODEL;
        if (model != null && model.toLowerCase().contains("zte c2016")) {
        } else if (AppHelper.darkModeFlags != 0){
            switch (AppHelper.darkModeFlags) {
                case 1:
                    AppHelper.setMiuiDarkStatusBar(w);
                    break;
                case 2:
                    AppHelper.setMeizuDarkStatusBar(w);
                    break;
                case 3:
                    AppHelper.applyStatusBarFlags(w);
                    break;
            }
        } else {
            boolean result = false;
            "v9".equals(RomInfo.version);

            // Only these version strings try the first setter; a false result falls through to the
            // next one.
            if ("v5".equals(RomInfo.version) || "v6".equals(RomInfo.version) || "v7".equals(RomInfo.version) || "v8".equals(RomInfo.version)) {
                result = AppHelper.setMiuiDarkStatusBar(w);

                if (result) {
                    AppHelper.darkModeFlags = 1;
                }
            }

            if (!result) {
                if (AppHelper.setMeizuDarkStatusBar(w)) {
                    AppHelper.darkModeFlags = 2;
                } else {
                    // The last fallback is recorded as 3 without checking whether it took effect.
                    AppHelper.applyStatusBarFlags(w);
                    AppHelper.darkModeFlags = 3;
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        DeviceUtils.isTestEnvironment();

        filter = new IntentFilter("action_state_changed_intent");
        // Registered on attach and unregistered on detach, so each attach needs a matching detach.
        MessageSendCoroutine.registerReceiver(getContext(), stateReceiver, filter, 4);

    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        DeviceUtils.isTestEnvironment();

        if (stateReceiver != null) {
            getContext().unregisterReceiver(stateReceiver);
            // Cleared so a repeated detach does not unregister twice.
            this.stateReceiver = null;
        }
    }
}
