/*
 * Keeps one shared Registry, created when the class is first loaded.
 */
package app.registry2;

public abstract class Registries {
    public static final Registry registry = new Registry();
}
