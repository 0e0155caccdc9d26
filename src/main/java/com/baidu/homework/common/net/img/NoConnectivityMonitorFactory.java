/*
 * Gives Glide a connectivity monitor whose start, stop and destroy hooks do nothing, so the
 * listener is never told about network changes. needDisableNetMonitor decides whether
 * CommonAppGlideModule installs this factory.
 */
package com.baidu.homework.common.net.img;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

public class NoConnectivityMonitorFactory implements ConnectivityMonitorFactory {
    /**
     * 是否为华为机器
     */
    private static boolean isHuawei() {
        boolean isHuawei = false;
        String brand = android.os.Build.BRAND;
        if (brand != null) {
            brand = brand.toLowerCase();
        }
        // Matching is by substring on the lowercased brand, so "HONOR" and "Huawei" both count; a
        // null brand gives false.
        if ((brand != null && (brand.contains("huawei") || brand.contains("honor")))) {
            isHuawei = true;
        }
        return isHuawei;
    }

    @NonNull
    @Override
    public ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener) {
        return new ConnectivityMonitor() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }
        };

    }

    public static boolean needDisableNetMonitor() {
        return false;
    }
}
