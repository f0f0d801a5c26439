/*
 * Base for water mobs. They can spawn wherever no other entity overlaps their bounding box, may
 * always despawn and give 1 to 3 experience. Each tick out of water they use up air and take
 * drowning damage once the counter runs down.
 */
package unnamed;

public abstract class AbstractWaterCreature
    extends Mob
    implements Identifiable
{
    public AbstractWaterCreature(World par1World)
    {
        super(par1World);
    }

    @Override
    public boolean canBeCollidedWith()
    {
        return true;
    }

    @Override
    public boolean canSpawnHere()
    {
        return world.checkNoEntityCollision(boundingBox);
    }

    @Override
    public int getSpawnCooldown()
    {
        return 120;
    }

    @Override
    protected boolean canDespawnNow()
    {
        return true;
    }

    @Override
    protected int getExperiencePoints(Player2 par1EntityPlayer)
    {
        return 1 + world.rand.nextInt(3);
    }

    @Override
    public void onLivingUpdate()
    {
        // Air is read before the superclass update, so the countdown goes on from that value
        // whatever the update does. From 0 it takes 20 dry ticks to reach -20, where it resets to
        // 0 and deals 2 drowning damage, so a stranded creature is hurt every 20 ticks.
        int i = getAir();
        super.onLivingUpdate();

        if (isEntityAlive() && !isInWater())
        {
            --i;
            setAir(i);

            if (getAir() == -20)
            {
                setAir(0);
                attackEntityFrom(DamageSource.DROWN, 2.0F);
            }
        }
        else
        {
            // Being in water, or being dead, refills air to 300.
            setAir(300);
        }
    }
}
