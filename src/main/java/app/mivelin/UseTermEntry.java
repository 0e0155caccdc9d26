/*
 * Singleton FePage whose k() override returns the fixed key useTerm.
 */
package app.mivelin;

public final class UseTermEntry extends FePage {
    public static final UseTermEntry INSTANCE = new UseTermEntry();

    @Override
    public final String k() {
        return "useTerm";
    }
}
