/*
 * Short-lived strike entity that lights fire near where it spawns and then strikes nearby entities
 * over one to three flashes. The constructor sets the fuse, seed and stage, then places fire only
 * if the game rule keyed by sounds[0] is on, difficulty is NORMAL or HARD, and the area is loaded.
 * Each onEntityUpdate counts fuseTicks down. When it drops below zero, the entity either dies or,
 * after a random wait, starts another stage with fresh fire. While fuseTicks is not negative, the
 * server strikes every entity in range and the client sets world.spawnState. Nothing is saved to
 * NBT.
 */
package unnamed;

import java.util.List;

public class LightningTrapEntity extends AbstractCreatureBase {
    /**
     * Starts at 2 and is reset to 1 per new stage; strikes apply only while it is zero or more.
     */
    private int fuseTicks;
    public long seed;
    /**
     * Flashes left, drawn from 1 to 3 at spawn and decremented per restart; zero means the next
     * expiry removes the entity.
     */
    private int stage;
    private static final String[] sounds =  new String[] {"", "", ""};

    public LightningTrapEntity(World world, double x, double y, double z) {
        super(world);
        this.setPositionAndRotation(x, y, z, 0.0F, 0.0F);
        this.fuseTicks = 2;
        this.seed = this.rand.nextLong();
        this.stage = this.rand.nextInt(3) + 1;
        if (world.isRemote) {
            return;
        }

        // Any failed check returns before fire is placed: rule off, difficulty not NORMAL or HARD,
        // or area within 10 of the block not loaded.
        if (!world.getGameRules().getBoolean(sounds[0]) || world.difficulty != Difficulty.NORMAL && world.difficulty != Difficulty.HARD || !world.isAreaLoaded(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z), 10)) {
            return;
        }

        int blockX = MathHelper.floor(x);
        int blockY = MathHelper.floor(y);
        int blockZ = MathHelper.floor(z);
        // Fire goes only into air where Blocks.fire allows placement.
        if (world.getBlock(blockX, blockY, blockZ).getMaterial() == BlockMaterial.AIR_TYPE && Blocks.fire.canPlaceBlockAt(world, blockX, blockY, blockZ)) {
            world.setBlock(blockX, blockY, blockZ, Blocks.fire);
        }

        // Four extra tries at random neighbours; rand.nextInt(3) - 1 yields -1, 0 or 1 on each
        // axis, so spots can repeat or hit the centre.
        for(int i = 0; i < 4; ++i) {
            blockX = MathHelper.floor(x) + this.rand.nextInt(3) - 1;
            blockY = MathHelper.floor(y) + this.rand.nextInt(3) - 1;
            blockZ = MathHelper.floor(z) + this.rand.nextInt(3) - 1;
            if (world.getBlock(blockX, blockY, blockZ).getMaterial() == BlockMaterial.AIR_TYPE && Blocks.fire.canPlaceBlockAt(world, blockX, blockY, blockZ)) {
                world.setBlock(blockX, blockY, blockZ, Blocks.fire);
            }
        }

    }

    @Override
    protected void entityInit() {
    }

    @Override
    public void onEntityUpdate() {
        super.onEntityUpdate();
        // Sounds play only on the first update, because later stages reset fuseTicks to 1, not 2.
        if (this.fuseTicks == 2) {
            this.world.playSound(this.posX, this.posY, this.posZ, sounds[2], 10000.0F, 0.8F + this.rand.nextFloat() * 0.2F);
            this.world.playSound(this.posX, this.posY, this.posZ, sounds[1], 2.0F, 0.5F + this.rand.nextFloat() * 0.2F);
        }

        --this.fuseTicks;
        // The wait is redrawn each tick: a draw of 4 needs fuseTicks below -4, so the restart
        // timing varies.
        if (this.fuseTicks < 0) {
            if (this.stage == 0) {
                this.setDead();
            } else if (this.fuseTicks < -this.rand.nextInt(10)) {
                --this.stage;
                this.fuseTicks = 1;
                this.seed = this.rand.nextLong();
                // Unlike the constructor, restarts check only the side, the game rule and the
                // loaded area, not difficulty, and try fire at the centre block only.
                if (!this.world.isRemote && this.world.getGameRules().getBoolean(sounds[0]) && this.world.isAreaLoaded(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ), 10)) {
                    int blockX = MathHelper.floor(this.posX);
                    int blockY = MathHelper.floor(this.posY);
                    int blockZ = MathHelper.floor(this.posZ);
                    if (this.world.getBlock(blockX, blockY, blockZ).getMaterial() == BlockMaterial.AIR_TYPE && Blocks.fire.canPlaceBlockAt(this.world, blockX, blockY, blockZ)) {
                        this.world.setBlock(blockX, blockY, blockZ, Blocks.fire);
                    }
                }
            }
        }

        if (this.fuseTicks >= 0) {
            if (!this.world.isRemote) {
                double range = 3.0D;
                // The box spans 3 blocks each way horizontally and from 3 below to 9 above the
                // entity.
                List entities = this.world.getEntitiesWithinAABBExcludingEntity(this, AxisAlignedBB.getPool().of(this.posX - range, this.posY - range, this.posZ - range, this.posX + range, this.posY + 6.0D + range, this.posZ + range));

                for(int i = 0; i < entities.size(); ++i) {
                    ((Entity)entities.get(i)).onStruckByLightning(this);
                }
            } else {
                this.world.spawnState = 2;
            }
        }

    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
    }
}
