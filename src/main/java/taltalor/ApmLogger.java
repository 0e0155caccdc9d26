/*
 * Process-wide logger that writes messages to the VLog logger tagged TaltaLor. When Debug.enabled
 * is set, it also prints them prefixed with the JSON "service" field. The static initializer
 * starts with logEnabled off and alogEnabled on, initialises ConfigProvider, and registers a
 * kind-0 ConfigListener that later updates alogEnabled from config.
 */
package taltalor;

import android.text.TextUtils;

import com.apm.insight.log.ILog;
import com.apm.insight.log.VLog;
import com.bytedance.services.slardar.config.IConfigManager;

import debug.Debug;

import org.json.JSONException;
import org.json.JSONObject;

import provider.ConfigProvider;

import response.ResponseBuilder;

import service.ServiceLocator;

public final class ApmLogger {
    public static final ApmLogger INSTANCE;
    public boolean alogEnabled;
    public boolean logEnabled;

    static {
        ApmLogger logger = new ApmLogger();
        // logEnabled starts false, so log emits nothing until some caller sets it true.
        logger.logEnabled = false;
        logger.alogEnabled = true;
        ConfigProvider.INSTANCE.init();
        ((IConfigManager) ServiceLocator.get(IConfigManager.class)).registerConfigListener(new ConfigListener(logger, 0));
        INSTANCE = logger;
    }

    public final void log(String message) {
        try {
            // Logging needs a non-empty message and both flags true; any one failing returns
            // silently.
            if (TextUtils.isEmpty(message) || !logEnabled || !alogEnabled) {
                return;
            }
            ILog logger = VLog.getInstance("TaltaLor");
            if (logger != null) {
                logger.i("TaltaLor", message);
            }
            if (!Debug.enabled) {
                return;
            }
            // Non-JSON messages are still printed, with an empty prefix: "hello" prints ": hello".
            JSONObject json = null;
            try {
                json = new JSONObject(message);
            } catch (JSONException ignored) {
            }
            ResponseBuilder.print(new String[]{
                    (json != null ? json.optString("service") : "") + ": " + message,
            });
        } catch (Throwable ignored) {
        }
    }
}
