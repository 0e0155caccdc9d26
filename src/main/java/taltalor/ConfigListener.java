/*
 * ReadyListener whose onRefresh acts on the owner according to kind. Kind 0 updates an ApmLogger's
 * alogEnabled from the "general" section of the config. Any other kind stores the config on a
 * ConfigHolder, marks it loaded and notifies the holder's callbacks. onReady does nothing.
 */
package taltalor;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.ReadyListener;

import org.json.JSONObject;

import settings.ConfigCallback;
import settings.ConfigHolder;

import util.BindingUtils;

public final class ConfigListener implements ReadyListener {
    public final int kind;
    public final Object owner;

    public ConfigListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onRefresh(JSONObject config, boolean fromRemote) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                // Examples: {} turns alog off; {"general":{}} turns it on;
                // {"general":{"enable_taltalor_alog":false}} turns it off.
                JSONObject generalConfig = config.optJSONObject("general");
                // Without a general section, alog is turned off. With one, alog stays on unless
                // enable_taltalor_alog is explicitly false.
                if (generalConfig != null) {
                    ((ApmLogger) obj).alogEnabled = generalConfig.optBoolean("enable_taltalor_alog", true);
                } else {
                    ((ApmLogger) obj).alogEnabled = false;
                }
                break;
            default:
                if (BindingUtils.debug) {
                    Objects.toString(config);
                }
                ConfigHolder holder = (ConfigHolder)obj;
                // The config is stored and marked loaded before any callback runs, so a callback
                // reading the holder sees this config.
                holder.config = config;
                holder.loaded = true;
                // The list may be null, meaning no callbacks. Iterating a CopyOnWriteArrayList
                // walks a snapshot, so callbacks added or removed during notification cause no
                // ConcurrentModificationException.
                CopyOnWriteArrayList callbacks = holder.callbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();

                    while (iterator.hasNext()) {
                        ConfigCallback callback = (ConfigCallback)iterator.next();

                        // Each callback's Throwable is swallowed, so one failing callback does not
                        // stop the rest from being notified.
                        try {
                            callback.onConfig(config);
                        } catch (Throwable ignored) {
                        }
                    }
                }
        }

    }
}
