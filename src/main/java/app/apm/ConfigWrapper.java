/*
 * Holds the ApmSession given at construction as a config listener.
 */
package app.apm;

import config.ConfigListener;

public final class ConfigWrapper implements ConfigListener {
    public final ApmSession session;

    public ConfigWrapper(ApmSession apmSession) {
        this.session = apmSession;
    }
}
