package unnamed;

/** Changes the name the game's session carries (the client's name command). */
public class ClientNameCommand extends ChatCommand {
    public ClientNameCommand() {
        super("name", ".name <new name>");
    }

    @Override
    public void execute(String command, String[] args) {
        String name = argument(command);
        if (name.isEmpty() || name.contains(" ")) {
            ChatOutput.sendMessage(ChatLevel.ERROR, getUsage());
            return;
        }
        Minecraft.getInstance().getSession().username = name;
        ChatOutput.sendMessage(ChatLevel.INFO, "name: " + name);
    }
}
