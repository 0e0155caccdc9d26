package com.dradenor.annotation;

/**
 * Maps a plugin action name to the class name of its plugin; null when none is registered.
 */
public interface IPluginFinder {
    String findPlugin(String name);
}
