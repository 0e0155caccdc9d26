/*
 * Singleton FePage whose k() override returns the camel-case key userAgreement.
 */
package app.mivelin;

public final class UserAgreementEntry extends FePage {
    public static final UserAgreementEntry INSTANCE = new UserAgreementEntry();

    @Override
    public final String k() {
        return "userAgreement";
    }
}
