package com.syronix.hybrid.plugin.exception;

/**
 * The plugins could not be loaded: the generated plugin finder is missing or cannot be built.
 */
public class PluginLoadException extends Exception {
    public PluginLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
