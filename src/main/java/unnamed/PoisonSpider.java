/*
 * Defines a smaller spider with a base max health of 12. Its successful melee hits on living
 * targets also apply a damage-over-time effect whose length depends on the world difficulty, and
 * it passes attack bonus data through unchanged.
 */
package unnamed;

public class PoisonSpider extends SpiderEntity {

	public PoisonSpider(World world) {
		super(world);
		this.setSize(0.7F, 0.5F);
	}

	@Override
	public SpawnData applyAttackBonus(SpawnData attributeset) {
		return attributeset;
	}
	@Override
	protected void registerAttributes() {
	    super.registerAttributes();
	    getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(12D);
	}
    @Override
    public boolean attackEntityAsMob(Entity entity)
    {
        // The effect is only added when the parent attack reports a hit; a failed attack returns
        // false and adds nothing.
        if(super.attackEntityAsMob(entity))
        {
            if(entity instanceof LivingEntity)
            {
                int i = 0;
                // i is 7 on NORMAL, 15 on HARD and 0 otherwise, so no effect is added on other
                // difficulties; it is multiplied by 20 below, e.g. 140 on NORMAL.
                if(world.difficulty == Difficulty.NORMAL)
                {
                    i = 7;
                } else
                if(world.difficulty == Difficulty.HARD)
                {
                    i = 15;
                }
                if(i > 0)
                {
                    ((LivingEntity)entity).addPotionEffect(new ItemStack(Potion.DAMAGE_OVER_TIME.id, i * 20, 0));
                }
            }
            return true;
        } else
        {
            return false;
        }
    }
}
