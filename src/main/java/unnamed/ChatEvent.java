package unnamed;

/** Posted for each line the player types into chat; a listener that cancels it keeps it from being sent. */
public class ChatEvent extends Event {
    public final String message;

    public ChatEvent(String message) {
        this.message = message;
    }
}
