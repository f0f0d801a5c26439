/*
 * Hanging entity anchored to one block that can take over ownership of tamed ArmoredMob instances.
 * processInteract does both jobs. With a lead on the server, each tamed mob within 7 blocks owned
 * by the player is re-owned to this entity. Otherwise the entity removes itself, and in creative
 * mode it releases mobs it owns. place spawns a persistent instance, find returns the instance
 * whose block coordinates match exactly, and no state is written to NBT.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class PlacedTorchEntity extends HangingEntity {
    public PlacedTorchEntity(World world) {
        super(world);
    }

    public PlacedTorchEntity(World world, int x, int y, int z) {
        super(world, x, y, z, 0);
        // Centres the entity in the block after the superclass stores the block coordinates.
        this.setPosition((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
    }

    @Override
    public void setDirection(int direction) {
    }

    @Override
    public int getWidth() {
        return 9;
    }

    @Override
    public int getHeight() {
        return 9;
    }

    @Override
    public boolean isInRange(double distanceSq) {
        // 1024 is 32 squared, so the entity counts as in range within 32 blocks.
        return distanceSq < 1024.0D ? true : false;
    }

    @Override
    public void onBroken(Entity entity) {
    }

    @Override
    public boolean canBreak(CompoundTag tag) {
        return false;
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
    }

    @Override
    public boolean processInteract(Player2 player) {
        ItemStack2 held = player.getHeldItem();
        boolean attached = false;
        // Reassignment happens only server side with a lead in hand; any mob moved sets attached,
        // which keeps this entity alive.
        if (held != null && held.getType() == Items.LEAD && !this.world.isRemote) {
            double range = 7.0D;
            List mobs = this.world.getEntitiesWithinAABB(ArmoredMob.class, AxisAlignedBB.getPool().of(this.posX - range, this.posY - range, this.posZ - range, this.posX + range, this.posY + range, this.posZ + range));
            if (mobs != null) {
                Iterator iterator = mobs.iterator();

                while(iterator.hasNext()) {
                    ArmoredMob mob = (ArmoredMob)iterator.next();
                    if (mob.isTamed() && mob.getOwner() == player) {
                        mob.setOwner(this, true);
                        attached = true;
                    }
                }
            }
        }

        // Reached on the server whenever nothing was attached, including when the player held a
        // lead but no owned tamed mob was near.
        if (!this.world.isRemote && !attached) {
            this.setDead();
            if (player.abilities.creativeMode) {
                double range = 7.0D;
                List mobs = this.world.getEntitiesWithinAABB(ArmoredMob.class, AxisAlignedBB.getPool().of(this.posX - range, this.posY - range, this.posZ - range, this.posX + range, this.posY + range, this.posZ + range));
                if (mobs != null) {
                    Iterator iterator = mobs.iterator();

                    while(iterator.hasNext()) {
                        ArmoredMob mob = (ArmoredMob)iterator.next();
                        // Only mobs whose owner is this entity are released; other tamed mobs in
                        // range are untouched.
                        if (mob.isTamed() && mob.getOwner() == this) {
                            mob.releaseOwner(true, false);
                        }
                    }
                }
            }
        }

        // Reports the interaction as handled in every case, client side included.
        return true;
    }

    @Override
    public boolean canStayAttached() {
        // Detaches as soon as the block at its stored coordinates no longer renders as type 11.
        return this.world.getBlock(this.blockX, this.blockY, this.blockZ).getRenderType() == 11;
    }

    public static PlacedTorchEntity place(World world, int x, int y, int z) {
        PlacedTorchEntity entity = new PlacedTorchEntity(world, x, y, z);
        // Persistence is set before spawning, so the entity is never added to the world without
        // it.
        entity.persistenceRequired = true;
        world.spawnEntity(entity);
        return entity;
    }

    public static PlacedTorchEntity find(World world, int x, int y, int z) {
        // The box reaches 1 block around the target; the loop keeps only an exact block match and
        // returns the first found, or null.
        List entities = world.getEntitiesWithinAABB(PlacedTorchEntity.class, AxisAlignedBB.getPool().of((double)x - 1.0D, (double)y - 1.0D, (double)z - 1.0D, (double)x + 1.0D, (double)y + 1.0D, (double)z + 1.0D));
        if (entities != null) {
            Iterator iterator = entities.iterator();

            while(iterator.hasNext()) {
                PlacedTorchEntity entity = (PlacedTorchEntity)iterator.next();
                if (entity.blockX == x && entity.blockY == y && entity.blockZ == z) {
                    return entity;
                }
            }
        }

        return null;
    }
}
