/*
 * Singleton FePage whose k() override returns the fixed key chat.
 */
package app.mivelin;

public final class ChatEntry extends FePage {
    public static final ChatEntry INSTANCE = new ChatEntry();

    @Override
    public final String k() {
        return "chat";
    }
}
