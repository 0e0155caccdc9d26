/*
 * Exposes one shared static m3_2 instance, created once when the class initializes.
 */
package cache;

import androidx.appcompat.widget.m3_2;

public abstract class CacheLocks {
    public static final m3_2 lock = new m3_2();
}
