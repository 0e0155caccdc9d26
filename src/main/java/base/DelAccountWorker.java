package base;

/**
 * A value made on its first get, by the Constraints it was given, and kept for every later get.
 */
public class DelAccountWorker<T> {
    private final Constraints<T> factory;
    private volatile T value;

    public DelAccountWorker(Constraints<T> factory) {
        this.factory = factory;
    }

    public T get() {
        T result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = factory.create();
                    value = result;
                }
            }
        }
        return result;
    }
}
