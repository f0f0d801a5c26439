/*
 * Defines a 3×3 crafting recipe of eight paper around one map. A grid matches only when the shape
 * fits, a map is in the grid, and that map's data exists with a scale below 4. The output is built
 * from a copy of the input map, with a boolean flag set in its NBT under tagKey. The static
 * initializer fills tagKey once, when the class loads.
 */
package unnamed;

public class ItemTagRecipe extends ShapedRecipe {
    /**
     * NBT key under which assemble stores its boolean flag; assigned only by the static
     * initializer at the end of the class.
     */
    private static final String tagKey;

    public ItemTagRecipe() {
        // The result stack passed here is not what assemble returns, since assemble builds its
        // output from the map actually placed in the grid.
        super(3, 3, new ItemStack2[] {
                new ItemStack2(Items.paper), new ItemStack2(Items.paper), new ItemStack2(Items.paper),
                new ItemStack2(Items.paper), new ItemStack2(Items.map, 0, 32767), new ItemStack2(Items.paper),
                new ItemStack2(Items.paper), new ItemStack2(Items.paper), new ItemStack2(Items.paper),
        }, new ItemStack2(Items.map, 0, 0));
    }

    @Override
    public boolean matches(Inventory3 craftingInventory, World world) {
        // The shape check runs first, so the map lookup below only happens for grids already laid
        // out as paper around a map.
        if (!super.matches(craftingInventory, world)) {
            return false;
        } else {
            ItemStack2 mapStack = null;
            // The `mapStack == null` loop condition stops the scan at the first slot holding a
            // map.
            for (int i = 0; i < craftingInventory.getSize() && mapStack == null; ++i) {
                ItemStack2 stack = craftingInventory.getStackInSlot(i);
                if (stack != null && stack.getType() == Items.map) {
                    mapStack = stack;
                }
            }

            if (mapStack == null) {
                return false;
            } else {
                MapData mapData = Items.map.createMapData(mapStack, world);

                // A missing map data object rejects the grid, and so does scale 4 or above: a map
                // at scale 3 matches, while one at scale 4 does not.
                return mapData == null ? false : mapData.scale < 4;
            }
        }
    }

    @Override
    public ItemStack2 assemble(Inventory3 craftingInventory) {
        // Expects a grid that matches has already accepted, so a map slot is present for the copy
        // below.
        ItemStack2 mapStack = null;
        for (int i = 0; i < craftingInventory.getSize() && mapStack == null; ++i) {
            ItemStack2 stack = craftingInventory.getStackInSlot(i);
            if (stack != null && stack.getType() == Items.map) {
                mapStack = stack;
            }
        }

        // Copying leaves the input map untouched, and stackSize is forced to 1 so the output is
        // one map whatever the input count was.
        ItemStack2 stack = mapStack.copy();
        stack.stackSize = 1;

        // Creating an empty compound first lets the setBoolean call below work on a map that had
        // no NBT yet.
        if (stack.getNbt() == null) {
            stack.setTag(new CompoundTag());
        }

        stack.getNbt().setBoolean(tagKey, true);
        return stack;
    }
    // Decodes the tag key.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        int pass;
        // A pass value of 0 runs one XOR step and a pass value of 1 runs the end check. A
        // one-character input starts with the XOR step, while any other length starts with the
        // check.
        if (length == 1) {
            pass = 0;
        } else {
            pass = 1;
        }
        while (true) {
            if (pass == 0) {
                char[] work = buffer;
                int position = index;
                while (true) {
                    char c = work[position];
                    int key;
                    // The key cycles with period five on the running index, so index 7 (7 % 5 = 2)
                    // takes the case 2 key.
                    switch (index % 5) {
                        case 0: {
                            key = 64;
                            break;
                        }
                        case 1: {
                            key = 121;
                            break;
                        }
                        case 2: {
                            key = 66;
                            break;
                        }
                        case 3: {
                            key = 20;
                            break;
                        }
                        default: {
                            key = 17;
                        }
                    }
                    work[position] = (char)(c ^ key);
                    ++index;
                    // For any non-empty input the limit is nonzero, so each run of this inner loop
                    // XORs exactly one character before returning to the end check.
                    if ((limit = limit) != 0) break;
                    work = buffer;
                    position = limit;
                }
                pass = 1;
                continue;
            }
            // Once every character has been XORed, the buffer becomes an interned string, which is
            // stored in tagKey before the loop exits.
            if ((limit = limit) <= index) {
                String string = new String(buffer).intern();
                limit = limit;
                tagKey = string;
                break;
            }
            pass = 0;
        }
    }
}
