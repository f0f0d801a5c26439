/*
 * Explosive block that turns into an ExplosiveProjectile entity when it has redstone power, when a
 * player uses flint and steel on it, when a burning Monster2 touches it, or when another explosion
 * destroys it. All paths but the explosion one go through primeTnt, which spawns the projectile
 * and plays a sound only on the server and only when the lowest bit of its flag argument is set.
 * The explosion path spawns directly with a shortened random fuse, and the block never drops as an
 * item from an explosion.
 */
package unnamed;

import java.util.Random;

public class TntBlock extends Block {

    private Icon topIcon;
    private Icon bottomIcon;
    private static final String[] STRINGS;

    // Decodes the XOR-encoded string table
    static {
        String[] encoded = {"", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 116;
                        break;
                    case 1:
                        key = 86;
                        break;
                    case 2:
                        key = 17;
                        break;
                    case 3:
                        key = 107;
                        break;
                    default:
                        key = 114;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            STRINGS[n] = new String(chars).intern();
        }
    }

    public TntBlock() {
        super(BlockMaterial.TNT_TYPE);
        this.setStepSound(BlockSounds.grass);
    }

    @Override
    public Icon getIcon(int i, int j) {
        // Side 0 uses the bottom icon, side 1 the top icon and every other side the base icon; all
        // three are set in registerIcons.
        return i == 0 ? bottomIcon : (i == 1 ? topIcon : blockIcon);
    }

    @Override
    public void onBlockAdded(World world, int i, int j, int k) {
        super.onBlockAdded(world, i, j, k);
        if (world.isBlockPowered(i, j, k)) {
            // Passing 1 as the flag makes primeTnt spawn the projectile before the block is
            // cleared.
            this.onBlockRemoved(world, i, j, k, 1);
            world.setBlockToAir(i, j, k);
        }
    }

    @Override
    public void neighborChanged(World world, int i, int j, int k, Block block) {
        // Runs on both sides; primeTnt does nothing when world.isRemote is true, but the block is
        // cleared either way.
        if (world.isBlockPowered(i, j, k)) {
            this.onBlockRemoved(world, i, j, k, 1);
            world.setBlockToAir(i, j, k);
        }
    }

    @Override
    public int quantityDropped(Random random) {
        return 1;
    }

    @Override
    public void onBlockDestroyedByExplosion(World world, int i, int j, int k, Explosion explosion) {
        if (!world.isRemote) {
            ExplosiveProjectile explosiveprojectile = new ExplosiveProjectile(world, (float) i + 0.5F, (float) j + 0.5F, (float) k + 0.5F, explosion.getDamageSource());
            // The fuse becomes nextInt(fuse/4) + fuse/8: with a fuse of 80 that is nextInt(20) +
            // 10, so 10 to 29 ticks. nextInt needs a positive bound, so the starting fuse must be
            // at least 4.
            explosiveprojectile.fuseTicks = world.rand.nextInt(explosiveprojectile.fuseTicks / 4) + explosiveprojectile.fuseTicks / 8;
            world.spawnEntity(explosiveprojectile);
        }
    }

    @Override
    public void onBlockRemoved(World world, int i, int j, int k, int l) {
        // Called with the removed block's metadata, so removal primes only when that value is odd,
        // and no igniter is recorded.
        this.primeTnt(world, i, j, k, l, null);
    }

    public void primeTnt(World world, int i, int j, int k, int l, LivingEntity livingentity) {
        if (!world.isRemote) {
            if ((l & 1) == 1) {
                ExplosiveProjectile explosiveprojectile = new ExplosiveProjectile(world, (float) i + 0.5F, (float) j + 0.5F, (float) k + 0.5F, livingentity);
                world.spawnEntity(explosiveprojectile);
                world.playSoundAtEntity(explosiveprojectile, STRINGS[3], 1.0F, 1.0F);
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, int i, int j, int k, Player2 entityplayer, int l, float f, float f1, float f2) {
        // Only a held flint and steel primes the block; the player is recorded as igniter, the
        // block is cleared and the item takes 1 damage. Anything else falls back to the parent
        // behavior.
        if (entityplayer.getCurrentEquippedItem() != null && entityplayer.getCurrentEquippedItem().getType() == Items.flintAndSteel) {
            this.primeTnt(world, i, j, k, 1, entityplayer);
            world.setBlockToAir(i, j, k);
            entityplayer.getCurrentEquippedItem().damageItem(1, entityplayer);
            return true;
        } else {
            return super.onBlockActivated(world, i, j, k, entityplayer, l, f, f1, f2);
        }
    }

    @Override
    public void onEntityCollidedWithBlock(World world, int i, int j, int k, Entity entity) {
        if (entity instanceof Monster2 && !world.isRemote) {
            Monster2 entityarrow = (Monster2) entity;
            // Only a burning Monster2 primes it; its shootingEntity is passed as igniter when it
            // is a LivingEntity, otherwise null.
            if (entityarrow.isBurning()) {
                this.primeTnt(world, i, j, k, 1, entityarrow.shootingEntity instanceof LivingEntity ? (LivingEntity) entityarrow.shootingEntity : null);
                world.setBlockToAir(i, j, k);
            }
        }
    }

    @Override
    public boolean canDropFromExplosion(Explosion explosion) {
        return false;
    }

    @Override
    public void registerIcons(IconRegister iconregister) {
        // Each icon name is the base icon name plus a suffix from STRINGS; getIcon picks among the
        // three by side.
        this.blockIcon = iconregister.registerIcon((new StringBuilder()).append(this.getIconName()).append(STRINGS[1]).toString());
        this.topIcon = iconregister.registerIcon((new StringBuilder()).append(this.getIconName()).append(STRINGS[2]).toString());
        this.bottomIcon = iconregister.registerIcon((new StringBuilder()).append(this.getIconName()).append(STRINGS[0]).toString());
    }
}
