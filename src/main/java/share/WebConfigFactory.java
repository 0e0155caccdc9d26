/*
 * Builds PermissionConfig objects that each point at the HostWrapper passed to the constructor.
 */
package share;

import core.Host;
import app.host.HostWrapper;
import permission.PermissionConfig;

public final class WebConfigFactory {

    public final Host configHolder;

    public WebConfigFactory(HostWrapper host) {
        this.configHolder = host;
    }

    /**
     * Each call returns a new config, and all of them share the one host.
     */
    public final PermissionConfig createConfig() {
        PermissionConfig config = new PermissionConfig();
        config.host = configHolder;
        return config;
    }
}
