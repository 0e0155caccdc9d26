package base;

/**
 * Makes the value that a DelAccountWorker hands out.
 */
public abstract class Constraints<T> {
    public abstract T create();
}
