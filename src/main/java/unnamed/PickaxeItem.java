/*
 * Pickaxe tool built on a hardness-based base class with a value of 2.0 and a fixed set of stone,
 * ore and rail blocks. canHarvestBlock gates obsidian, diamond, emerald, gold, iron, lapis and
 * redstone blocks by the material's harvest level. Every other block is harvestable when its
 * material is glass, stone or dirt. getStrVsBlock returns the tool's efficiency for those three
 * materials and defers to the superclass for all the rest.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class PickaxeItem extends HardnessBlock
{
    private static final Set harvestableBlocks;

    static
    {
        // The 23 blocks listed here are handed to the superclass in the constructor.
        harvestableBlocks = Sets.newHashSet(new Block[] {Blocks.cobblestone, Blocks.doubleStoneSlab, Blocks.stoneSlab, Blocks.STONE, Blocks.sandstone, Blocks.mossyCobblestone, Blocks.ironOre, Blocks.IRON_BLOCK, Blocks.coalOre, Blocks.goldBlock, Blocks.goldOre, Blocks.diamondOre, Blocks.diamondBlock, Blocks.ice, Blocks.netherrack, Blocks.lapisOre, Blocks.lapisBlock, Blocks.redstoneOre, Blocks.litRedstoneOre, Blocks.rail, Blocks.detectorRail, Blocks.poweredRail, Blocks.activatorRail});
    }

    protected PickaxeItem(Item2.BlockSetting material)
    {
        super(2.0F, material, harvestableBlocks);
    }

    /**
     * Check whether this Item can harvest the given Block
     */
    @Override
    public boolean canHarvestBlock(Block block)
    {
        // Obsidian needs harvest level exactly 3; diamond, emerald, gold and redstone blocks need
        // at least 2; iron and lapis need at least 1. For example, level 1 on gold ore gives
        // false.
        return block == Blocks.obsidian ? this.toolMaterial.getHarvestLevel() == 3 : (block != Blocks.diamondBlock && block != Blocks.diamondOre ? (block != Blocks.emeraldOre && block != Blocks.emeraldBlock ? (block != Blocks.goldBlock && block != Blocks.goldOre ? (block != Blocks.IRON_BLOCK && block != Blocks.ironOre ? (block != Blocks.lapisBlock && block != Blocks.lapisOre ? (block != Blocks.redstoneOre && block != Blocks.litRedstoneOre ? (block.getMaterial() == BlockMaterial.GLASS_TYPE ? true : (block.getMaterial() == BlockMaterial.STONE_TYPE ? true : block.getMaterial() == BlockMaterial.DIRT_TYPE)) : this.toolMaterial.getHarvestLevel() >= 2) : this.toolMaterial.getHarvestLevel() >= 1) : this.toolMaterial.getHarvestLevel() >= 1) : this.toolMaterial.getHarvestLevel() >= 2) : this.toolMaterial.getHarvestLevel() >= 2) : this.toolMaterial.getHarvestLevel() >= 2);
    }

    /**
     * Returns the strength of the stack against a given block.
     */
    @Override
    public float getStrVsBlock(ItemStack2 stack, Block block)
    {
        // Blocks of any other material get the superclass's strength instead of this tool's
        // efficiency.
        return block.getMaterial() != BlockMaterial.STONE_TYPE && block.getMaterial() != BlockMaterial.DIRT_TYPE && block.getMaterial() != BlockMaterial.GLASS_TYPE ? super.getStrVsBlock(stack, block) : this.efficiency;
    }
}
