/*
 * Callback whose accept method is handed a Supplier instead of a ready value.
 */
package app.callback;

public interface Acceptor<T> {
    void accept(Supplier<T> supplier);
}
