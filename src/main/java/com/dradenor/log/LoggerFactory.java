/*
 * Returns a new Logger on each call, even for a repeated name.
 */
package com.dradenor.log;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
