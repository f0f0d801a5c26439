package unnamed;

/** Base of the client's named chat commands: the word they are typed with, and their usage. */
public abstract class ChatCommand implements CommandHandler {
    private final String name;
    private final String usage;

    protected ChatCommand(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    @Override
    public String getName2() {
        return name;
    }

    @Override
    public String getDescription() {
        return name;
    }

    @Override
    public String getUsage() {
        return usage;
    }

    /** What was typed after the command's word. */
    protected String argument(String command) {
        return command.substring(name.length()).trim();
    }

    protected static ToggleModule findModule(String name) {
        for (ToggleModule module : Client2.INSTANCE.renderer.getModules()) {
            if (module.getName().equalsIgnoreCase(name)) {
                return module;
            }
        }
        ChatOutput.sendMessage(ChatLevel.ERROR, "No module " + name);
        return null;
    }
}
