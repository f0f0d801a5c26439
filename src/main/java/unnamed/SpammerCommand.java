package unnamed;

/** Sends a message each tick until it is stopped by the command given alone. */
public class SpammerCommand extends ChatCommand {
    private String message;

    public SpammerCommand() {
        super("spammer", ".spammer [message]");
        Client2.INSTANCE.world.register(this);
    }

    @Override
    public void execute(String command, String[] args) {
        String text = argument(command);
        message = text.isEmpty() ? null : text;
        ChatOutput.sendMessage(ChatLevel.INFO, message == null ? "spammer off" : "spammer on");
    }

    @EventHandler
    public void onTick(TickEvent event) {
        if (message != null) {
            Minecraft.getInstance().sendChatMessage(message);
        }
    }
}
