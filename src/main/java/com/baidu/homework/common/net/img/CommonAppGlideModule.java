/*
 * Configures Glide for the app: a memory cache sized from the heap, a disk cache under a "glide"
 * folder, an optional no-op connectivity monitor, and a VolleyUrlLoader.Factory built with the
 * context and handed to the registry. Manifest module parsing is turned off, so only this module's
 * settings apply.
 */
package com.baidu.homework.common.net.img;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.a_2;
import com.baidu.homework.common.net.img.volley.VolleyUrlLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import cache.MemoryCache;

import java.io.File;

import module.ViewBindings;

import crash.AnrReportUploader;

import base.ActivityHolder;
import base.FixDirtyDataContinuation;

public class CommonAppGlideModule extends ViewBindings {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Any exception is swallowed, so steps finished before it stay applied and the later ones
        // are skipped, leaving Glide defaults for them.
        try {
            // One twentieth of the maximum heap, e.g. a 256 MiB limit gives about 12.8 MiB.
            long memoryCacheSize = Runtime.getRuntime().maxMemory() / 20;
            builder.e = new MemoryCache(memoryCacheSize);
            String destinationPath = ActivityHolder.getDirectory(FixDirtyDataContinuation.root).getAbsolutePath() + File.separator + "glide";
            a_2 cacheLocation = new a_2();
            cacheLocation.n = destinationPath;
            builder.h = new AnrReportUploader(cacheLocation, 52428800L);

            // 需要时关掉网络监听
            if (NoConnectivityMonitorFactory.needDisableNetMonitor()) {
                // needDisableNetMonitor returns false, so this branch is skipped and Glide keeps
                // its default monitor.
                builder.j = new NoConnectivityMonitorFactory();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        try {
            registry.g(new VolleyUrlLoader.Factory(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }


}
