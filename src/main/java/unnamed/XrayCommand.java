/*
 * Chat command that edits the renderer's x-ray id list in place. "add" or "remove" with one
 * numeric id changes the list, no argument only reports it, and any other input, or an id that is
 * not a number, prints the usage.
 */
package unnamed;

import java.util.List;

/** Adds, removes and lists the block ids that the x-ray shows. */
public class XrayCommand extends ChatCommand {
    public XrayCommand() {
        super("xray", ".xray [add|remove <block id>]");
    }

    @Override
    public void execute(String command, String[] args) {
        String[] words = argument(command).split(" ");
        List<Integer> blocks = Client2.INSTANCE.renderer.xrayBlocks;
        try {
            if (words.length == 2 && words[0].equalsIgnoreCase("add")) {
                Integer id = Integer.valueOf(words[1]);
                // An id already in the list is not added twice, so the ids stay unique.
                if (!blocks.contains(id)) {
                    blocks.add(id);
                }
            } else if (words.length == 2 && words[0].equalsIgnoreCase("remove")) {
                // Integer.valueOf makes this remove(Object), so the id is dropped by value, not by
                // index.
                blocks.remove(Integer.valueOf(words[1]));
            } else if (!words[0].isEmpty()) {
                ChatOutput.sendMessage(ChatLevel.ERROR, getUsage());
                return;
            }
            ChatOutput.sendMessage(ChatLevel.INFO, blocks.toString());
        } catch (NumberFormatException e) {
            ChatOutput.sendMessage(ChatLevel.ERROR, getUsage());
        }
    }
}
