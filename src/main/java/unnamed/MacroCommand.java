package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.input.Keyboard;

/** Stores a chat line under a key, and types it when that key is pressed. */
public class MacroCommand extends ChatCommand {
    private final Map<Integer, String> macros = new HashMap<Integer, String>();

    public MacroCommand() {
        super("macro", ".macro <key> <line>");
        Client2.INSTANCE.world.register(this);
    }

    @Override
    public void execute(String command, String[] args) {
        String[] words = argument(command).split(" ", 2);
        int key = Keyboard.getKeyIndex(words[0].toUpperCase());
        if (words.length != 2 || key == Keyboard.KEY_NONE) {
            ChatOutput.sendMessage(ChatLevel.ERROR, getUsage());
            return;
        }
        macros.put(key, words[1]);
        ChatOutput.sendMessage(ChatLevel.INFO, Keyboard.getKeyName(key) + ": " + words[1]);
    }

    @EventHandler
    public void onKey(KeyPressEvent event) {
        String line = macros.get(event.key);
        if (line != null) {
            Minecraft.getInstance().sendChatMessage(line);
        }
    }
}
