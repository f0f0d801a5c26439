// Stands in for a tool item of a material that digs a set of blocks faster.
package unnamed;

import java.util.Set;

public class HardnessBlock extends Item2 {
    protected final float efficiency;
    protected final Item2.BlockSetting toolMaterial;
    private final Set blocksEffectiveAgainst;

    /**
     * damageVsEntity is ignored here; the game adds it to the tool's attack damage.
     */
    protected HardnessBlock(float damageVsEntity, Item2.BlockSetting material, Set blocks) {
        this.toolMaterial = material;
        this.blocksEffectiveAgainst = blocks;
        this.maxStackSize = 1;
        this.setMaxDamage(material.getMaxUses());
        this.efficiency = Item2.getEfficiency(material);
        this.setCreativeTab(CreativeTabs.MISC);
    }

    /** How well the tool takes enchantments: as its material does. */
    @Override
    public int getItemEnchantability() {
        return toolMaterial.getEnchantability();
    }

    @Override
    public float getStrVsBlock(ItemStack2 stack, Block block) {
        return blocksEffectiveAgainst.contains(block) ? efficiency : 1.0F;
    }
}
