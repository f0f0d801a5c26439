package unnamed;

/** Lists every chat command with its usage. */
public class HelpCommand extends ChatCommand {
    public HelpCommand() {
        super("help", ".help");
    }

    @Override
    public void execute(String command, String[] args) {
        // One line per handler, name then usage, in the order of the modules list.
        for (CommandHandler handler : Client2.INSTANCE.settings.modules) {
            ChatOutput.sendMessage(ChatLevel.INFO, handler.getName2() + " - " + handler.getUsage());
        }
    }
}
