/*
 * Singleton FePage whose k() override returns the fixed key helper.
 */
package app.mivelin;

public final class HelperEntry extends FePage {
    public static final HelperEntry INSTANCE = new HelperEntry();

    @Override
    public final String k() {
        return "helper";
    }
}
