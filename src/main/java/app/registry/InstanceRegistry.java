/*
 * Provides one shared instance and a static raw HashMap, both created when the class loads.
 */
package app.registry;

import java.util.HashMap;

public final class InstanceRegistry {

    public static final InstanceRegistry INSTANCE = new InstanceRegistry();
    public static final HashMap cache = new HashMap();

    public InstanceRegistry() {
    }
}
