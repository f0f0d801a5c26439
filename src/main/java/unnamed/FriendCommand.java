package unnamed;

import java.util.List;

/** Adds, removes and lists the names on the friends list. */
public class FriendCommand extends ChatCommand {
    public FriendCommand() {
        this("friend");
    }

    /**
     * The usage text is built from the name: "enemy" gives ".enemy [add|remove <name>]".
     */
    protected FriendCommand(String name) {
        super(name, "." + name + " [add|remove <name>]");
    }

    protected List<String> names() {
        return Client2.INSTANCE.renderer.friends;
    }

    @Override
    public void execute(String command, String[] args) {
        // A command with no arguments splits into one empty word, which lists the names.
        String[] words = argument(command).split(" ");
        List<String> names = names();
        if (words.length == 2 && words[0].equalsIgnoreCase("add")) {
            // No duplicate is added, and "added" is reported even when the name was already there.
            // Names match case-sensitively.
            if (!names.contains(words[1])) {
                names.add(words[1]);
            }
            ChatOutput.sendMessage(ChatLevel.INFO, words[1] + " added");
        } else if (words.length == 2 && words[0].equalsIgnoreCase("remove")) {
            // Removes the first case-sensitive match only.
            ChatOutput.sendMessage(ChatLevel.INFO, words[1] + (names.remove(words[1]) ? " removed" : " not on the list"));
        } else if (words[0].isEmpty()) {
            ChatOutput.sendMessage(ChatLevel.INFO, names.toString());
        } else {
            ChatOutput.sendMessage(ChatLevel.ERROR, getUsage());
        }
    }
}
