/*
 * Holds one mutable boolean that callers read and set directly.
 */
package app.settings;

public final class FlagHolder {
    public boolean enabled;
}
