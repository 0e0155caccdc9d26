/*
 * Maps plugin action names to the class name of the plugin that handles them. The constructor
 * fills a static shared map, and findPlugin looks names up in it, returning null when a name is
 * absent.
 */
package com.dradenor.annotation.plugin;

import com.dradenor.annotation.IPluginFinder;

import java.util.HashMap;

public final class ZYBPluginActionFinder_IMPL implements IPluginFinder {
    private static final HashMap<String, String> actionCaches = new HashMap<>();

    public ZYBPluginActionFinder_IMPL() {
        // Several actions map to one class: seven of the eight keys here resolve to the same
        // plugin class, which must therefore handle all seven names itself.
        actionCaches.put("core_nlog", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_logcat", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_showDialog", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_logReport", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_httpRequest", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_exit", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("test_commonDataTest", "com.gardera.quizai.core.hybrid.TestPlugin");
        actionCaches.put("core_openBrowser", "com.syronix.hybrid.plugin.impl.CorePlugin");
    }
    

    @Override
    public String findPlugin(String str) {
        return actionCaches.get(str);
    }
    
}
