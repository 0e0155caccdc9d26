/*
 * Keeps the current log rules and decides whether each log record may be sent. saveRule swaps in a
 * new RuleCache and can persist its JSON under "rule" in SharedPreferences reached through
 * storage. isLogAllowed reads that cache, using its JSON form when a ServiceMonitor is registered
 * and its parsed per-type map otherwise. getEventReporter lazily creates the event reporter once
 * from storage. Rules apply only until the cache's expiresAt; before any rule is saved, or after
 * it expires, every log is allowed.
 */
package app.rules;

import android.content.SharedPreferences;

import app.config.RuleCache;
import app.debug.BindingUtils;
import app.device.DeviceCompat;
import app.device.ProxyHolder;
import app.image.ImageDecoder;
import app.monitor.ServiceMonitor;
import crash.AnrReportUploader;
import app.service.ServiceRegistry;

import java.util.Map;

import org.json.JSONObject;

public final class LogRuleManager
{

    /**
     * Cast to ProxyHolder when persisting and to AnrReportUploader when building the reporter, so
     * the object stored here must suit the call being made.
     */
    public Object storage;
    /**
     * Volatile so isLogAllowed sees a cache swapped in by saveRule without taking the lock.
     */
    public volatile Object ruleCache;
    public volatile Object eventReporter;

    /**
     * A null cache is ignored and the previous rules stay; persisting is skipped when storage or
     * its preferences are null or the cache yields no JSON.
     */
    public final void saveRule(RuleCache cache, boolean persist) {
        if (cache != null) {
            synchronized (this) {
                this.ruleCache = cache;
            }
            if (persist && storage != null) {
                ProxyHolder holder = (ProxyHolder) storage;
                SharedPreferences prefs = (SharedPreferences) holder.target;
                if (prefs != null) {
                    JSONObject json = cache.buildJson();
                    if (json != null) {
                        json.toString();
                        // apply updates the in-memory preferences at once and queues the disk
                        // write without blocking the caller.
                        prefs.edit().putString("rule", json.toString()).apply();
                    }
                }
            }
        }
    }

    /**
     * Double-checked locking: the field is volatile, so once it is set the unlocked check returns
     * it without synchronizing.
     */
    public final ImageDecoder getEventReporter() {
        if (eventReporter == null) {
            synchronized (this) {
                if (eventReporter == null) {
                    eventReporter = ((AnrReportUploader)storage).buildStorageConfig();
                }

                // Checked inside the lock even after the builder ran, so a null result is replaced
                // and callers never get null.
                if (eventReporter == null) {
                    eventReporter = new DeviceCompat(21);
                }
            }
        }

        return (ImageDecoder)eventReporter;
    }

    /**
     * allowed starts true, so any missing piece (section, log, matching id or name) lets the log
     * through.
     */
    public final boolean isLogAllowed(int logId, JSONObject log) {
        boolean allowed = true;
        // expiresAt is compared with wall-clock milliseconds; an expired cache counts as having no
        // rules at all.
        if (ruleCache != null && System.currentTimeMillis() <= ((RuleCache)ruleCache).expiresAt) {
            ServiceMonitor monitor = (ServiceMonitor) ServiceRegistry.getService(ServiceMonitor.class);
            if (monitor != null) {
                JSONObject rules = null;
                // The cached JSON is preferred; buildJson runs only when nothing is cached.
                if ((JSONObject) ((RuleCache)ruleCache).cachedJson != null) {
                    rules = (JSONObject) ((RuleCache)ruleCache).cachedJson;
                } else {
                    rules = ((RuleCache)ruleCache).buildJson();
                }
                if (log != null && rules != null) {
                    try {
                        String key = String.valueOf(logId);
                        String service = log.optString("service");
                        synchronized (monitor) {
                            // event_log records are matched by their event_name in the
                            // service_monitor section; every other service is matched by its
                            // service name in the other section.
                            if ("event_log".equals(service)) {
                                String eventName = log.optString("event_name");
                                JSONObject serviceRules = rules.optJSONObject("service_monitor");
                                if (serviceRules != null) {
                                    // Example: with
                                    // {"service_monitor":{"default":0,"7":{"click":1}}}, logId 7
                                    // with event_name click reads 1 and is allowed, while
                                    // event_name scroll has no entry, reads -1, and falls back to
                                    // default 0, so it is blocked.
                                    boolean defaultAllowed = serviceRules.optInt("default", 1) == 1;

                                    JSONObject idRules = serviceRules.optJSONObject(key);
                                    // -1 means no entry for this name; any stored value other than
                                    // 1 blocks the log.
                                    if (idRules != null && idRules.optInt(eventName, -1) != -1) {
                                        allowed = idRules.optInt(eventName, -1) == 1;
                                    } else {
                                        allowed = defaultAllowed;
                                    }
                                }
                            } else {
                                JSONObject otherRules = rules.optJSONObject("other");
                                if (otherRules != null) {
                                    boolean defaultAllowed = otherRules.optInt("default", 1) == 1;

                                    JSONObject idRules = otherRules.optJSONObject(key);
                                    if (idRules != null && idRules.optInt(service, -1) != -1) {
                                        allowed = idRules.optInt(service, -1) == 1;
                                    } else {
                                        allowed = defaultAllowed;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                if (BindingUtils.debugEnabled) {
                    log.toString();
                }

                return allowed;
            } else {
                if (log == null) {
                    return allowed;
                }
                // Without a ServiceMonitor, log_type chooses the section: service_monitor logs are
                // matched by service, all others by the log_type value itself.
                String key = String.valueOf(logId);
                String logType = log.optString("log_type");
                synchronized(this) {
                    if ("service_monitor".equals(logType)) {
                        String service = log.optString("service");
                        LogTypeConfig config = (LogTypeConfig)((Map)((RuleCache)ruleCache).logTypes).get(LogType.SERVICE_MONITOR);
                        if (config != null) {
                            JSONObject idRules = (JSONObject)config.rules.get(key);
                            if (idRules != null && idRules.optInt(service, -1) != -1) {
                                if (idRules.optInt(service, -1) != 1) {
                                    allowed = false;
                                }

                                return allowed;
                            }

                            // No entry for this id or name, so the section's default decides.
                            return config.defaultEnabled;
                        }
                    } else {
                        LogTypeConfig config = (LogTypeConfig)((Map)((RuleCache)ruleCache).logTypes).get(LogType.OTHER_LOG_TYPE);
                        if (config != null) {
                            JSONObject idRules = (JSONObject)config.rules.get(key);
                            if (idRules != null && idRules.optInt(logType, -1) != -1) {
                                if (idRules.optInt(logType, -1) != 1) {
                                    allowed = false;
                                }

                                return allowed;
                            }

                            return config.defaultEnabled;
                        }
                    }

                    // Reached only when the chosen section is absent from logTypes.
                    return true;
                }
            }
        } else {
            return true;
        }
    }
}
