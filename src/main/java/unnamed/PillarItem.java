package unnamed;

public class PillarItem extends Item2 {
    private BlockMaterial doorType;

    public PillarItem(BlockMaterial material) {
        this.doorType = material;
        this.maxStackSize = 1;
        setCreativeTab(CreativeTabs.REDSTONE);
    }

    @Override
    public boolean onItemUse(ItemStack2 stack, Player2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (side != 1) {
            return false;
        }
        y++;

        Block block;
        if (this.doorType == BlockMaterial.ICE_TYPE) {
            block = Blocks.woodenDoor;
        } else {
            block = Blocks.ironDoor;
        }

        if (player.canPlayerEdit(x, y, z, side, stack) && player.canPlayerEdit(x, y + 1, z, side, stack)) {
            if (!block.canPlaceBlockAt(world, x, y, z)) {
                return false;
            }

            int meta = MathHelper.floor((player.rotationYaw + 180.0F) * 4.0F / 360.0F - 0.5D) & 3;
            placeDoor(world, x, y, z, meta, block);

            stack.stackSize--;
            return true;
        } else {
            return false;
        }
    }

    public static void placeDoor(World world, int x, int y, int z, int side, Block block) {
        int i1 = 0;
        int j1 = 0;

        if (side == 0) {
            j1 = 1;
        }

        if (side == 1) {
            i1 = -1;
        }

        if (side == 2) {
            j1 = -1;
        }

        if (side == 3) {
            i1 = 1;
        }

        int collisions = (world.getBlock(x - i1, y, z - j1).isNormalCube() ? 1 : 0) + (world.getBlock(x - i1, y + 1, z - j1).isNormalCube() ? 1 : 0);
        int neighorCollisions = (world.getBlock(x + i1, y, z + j1).isNormalCube() ? 1 : 0) + (world.getBlock(x + i1, y + 1, z + j1).isNormalCube() ? 1 : 0);
        boolean isNonDoorBesideLeft = world.getBlock(x - i1, y, z - j1) == block || world.getBlock(x - i1, y + 1, z - j1) == block;
        boolean isNonDoorBesideRight = world.getBlock(x + i1, y, z + j1) == block || world.getBlock(x + i1, y + 1, z + j1) == block;
        boolean flip = false;

        if (isNonDoorBesideLeft && !isNonDoorBesideRight) {
            flip = true;
        } else if (neighorCollisions > collisions) {
            flip = true;
        }

        world.setBlock(x, y, z, block, side, 2);
        world.setBlock(x, y + 1, z, block, 0x8 | (flip ? 1 : 0), 2);
        world.notifyNeighbors(x, y, z, block);
        world.notifyNeighbors(x, y + 1, z, block);
    }
}
