package unnamed;

import org.lwjgl.input.Keyboard;

/** Sets the key that toggles a module. */
public class BindCommand extends ChatCommand {
    public BindCommand() {
        super("bind", ".bind <module> <key>");
    }

    @Override
    public void execute(String command, String[] args) {
        String line = argument(command);
        String[] words = line.split(" ");
        // The last word is the key name, uppercased to match Keyboard's names; an unknown name
        // gives KEY_NONE.
        int key = Keyboard.getKeyIndex(words[words.length - 1].toUpperCase());
        if (words.length < 2 || key == Keyboard.KEY_NONE) {
            ChatOutput.sendMessage(ChatLevel.ERROR, getUsage());
            return;
        }
        // Everything before the last space is the module name, so names with spaces work.
        ToggleModule module = findModule(line.substring(0, line.lastIndexOf(' ')).trim());
        if (module != null) {
            module.setSlot(key);
            ChatOutput.sendMessage(ChatLevel.INFO, module.getName() + " bound to " + Keyboard.getKeyName(key));
        }
    }
}
