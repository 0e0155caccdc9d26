package cache;

/**
 * Defines three named cache modes as plain enum constants with no fields or behavior.
 */
public enum CacheMode {
    NORMAL,
    FORCE,
    NO_CACHE
}
