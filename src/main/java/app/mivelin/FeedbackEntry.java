/*
 * Singleton FePage whose k() override returns the fixed key feedback.
 */
package app.mivelin;

public final class FeedbackEntry extends FePage {
    public static final FeedbackEntry INSTANCE = new FeedbackEntry();

    @Override
    public final String k() {
        return "feedback";
    }
}
