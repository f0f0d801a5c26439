// Stands in for a thrown splash potion, which breaks where it lands.
package unnamed;

public class EntityAIAction extends AbstractProjectile {
    /** The potion that was thrown. */
    public ItemStack2 potion;

    public EntityAIAction(World world, LivingEntity thrower, ItemStack2 potion) {
        super(world, thrower);
        this.potion = potion;
    }

    /** The bottle breaks where it lands and gives the potion's effects to the living entities within 4 blocks. */
    @Override
    protected void onImpact(HitResult hit) {
        if (!world.isRemote) {
            java.util.List effects = ((PotionItem) Items.potion).getEffects(potion);
            if (effects != null) {
                for (LivingEntity entity : world.getEntitiesWithinAABB(LivingEntity.class, boundingBox.grow(4.0D, 2.0D, 4.0D))) {
                    if (getDistanceSqToEntity(entity) < 16.0D) {
                        for (Object effect : effects) {
                            // Every entity within 4 blocks gets the full effects here; the game
                            // weakens them the farther the entity is.
                            entity.addPotionEffect(new ItemStack((ItemStack) effect));
                        }
                    }
                }
            }
            setDead();
        }
    }
}
