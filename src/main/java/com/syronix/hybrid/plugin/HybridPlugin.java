package com.syronix.hybrid.plugin;

/**
 * Base of the native plugins. A plugin is built once, on its first call, and its @PluginAction
 * methods answer the calls of the page.
 */
public abstract class HybridPlugin {
}
