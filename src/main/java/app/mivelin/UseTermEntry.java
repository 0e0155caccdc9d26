package app.mivelin;

/**
 * Stateless singleton; share INSTANCE, since k() always returns the fixed "useTerm".
 */
public final class UseTermEntry extends com.facebook.applinks.b_2 {
    public static final UseTermEntry INSTANCE = new UseTermEntry();

    @Override
    public final String k() {
        return "useTerm";
    }
}
