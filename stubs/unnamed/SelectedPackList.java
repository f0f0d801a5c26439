// Stands in for the game's list of the chosen packs, in the pack screen: the later above the earlier.
package unnamed;

import java.util.List;

public class SelectedPackList extends AvailablePackList {
    public SelectedPackList(Minecraft mc, int width, int height, List entries) {
        super(mc, width, height, entries);
    }
}
