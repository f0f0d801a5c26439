/*
 * A wire-like attachable block whose metadata bit 8 marks it as connected to power and switches it
 * to a second icon. On a state change it checks whether it is powered itself. Failing that, it
 * walks a chain of same-type neighbours in either direction along its axis, up to eight hops,
 * looking for a powered one. When bit 8 flips it rewrites the metadata and notifies the blocks
 * below it, and also those above for facings 2 to 5.
 */
package unnamed;

public class BlockRedstoneWire extends AttachableBlock {

    protected Icon connectedIcon;

    protected BlockRedstoneWire() {
        super(true);
    }

    @Override
    public Icon getIcon(int side, int metadata) {
        return (metadata & 8) == 0 ? blockIcon : connectedIcon;
    }

    /**
     * Appended to the base icon name to register the connected icon.
     */
    private static final String suffix = decode("");

    // Strings are stored XOR-encoded
    private static String decode(String encoded) {
        // XORs each char with a key that repeats every five positions, then interns the result.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 0x56;
                    break;
                case 1:
                    key = 0x60;
                    break;
                case 2:
                    key = 0x27;
                    break;
                case 3:
                    key = 0x5c;
                    break;
                default:
                    key = 0x68;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void registerIcons(IconRegister register) {
        super.registerIcons(register);
        connectedIcon = register.registerIcon(getIconName() + suffix);
    }

    /**
     * Steps one block along the axis given by the low three bits of facing; counterClockwise picks
     * the direction, and side becomes 1 for the x axis or 0 for the z axis. On facings 2 to 5, one
     * direction also climbs a block, and then the block below is not tried. For example, facing 2
     * clockwise moves to (x+1, y+1, z) and tests only there. Facing 0 counter-clockwise moves to
     * z+1, tests that block and then the one under it.
     */
    protected boolean canConnect(final World worldObj, int x, int y, int z, int facing, boolean counterClockwise, int depth) {
        // Caps the recursion: with depth starting at 0, at most eight neighbours are visited along
        // one chain.
        if (depth >= 8) {
            return false;
        } else {
            boolean needY = true;
            int side = facing & 0x7;

            switch (side) {
                case 0:
                    if (counterClockwise) {
                        ++z;
                    } else {
                        --z;
                    }
                    side = 0;
                    break;
                case 1:
                    if (counterClockwise) {
                        --x;
                    } else {
                        ++x;
                    }
                    side = 1;
                    break;
                case 2:
                    if (counterClockwise) {
                        --x;
                    } else {
                        ++x;
                        ++y;
                        needY = false;
                    }
                    side = 1;
                    break;
                case 3:
                    if (counterClockwise) {
                        --x;
                        ++y;
                        needY = false;
                    } else {
                        ++x;
                    }
                    side = 1;
                    break;
                case 4:
                    if (counterClockwise) {
                        ++z;
                    } else {
                        --z;
                        ++y;
                        needY = false;
                    }
                    side = 0;
                    break;
                case 5:
                    if (counterClockwise) {
                        ++z;
                        ++y;
                        needY = false;
                    } else {
                        --z;
                    }
                    side = 0;
                    break;
            }

            if (canConnectTo(worldObj, x, y, z, counterClockwise, depth, side)) {
                return true;
            } else {
                return needY && canConnectTo(worldObj, x, y - 1, z, counterClockwise, depth, side);
            }
        }
    }

    /**
     * Accepts only a block of this same type whose facing lies on the required axis and whose bit
     * 8 is set. It succeeds if that block is powered; otherwise it continues the walk from that
     * block, one level deeper, using the block's own metadata.
     */
    protected boolean canConnectTo(final World world, final int x, int y, int z, boolean counterClockwise, int depth, int side) {
        if (world.getBlock(x, y, z) == this) {
            int metadata = world.getBlockMetadata(x, y, z);
            int facing = metadata & 0x7;

            // Side 1 is the x axis, used by facings 1 to 3; side 0 is the z axis, used by facings
            // 0, 4 and 5.
            if (side == 1 && (facing == 0 || facing == 4 || facing == 5)) {
                return false;
            }

            if (side == 0 && (facing == 1 || facing == 2 || facing == 3)) {
                return false;
            }

            if ((metadata & 0x8) != 0) {
                if (world.isBlockPowered(x, y, z)) {
                    return true;
                }

                return canConnect(world, x, y, z, metadata, counterClockwise, depth + 1);
            }
        }

        return false;
    }

    @Override
    protected void onStateChanged(final World world, final int x, final int y, final int z, final int side, final int facing, final Block neighbor) {
        // Connected if powered directly or if either direction of the walk finds power. The side
        // argument supplies both the facing for the walk and the current bit 8.
        final boolean state = world.isBlockPowered(x, y, z) || canConnect(world, x, y, z, side, true, 0) || canConnect(world, x, y, z, side, false, 0);
        boolean notNeeded = false;

        // Metadata is written only when bit 8 changes; for example, with side 5 and power found,
        // the block becomes facing | 8.
        if (state && (side & 8) == 0) {
            world.setBlockMetadataWithNotify(x, y, z, facing | 8, 3);
            notNeeded = true;
        } else if (!state && (side & 8) != 0) {
            world.setBlockMetadataWithNotify(x, y, z, facing, 3);
            notNeeded = true;
        }

        // Always notifies below, and notifies above only for facings 2 to 5, the ones whose walk
        // can also climb a block.
        if (notNeeded) {
            world.notifyNeighbors(x, y - 1, z, this);

            if (facing == 2 || facing == 3 || facing == 4 || facing == 5) {
                world.notifyNeighbors(x, y + 1, z, this);
            }
        }
    }
}
