package unnamed;

/** Shows the client's own messages in the game's chat. */
public class ChatOutput {
    public static void sendMessage(ChatLevel level, String message) {
        Minecraft.getPlayer().sendMessage(level.prefix + message);
    }
}
