// Stands in for the furnace's three slots (what smelts, the fuel, the result); each tick it burns fuel while
// something with a smelting result waits, and after 200 ticks of burning that result comes out. The smelting table is the stand-in's own.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FurnaceTileEntity extends TileEntityDispenser {
    /** What each item (by id) smelts into. */
    public static final Map<Integer, ItemStack2> smeltingResults = new HashMap<Integer, ItemStack2>();
    /** How many ticks each fuel (by id) burns. */
    public static final Map<Integer, Integer> burnTimes = new HashMap<Integer, Integer>();

    static {
        smeltingResults.put(Block.getIdFromBlock(Blocks.ironOre), new ItemStack2(Items.ironIngot));
        smeltingResults.put(Block.getIdFromBlock(Blocks.goldOre), new ItemStack2(Items.goldIngot));
        smeltingResults.put(Block.getIdFromBlock(Blocks.cobblestone), new ItemStack2(Item2.fromBlock(Blocks.STONE)));
        smeltingResults.put(Block.getIdFromBlock(Blocks.SAND), new ItemStack2(Item2.fromBlock(Blocks.glass)));
        smeltingResults.put(Item2.getIdFromItem(Items.porkchop), new ItemStack2(Items.cookedPorkchop));
        smeltingResults.put(Item2.getIdFromItem(Items.beef), new ItemStack2(Items.cookedBeef));
        smeltingResults.put(Item2.getIdFromItem(Items.chicken), new ItemStack2(Items.cookedChicken));
        burnTimes.put(Item2.getIdFromItem(Items.coal), 1600);
        burnTimes.put(Block.getIdFromBlock(Blocks.planks), 300);
        burnTimes.put(Item2.getIdFromItem(Items.stick), 100);
    }

    /** Ticks the fuel now burning has left, and ticks the item in the first slot has cooked. */
    public int burnTime, cookTime;

    public FurnaceTileEntity() {
        super(3);
    }

    @Override
    public String getTitle() {
        return "Furnace";
    }

    /** Whether the first slot holds something that smelts and the result slot has room for what it gives. */
    private boolean canSmelt() {
        ItemStack2 input = getStackInSlot(0), output = getStackInSlot(2);
        // Looked up by id alone; the game's smelting list also matches the item's damage value.
        ItemStack2 result = input == null ? null : smeltingResults.get(Item2.getIdFromItem(input.getType()));
        return result != null && (output == null || output.isSameItem(result) && output.stackSize + result.stackSize <= output.getMaxStackSize());
    }

    @Override
    public void tick() {
        if (burnTime > 0) {
            --burnTime;
        }
        ItemStack2 fuel = getStackInSlot(1);
        if (burnTime == 0 && canSmelt() && fuel != null && burnTimes.containsKey(Item2.getIdFromItem(fuel.getType()))) {
            burnTime = burnTimes.get(Item2.getIdFromItem(fuel.getType()));
            getStackAt(1, 1);
        }
        if (burnTime > 0 && canSmelt()) {
            if (++cookTime == 200) {
                cookTime = 0;
                ItemStack2 result = smeltingResults.get(Item2.getIdFromItem(getStackInSlot(0).getType()));
                if (getStackInSlot(2) == null) {
                    setStack(2, result.copy());
                } else {
                    getStackInSlot(2).stackSize += result.stackSize;
                }
                getStackAt(0, 1);
            }
        } else {
            cookTime = 0;
        }
    }
}
