package unnamed;

import org.lwjgl.input.Keyboard;

/** Sets the key that toggles a module. */
public class BindCommand extends ChatCommand {
    public BindCommand() {
        super("bind", ".bind <module> <key>");
    }

    @Override
    public void execute(String command, String[] args) {
        String[] words = argument(command).split(" ");
        int key = Keyboard.getKeyIndex(words[words.length - 1].toUpperCase());
        if (words.length != 2 || key == Keyboard.KEY_NONE) {
            ChatOutput.sendMessage(ChatLevel.ERROR, getUsage());
            return;
        }
        ToggleModule module = findModule(words[0]);
        if (module != null) {
            module.setSlot(key);
            ChatOutput.sendMessage(ChatLevel.INFO, module.getName() + " bound to " + Keyboard.getKeyName(key));
        }
    }
}
