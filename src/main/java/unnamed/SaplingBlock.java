/*
 * A sapling block whose type sits in the low three bits of its metadata, with bit 8 marking the
 * first growth stage. growOrMark is called from random ticks in light level 9 or more and from
 * grow. The first call sets bit 8 and a later call runs generateTree. generateTree picks a tree
 * generator by type, looks for a 2x2 square of same-type saplings for types 1, 3 and 5, removes
 * the saplings, and puts them back if generation fails. Icons are looked up by type in the static
 * icons array, which registerIcons fills from textureNames.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SaplingBlock extends Block2 implements Growable {

    public static final String[] textureNames;
    private static final Icon[] icons;

    protected SaplingBlock() {
        // Bounds run from 0.1 to 0.9 in x and z and 0.8 high.
        float f = 0.4F;
        setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 2.0F, 0.5F + f);
        setBlockSounds(BlockSounds.PLANTS);
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        if (world.isRemote) {
            return;
        }
        super.updateTick(world, x, y, z, random);
        // Light is measured at the block above. Even in enough light, each tick has a 1 in 7
        // chance.
        if (world.getLightValue(x, y + 1, z) >= 9 && random.nextInt(7) == 0) {
            growOrMark(world, x, y, z, random);
        }
    }

    @Override
    public Icon getIcon(int side, int meta) {
        // Masking drops the growth bit, and the clamp maps 6 and 7 to 5. Example: meta 13 gives 13
        // & 7 = 5, which selects icon 5.
        return icons[MathHelper.clamp(meta & 7, 0, 5)];
    }

    public void growOrMark(World world, int x, int y, int z, Random random) {
        int meta = world.getBlockMetadata(x, y, z);
        if ((meta & 8) == 0) {
            // Flag 4 is passed with the new metadata, as in every block change in this class.
            world.setBlockMetadata(x, y, z, meta | 8, 4);
        } else {
            generateTree(world, x, y, z, random);
        }
    }

    public void generateTree(World world, int x, int y, int z, Random random) {
        int type = world.getBlockMetadata(x, y, z) & 7;
        // Types 0, 6 and 7 keep this default: a 1 in 10 chance of RareTreeFeature, otherwise
        // WorldGenTrees.
        WorldGenerator feature = random.nextInt(10) == 0 ? new RareTreeFeature(true) : new WorldGenTrees(true);
        int dx, dz;
        // swapped becomes 1 once a 2x2 square is found. dz is then added to x and dx to z to reach
        // the square's low corner.
        int swapped = 0;
        dx = dz = 0;
        switch (type) {
            case 1:
                // Tries corner offsets (0,0), (0,-1), (-1,0), (-1,-1) in that order, so a square
                // is found whichever of its four cells this sapling occupies. The first match
                // wins.
                for (dz = 0; dz >= -1; dz--) {
                    for (dx = 0; dx >= -1; dx--) {
                        if (!isSaplingOfType(world, x + dz, y, z + dx, 1) || !isSaplingOfType(world, x + dz + 1, y, z + dx, 1) || !isSaplingOfType(world, x + dz, y, z + dx + 1, 1) || !isSaplingOfType(world, x + dz + 1, y, z + dx + 1, 1)) {
                            continue;
                        }
                        feature = new LargeType1TreeFeature(false, random.nextBoolean());
                        swapped = 1;
                        break;
                    }

                    // The inner break only leaves the dx loop; this check also stops the dz loop
                    // so the offsets keep the matching corner.
                    if (swapped != 0) {
                        break;
                    }
                }

                if (swapped == 0) {
                    // When no square matches, both loops end with offsets of -2, so they are reset
                    // to grow from this sapling alone.
                    dz = 0;
                    dx = 0;
                    feature = new HillTreeGenerator(true);
                }
                break;

            case 2:
                feature = new Type2TreeFeature(true, false);
                break;

            case 3:
                for (dz = 0; dz >= -1; dz--) {
                    for (dx = 0; dx >= -1; dx--) {
                        if (!isSaplingOfType(world, x + dz, y, z + dx, 3) || !isSaplingOfType(world, x + dz + 1, y, z + dx, 3) || !isSaplingOfType(world, x + dz, y, z + dx + 1, 3) || !isSaplingOfType(world, x + dz + 1, y, z + dx + 1, 3)) {
                            continue;
                        }
                        feature = new TallTreeFeature(true, 10, 20, 3, 3);
                        swapped = 1;
                        break;
                    }

                    if (swapped != 0) {
                        break;
                    }
                }

                if (swapped == 0) {
                    dz = 0;
                    dx = 0;
                    // Trunk height is 4 plus 0 to 6, so between 4 and 10.
                    feature = new WorldGenTrees(true, 4 + random.nextInt(7), 3, 3, false);
                }
                break;

            case 4:
                feature = new Type4TreeFeature(true);
                break;

            case 5:
                for (dz = 0; dz >= -1; dz--) {
                    for (dx = 0; dx >= -1; dx--) {
                        if (!isSaplingOfType(world, x + dz, y, z + dx, 5) || !isSaplingOfType(world, x + dz + 1, y, z + dx, 5) || !isSaplingOfType(world, x + dz, y, z + dx + 1, 5) || !isSaplingOfType(world, x + dz + 1, y, z + dx + 1, 5)) {
                            continue;
                        }
                        feature = new LargeType5TreeFeature(true);
                        swapped = 1;
                        break;
                    }

                    if (swapped != 0) {
                        break;
                    }
                }

                // This type only grows from a 2x2 square of saplings
                if (swapped == 0) {
                    return;
                }
                break;
        }
        // Saplings are cleared before generation so the generator finds the space empty.
        Block block = Blocks.AIR;
        if (swapped != 0) {
            world.setBlock(x + dz, y, z + dx, block, 0, 4);
            world.setBlock(x + dz + 1, y, z + dx, block, 0, 4);
            world.setBlock(x + dz, y, z + dx + 1, block, 0, 4);
            world.setBlock(x + dz + 1, y, z + dx + 1, block, 0, 4);
        } else {
            world.setBlock(x, y, z, block, 0, 4);
        }
        // Put the saplings back when the tree could not be generated
        if (!((WorldGenerator) feature).generate(world, random, x + dz, y, z + dx)) {
            if (swapped != 0) {
                // Restored with the bare type, so the growth bit is cleared and the marker stage
                // must run again.
                world.setBlock(x + dz, y, z + dx, this, type, 4);
                world.setBlock(x + dz + 1, y, z + dx, this, type, 4);
                world.setBlock(x + dz, y, z + dx + 1, this, type, 4);
                world.setBlock(x + dz + 1, y, z + dx + 1, this, type, 4);
            } else {
                world.setBlock(x, y, z, this, type, 4);
            }
        }
    }

    public boolean isSaplingOfType(World world, int x, int y, int z, int meta) {
        // Compares only the low three bits, so marked and unmarked saplings of one type both
        // count.
        return world.getBlock(x, y, z) == this && (world.getBlockMetadata(x, y, z) & 7) == meta;
    }

    @Override
    public int damageDropped(int i) {
        // Uses the same mask and clamp as getIcon, so the dropped item never carries the growth
        // bit.
        return MathHelper.clamp(i & 7, 0, 5);
    }

    @Override
    public void getSubBlocks(Item2 item, BlockSounds tab, List list) {
        // Six variants, 0 to 5, matching the clamp range used by getIcon and damageDropped.
        list.add(new ItemStack2(item, 1, 0));
        list.add(new ItemStack2(item, 1, 1));
        list.add(new ItemStack2(item, 1, 2));
        list.add(new ItemStack2(item, 1, 3));
        list.add(new ItemStack2(item, 1, 4));
        list.add(new ItemStack2(item, 1, 5));
    }

    @Override
    public void registerIcons(IconRegister iconRegister) {
        for (int i = 0; i < icons.length; i++) {
            // Each icon name is getIconName() followed by textureNames[i].
            icons[i] = iconRegister.registerIcon((new StringBuilder()).append(getIconName()).append("").append(textureNames[i]).toString());
        }
    }

    @Override
    public boolean canGrow(World world, int x, int y, int z, boolean z2) {
        // Always true, whatever the position or flag.
        return true;
    }

    @Override
    public boolean shouldGrow(World world, Random random, int x, int y, int z) {
        // Draws from world.rand rather than the random parameter, giving a 45% chance.
        if ((double) world.rand.nextFloat() < 0.45D) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void grow(World world, Random random, int x, int y, int z) {
        // Forced growth also goes through the marker stage: the first call sets bit 8 and the next
        // one generates the tree.
        growOrMark(world, x, y, z, random);
    }

    static {
        // Texture names are stored XOR-obfuscated with a repeating five-value key
        String[] encoded = { "", "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // Same positional key scheme as FurnaceBlock, with different keys.
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 115;
                        break;
                    case 1:
                        key = 79;
                        break;
                    case 2:
                        key = 53;
                        break;
                    case 3:
                        key = 100;
                        break;
                    default:
                        key = 124;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        textureNames = decoded;
        // Sized to match textureNames. Entries stay null until registerIcons runs, so getIcon
        // returns null before then.
        icons = new Icon[textureNames.length];
    }
}
