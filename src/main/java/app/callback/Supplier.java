/*
 * Single-method source of a value of type T, obtained by calling get.
 */
package app.callback;

public interface Supplier<T> {
    T get();
}
