/*
 * Static holder for two lazily built values from AiHelperFactory, a volatile bitmap whose writes
 * are seen across threads, and one job reference.
 */
package app.camera;

import android.graphics.Bitmap;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.Job;

public abstract class BitmapCache {
    public static final Lazy cacheA = LazyKt.lazy(AiHelperFactory.searchHandlerFactory);
    public static final Lazy cacheB = LazyKt.lazy(AiHelperFactory.aiHelperFactory);
    public static volatile Bitmap cachedBitmap;
    public static Job job;
}
