// Stands in for the game's empty map item: used, one of it becomes a map of its own.
package unnamed;

/**
 * The map made is the tree's filled map, whose data the filled map makes (createMapData) for a stack that has none: a
 * new map's stack asks for the highest damage, which no map has, and is given the next free map id with its data.
 */
public class BlankMapItem extends Item2 {
    @Override
    public ItemStack2 onItemRightClick(ItemStack2 stack, World world, Player2 player) {
        ItemStack2 map = new ItemStack2(Items.FILLED_MAP, 1, Short.MAX_VALUE);
        Items.FILLED_MAP.createMapData(map, world);
        if (--stack.stackSize <= 0) {
            return map;
        }
        if (!player.inventory.addItemStackToInventory(map)) {
            player.dropPlayerItem(map, false);
        }
        return stack;
    }
}
