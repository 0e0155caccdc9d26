package com.dradenor.trace;

/**
 * Returns a new TimeTrace on each call; its clock starts at creation.
 */
public final class SLogTimeTraceFactory {
    private SLogTimeTraceFactory() {
    }

    public static TimeTrace countByMilliseconds(String tag) {
        return new TimeTrace(tag);
    }
}
