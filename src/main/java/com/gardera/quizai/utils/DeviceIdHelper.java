/*
 * Supplies device identifiers: the id returned by ADidHelper, and a derived id made by running
 * that id through a keyed cipher and Base64-encoding the output. After the first success the
 * derived id is kept in cachedCuuid, so later calls skip the cipher. It also holds five lazily
 * computed device properties taken from DeviceInfoProvider.
 */
package com.gardera.quizai.utils;

import android.util.Base64;

import app.analytics.DeliverEvents;
import app.core.ServiceLocator;
import app.crypto.CipherPool;
import cipher.UpdateSimpleContinuation;

import com.dradenor.adid.ADidHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceIdHelper {
    public static final Lazy lazySecond;
    public static final Lazy lazyFourth;
    public static final Lazy lazyThird;
    public static final Lazy lazyFifth;
    public static final Lazy lazyFirst;
static {
    // NONE mode does no locking, so if two threads read one of these for the first time at once,
    // the provider may run twice.
    lazyFirst = LazyKt.lazy(LazyThreadSafetyMode.NONE, DeviceInfoProvider.sdkIntProvider);
    lazySecond = LazyKt.lazy(LazyThreadSafetyMode.NONE, DeviceInfoProvider.deviceProvider);
    lazyThird = LazyKt.lazy(LazyThreadSafetyMode.NONE, DeviceInfoProvider.modelProvider);
    lazyFourth = LazyKt.lazy(LazyThreadSafetyMode.NONE, DeviceInfoProvider.osVersionProvider);
    lazyFifth = LazyKt.lazy(LazyThreadSafetyMode.NONE, DeviceInfoProvider.rootCheckProvider);
    cachedCuuid = "";

}
    public static String getAdid() {
        return ADidHelper.INSTANCE.getADid(ServiceLocator.getAppContext());
    }

    public static String cachedCuuid = "";

    public static String getCuuid() {
        String result = "";
        try {
            if (cachedCuuid.length() > 0) {
                return cachedCuuid;
            }
            final String adid = getAdid();
            // An empty adid returns "" without caching, so the next call tries again.
            if (adid.length() == 0) {
                return "";
            }
            final UpdateSimpleContinuation cipher = new UpdateSimpleContinuation("REPLACE_WITH_KEY");
            final CipherPool instance = CipherPool.instance;
            byte[] bytes = adid.getBytes();
            cipher.reset();
            final byte[] array = new byte[bytes.length];
            // The output buffer is the same length as the input bytes.
            cipher.process(bytes, bytes.length, array);
            // Flag 2 is Base64.NO_WRAP, so the result has no line breaks.
            String encoded = Base64.encodeToString(array, 2);
            if (encoded == null) {
                encoded = "";
            }
            cachedCuuid = encoded;
            result = encoded;
        }
        catch (Exception thr) {

            // On any failure the error message is logged under CUUID_FAILED and "" is returned,
            // leaving the cache empty so a later call retries.
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("msg", String.valueOf(thr.getMessage()));
            } catch (JSONException e) {
                // A JSONException is rethrown unchecked through sneakyThrow, so it leaves getCuuid
                // instead of being logged.
                throw sneakyThrow(e);
            }
            final Unit unit = Unit.INSTANCE;
            DeliverEvents.INSTANCE.sendJsonToNlog("CUUID_FAILED", jsonObject);

        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
