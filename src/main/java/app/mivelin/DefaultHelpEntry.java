/*
 * Singleton FearModule subclass that adds nothing beyond its shared INSTANCE.
 */
package app.mivelin;

public final class DefaultHelpEntry extends FearModule {
    public static final DefaultHelpEntry INSTANCE = new DefaultHelpEntry();
}
