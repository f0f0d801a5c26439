package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CommandManager implements Listener {
    private final String commandPrefix = ".";
    public List<CommandHandler> modules;

    public CommandManager() {
        this.modules = new ArrayList<CommandHandler>();
        Client2.INSTANCE.world.register(this);
        this.addModule(new HelpCommand());
        this.addModule(new ClientToggleCommand());
        this.addModule(new BindCommand());
        this.addModule(new FriendCommand());
        this.addModule(new EnemyCommand());
        this.addModule(new UpCommand());
        this.addModule(new CommandSay());
        this.addModule(new ClientNameCommand());
        this.addModule(new MacroCommand());
        this.addModule(new XrayCommand());
        this.addModule(new SpammerCommand());
        this.addModule(new ToggleAllCommand());
        this.addModule(new EnchantAllCommand());
        this.addModule(new ItemIdCommand());
    }

    @EventHandler
    public void onChat(final ChatEvent chatEvent) {
        if (!chatEvent.message.startsWith(this.commandPrefix)) {
            return;
        }
        chatEvent.setCancelled(true);
        if (chatEvent.message.trim().length() > 1) {
            this.runCommand(chatEvent.message.trim().substring(this.commandPrefix.length()));
        }
    }

    public void runCommand(final String input) {
        for (final CommandHandler handler : this.modules) {
            if (handler.getDescription() == null) continue;
            if (input.toLowerCase().startsWith(handler.getDescription().toLowerCase() + " ") || input.trim().equalsIgnoreCase(handler.getDescription())) {
                handler.execute(input, input.split("-"));
            }
        }
    }

    public void loadModules(final String packageName) {
        final Class<?>[] findClasses = ClassFinder.findClasses(packageName);
        if (findClasses != null) {
            final Class<?>[] array = findClasses;
            for (int length = array.length, i = 0; i < length; ++i) {
                final Class<?> clazz = array[i];
                try {
                    final CommandHandler commandHandler = (CommandHandler)clazz.newInstance();
                    this.modules.add(commandHandler);
                }
                catch (InstantiationException ex) {
                    ex.printStackTrace();
                }
                catch (IllegalAccessException ex2) {
                    ex2.printStackTrace();
                }
                catch (ClassCastException ex3) {}
            }
        }
    }

    public void addModule(final CommandHandler item) {
        this.modules.add(item);
    }
}
