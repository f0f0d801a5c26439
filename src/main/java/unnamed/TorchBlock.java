/*
 * A wall- or floor-mounted block with no collision box, whose metadata records what it rests on: 1
 * to 4 for the neighbors at x-1, x+1, z-1 and z+1, and 5 for the block below. onBlockPlaced picks
 * the value from the clicked side, and onBlockAdded fills it in while it is still 0. Neighbor
 * changes and random ticks remove the block as a dropped item once its support is gone. rayTrace
 * and randomDisplayTick read the same metadata to shape the hit box and to place two particles.
 */
package unnamed;

import java.util.Random;

public class TorchBlock extends Block {
    /**
     * Two names filled by the static initializer; randomDisplayTick spawns index 1 and then index
     * 0 at the same point.
     */
    private static final String[] particleNames;

    protected TorchBlock() {
        super(BlockMaterial.CACTUS_TYPE);
        // Random ticks reach updateTick, which finishes an unset metadata of 0 through
        // onBlockAdded.
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    /**
     * Returns the full AABB of the block, if it has no collision it returns null! Args: World, x, y, z
     */
    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        // No collision box is returned for any position; the bounds set in rayTrace serve only hit
        // tests.
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /**
     * Returns the render type of this block.
     */
    @Override
    public int getRenderType() {
        return 2;
    }

    /**
     * A floor support is either solid ground as World.isSolidGroundAt judges it, or one of four
     * listed blocks: either fence, glass or the cobblestone wall.
     */
    private boolean isSupportBlock(World world, int x, int y, int z) {
        if (World.isSolidGroundAt(world, x, y, z)) {
            return true;
        } else {
            Block block = world.getBlock(x, y, z);
            return block == Blocks.FENCE || block == Blocks.NETHER_BRICK_FENCE || block == Blocks.glass || block == Blocks.COBBLESTONE_WALL;
        }
    }

    /**
     * Checks if this block can be placed exactly at the given position.
     */
    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // Placement is allowed if a normal cube sits at x-1, x+1, z-1 or z+1, checked in that
        // order with short-circuiting, or if the block below is a support.
        return world.isBlockNormalCubeDefault(x - 1, y, z, true) ? true : (world.isBlockNormalCubeDefault(x + 1, y, z, true) ? true : (world.isBlockNormalCubeDefault(x, y, z - 1, true) ? true : (world.isBlockNormalCubeDefault(x, y, z + 1, true) ? true : this.isSupportBlock(world, x, y - 1, z))));
    }

    /**
     * Called when a block is placed using its ItemBlock. Args: World, X, Y, Z, side, hitX, hitY, hitZ, block metadata
     */
    @Override
    public int onBlockPlaced(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {
        // The clicked side selects the attachment. Side 1 with a support below gives 5, side 2
        // needs a cube at z+1 and gives 4, side 3 needs z-1 and gives 3, side 4 needs x+1 and
        // gives 2, and side 5 needs x-1 and gives 1. Otherwise the incoming metadata is kept.
        int result = metadata;

        if (side == 1 && this.isSupportBlock(world, x, y - 1, z)) {
            result = 5;
        }

        if (side == 2 && world.isBlockNormalCubeDefault(x, y, z + 1, true)) {
            result = 4;
        }

        if (side == 3 && world.isBlockNormalCubeDefault(x, y, z - 1, true)) {
            result = 3;
        }

        if (side == 4 && world.isBlockNormalCubeDefault(x + 1, y, z, true)) {
            result = 2;
        }

        if (side == 5 && world.isBlockNormalCubeDefault(x - 1, y, z, true)) {
            result = 1;
        }

        return result;
    }

    /**
     * Ticks the block if it's been scheduled
     */
    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        super.updateTick(world, x, y, z, random);

        // A metadata of 0 means no side was chosen yet, so the placement choice is retried.
        if (world.getBlockMetadata(x, y, z) == 0) {
            this.onBlockAdded(world, x, y, z);
        }
    }

