package com.dradenor.annotation;

public final class WebActionContainer {

    /**
     * Maps a web page's action name to the class name that handles it; null when none is registered.
     */
    public interface IActionFinder {
        String findAction(String name);
    }
}
