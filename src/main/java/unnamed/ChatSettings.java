package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The chat options: the filters whose text, found in a chat line, makes the chat filter speak up. */
public class ChatSettings extends OptionModule {
    public final List<StringPair2> filters = new CopyOnWriteArrayList<StringPair2>();

    public ChatSettings() {
        super("Chat settings", Category.OPTIONS);
    }
}
