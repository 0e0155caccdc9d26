/*
 * Singleton FePage reached through INSTANCE; its k() override returns the fixed key
 * subscription-center.
 */
package app.mivelin;

public final class SubscriptionCenterEntry extends FePage {
    public static final SubscriptionCenterEntry INSTANCE = new SubscriptionCenterEntry();

    @Override
    public final String k() {
        return "subscription-center";
    }
}
