package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The client's own state kept across screens: the alternative accounts the player can log in with. */
public class ClientState {
    /** The saved accounts ({@link StringPair}: name, password), in the order they were added. */
    public static final List<StringPair> accounts = new CopyOnWriteArrayList<StringPair>();
}