    /**
     * Picks an attachment side when the metadata is still unset, then breaks the torch if it has no support.
     */
    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        if (world.getBlockMetadata(x, y, z) == 0) {
            // Neighbors are tried in a fixed order, so a spot with cubes at both x-1 and x+1 gets
            // 1. If none qualifies, the metadata stays 0.
            if (world.isBlockNormalCubeDefault(x - 1, y, z, true)) {
                world.setBlockMetadataWithNotify(x, y, z, 1, 2);
            } else if (world.isBlockNormalCubeDefault(x + 1, y, z, true)) {
                world.setBlockMetadataWithNotify(x, y, z, 2, 2);
            } else if (world.isBlockNormalCubeDefault(x, y, z - 1, true)) {
                world.setBlockMetadataWithNotify(x, y, z, 3, 2);
            } else if (world.isBlockNormalCubeDefault(x, y, z + 1, true)) {
                world.setBlockMetadataWithNotify(x, y, z, 4, 2);
            } else if (this.isSupportBlock(world, x, y - 1, z)) {
                world.setBlockMetadataWithNotify(x, y, z, 5, 2);
            }
        }

        // This runs even when the metadata was already set, removing the block if no placement
        // rule holds any more.
        this.breakIfInvalid(world, x, y, z);
    }

    /**
     * Lets the block know when one of its neighbor changes. Doesn't know which neighbor changed (coordinates passed are
     * their own) Args: x, y, z, neighbor blockID
     */
    @Override
    public void neighborChanged(World world, int x, int y, int z, Block neighbor) {
        this.dropIfUnattached(world, x, y, z, neighbor);
    }

    protected boolean dropIfUnattached(World world, int x, int y, int z, Block neighbor) {
        // breakIfInvalid has already handled removal when it returns false, so that path returns
        // true without the side checks.
        if (this.breakIfInvalid(world, x, y, z)) {
            int metadata = world.getBlockMetadata(x, y, z);
            boolean unattached = false;

            // Each check pairs a metadata value with its own support, so the torch drops if its
            // recorded side has lost its cube even when another side could still hold it. For
            // example, metadata 3 with no cube at z-1 drops even though a cube at x-1 exists.
            if (!world.isBlockNormalCubeDefault(x - 1, y, z, true) && metadata == 1) {
                unattached = true;
            }

            if (!world.isBlockNormalCubeDefault(x + 1, y, z, true) && metadata == 2) {
                unattached = true;
            }

            if (!world.isBlockNormalCubeDefault(x, y, z - 1, true) && metadata == 3) {
                unattached = true;
            }

            if (!world.isBlockNormalCubeDefault(x, y, z + 1, true) && metadata == 4) {
                unattached = true;
            }

            if (!this.isSupportBlock(world, x, y - 1, z) && metadata == 5) {
                unattached = true;
            }

            if (unattached) {
                this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
                world.setBlockToAir(x, y, z);
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns true while some placement rule holds. When none holds, it returns false, and the
     * block is dropped and cleared only if this block is still at the position.
     */
    protected boolean breakIfInvalid(World world, int x, int y, int z) {
        if (!this.canPlaceBlockAt(world, x, y, z)) {
            if (world.getBlock(x, y, z) == this) {
                this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
                world.setBlockToAir(x, y, z);
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Ray traces through the blocks collision from start vector to end vector returning a ray trace hit.
     */
    @Override
    public HitResult rayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        // Only the low three bits choose the shape. Values 1 to 4 give a 0.3-wide box against that
        // wall from y 0.2 to 0.8. Any other value, including 0 and 5, gives a 0.2-wide box 0.6
        // high centered on the floor.
        int facing = world.getBlockMetadata(x, y, z) & 7;
        float halfWidth = 0.15F;

        if (facing == 1) {
            this.setBlockBounds(0.0F, 0.2F, 0.5F - halfWidth, halfWidth * 2.0F, 0.8F, 0.5F + halfWidth);
        } else if (facing == 2) {
            this.setBlockBounds(1.0F - halfWidth * 2.0F, 0.2F, 0.5F - halfWidth, 1.0F, 0.8F, 0.5F + halfWidth);
        } else if (facing == 3) {
            this.setBlockBounds(0.5F - halfWidth, 0.2F, 0.0F, 0.5F + halfWidth, 0.8F, halfWidth * 2.0F);
        } else if (facing == 4) {
            this.setBlockBounds(0.5F - halfWidth, 0.2F, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8F, 1.0F);
        } else {
            halfWidth = 0.1F;
            this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.6F, 0.5F + halfWidth);
        }

        return super.rayTrace(world, x, y, z, start, end);
    }

    /**
     * A randomly called display update to be able to add particles or other items for display
     */
    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
        int metadata = world.getBlockMetadata(x, y, z);
        // The flame point is the block center raised by 0.7. Wall-mounted torches shift it up by
        // 0.22 and by 0.27 toward the supporting neighbor; for example, metadata 1 at x = 10 gives
        // x 10.23.
        double centerX = (double) ((float) x + 0.5F);
        double centerY = (double) ((float) y + 0.7F);
        double centerZ = (double) ((float) z + 0.5F);
        double offsetY = 0.2199999988079071D;
        double offsetSide = 0.27000001072883606D;

        if (metadata == 1) {
            world.spawnParticle(particleNames[1], centerX - offsetSide, centerY + offsetY, centerZ, 0.0D, 0.0D, 0.0D);
            world.spawnParticle(particleNames[0], centerX - offsetSide, centerY + offsetY, centerZ, 0.0D, 0.0D, 0.0D);
        } else if (metadata == 2) {
            world.spawnParticle(particleNames[1], centerX + offsetSide, centerY + offsetY, centerZ, 0.0D, 0.0D, 0.0D);
            world.spawnParticle(particleNames[0], centerX + offsetSide, centerY + offsetY, centerZ, 0.0D, 0.0D, 0.0D);
        } else if (metadata == 3) {
            world.spawnParticle(particleNames[1], centerX, centerY + offsetY, centerZ - offsetSide, 0.0D, 0.0D, 0.0D);
            world.spawnParticle(particleNames[0], centerX, centerY + offsetY, centerZ - offsetSide, 0.0D, 0.0D, 0.0D);
        } else if (metadata == 4) {
            world.spawnParticle(particleNames[1], centerX, centerY + offsetY, centerZ + offsetSide, 0.0D, 0.0D, 0.0D);
            world.spawnParticle(particleNames[0], centerX, centerY + offsetY, centerZ + offsetSide, 0.0D, 0.0D, 0.0D);
        } else {
            // Metadata 0, 5 and any other value use the unshifted center point.
            world.spawnParticle(particleNames[1], centerX, centerY, centerZ, 0.0D, 0.0D, 0.0D);
            world.spawnParticle(particleNames[0], centerX, centerY, centerZ, 0.0D, 0.0D, 0.0D);
        }
    }

    static {
        String[] sources = {"", ""};
        String[] decoded = new String[sources.length];

        for (int index = 0; index < sources.length; index++) {
            char[] chars = sources[index].toCharArray();
            int i = 0;

            // the first character is decoded before the length is checked
            if (chars.length > 0) do {
                int key;

                // Keys repeat every five characters; the third character, at index 2, is XORed
                // with 24.
                switch (i % 5) {
                    case 0:
                        key = 75;
                        break;
                    case 1:
                        key = 122;
                        break;
                    case 2:
                        key = 24;
                        break;
                    case 3:
                        key = 25;
                        break;
                    default:
                        key = 49;
                        break;
                }

                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);

            decoded[index] = new String(chars).intern();
        }

        particleNames = decoded;
    }
}
