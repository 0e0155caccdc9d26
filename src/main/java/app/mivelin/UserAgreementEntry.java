package app.mivelin;

/**
 * Stateless singleton; share INSTANCE, since k() always returns the fixed "userAgreement".
 */
public final class UserAgreementEntry extends com.facebook.applinks.b_2 {
    public static final UserAgreementEntry INSTANCE = new UserAgreementEntry();

    @Override
    public final String k() {
        return "userAgreement";
    }
}
