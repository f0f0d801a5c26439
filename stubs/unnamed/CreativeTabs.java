// Stands in for the creative inventory's tabs that items and blocks are put in.
package unnamed;

/**
 * Each tab here holds only its index number; the game's own tabs also carry a label and an icon.
 */
public class CreativeTabs {
    public static final CreativeTabs b = new CreativeTabs(0);
    public static final CreativeTabs buildingBlocks = new CreativeTabs(1);
    public static final CreativeTabs FOOD = new CreativeTabs(2);
    public static final CreativeTabs COMBAT = new CreativeTabs(3);

    public final int index;

    public CreativeTabs(int index) {
        this.index = index;
    }

    public static final CreativeTabs MISC = new CreativeTabs(4);
    public static final CreativeTabs MATERIALS = new CreativeTabs(10);

    public static final CreativeTabs REDSTONE = new CreativeTabs(2);

    public static final CreativeTabs DECORATIONS = new CreativeTabs(5);

    public static final CreativeTabs TRANSPORT = new CreativeTabs(6);

    public static final CreativeTabs BREWING = new CreativeTabs(7);

    public static final CreativeTabs toolsTab = new CreativeTabs(8);
}
