package unnamed;

/** Switches a module on or off by its name (the client's toggle command). */
public class ClientToggleCommand extends ChatCommand {
    public ClientToggleCommand() {
        super("toggle", ".toggle <module>");
    }

    @Override
    public void execute(String command, String[] args) {
        if (argument(command).isEmpty()) {
            ChatOutput.sendMessage(ChatLevel.ERROR, getUsage());
            return;
        }
        ToggleModule module = findModule(argument(command));
        if (module != null) {
            module.toggle();
            ChatOutput.sendMessage(ChatLevel.INFO, module.getName() + (module.isEnabled() ? " on" : " off"));
        }
    }
}
