/*
 * Holds one BytePool built at class initialization and shared process-wide.
 */
package app.limits;

import http.BytePool;

public abstract class BufferLimits {

    public static final BytePool POOL = new BytePool(10, 0);

}
