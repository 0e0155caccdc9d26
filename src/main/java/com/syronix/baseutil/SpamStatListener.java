/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.syronix.baseutil;

public interface SpamStatListener {
}
