/*
 * A flat, power-carrying wire block whose metadata holds its current power level. Placement,
 * removal and neighbour changes on the server call propagateUpdate. That method recomputes this
 * wire's level in updatePower from nearby wire levels and from indirect power, collects the
 * changed positions in updatedPositions and then notifies them. The shared powerEnabled flag is
 * switched off while updatePower measures indirect power, so wire output is ignored during that
 * reading. getMetadata and getStrongPower choose which sides output power from the wire's
 * connections, worked out by the static canConnectTo and canConnectWire.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class RedstoneWire extends Block {

    /**
     * This flag is false only around the getIndirectPower call in updatePower. While it is false,
     * canProvidePower returns false and getStrongPower and getMetadata return 0.
     */
    private boolean powerEnabled = true;
    /**
     * updatePower fills this set with positions that need notifying, and propagateUpdate drains
     * it.
     */
    private Set updatedPositions = new HashSet();
    private Icon noneIcon;
    private Icon sideIcon;
    private Icon upIcon;
    private Icon crossIcon;

    public RedstoneWire() {

        super(BlockMaterial.CACTUS_TYPE);


        // The bounds make the block 0.0625 (one sixteenth) of a block tall and full width.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
    }


    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {

        // With no collision box, entities pass through the wire.
        return null;
    }


    @Override
    public boolean isOpaqueCube() {

        return false;
    }


    @Override
    public boolean renderAsNormalBlock() {

        return false;
    }


    @Override
    public int getRenderType() {

        return 5;
    }


    @Override
    public int getBlendedColor(BlockAccess blockAccess, int x, int y, int z) {

        return 8388608;
    }

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {

        // The wire can only be placed on solid ground or on glowstone directly below it.
        return World.isSolidGroundAt(world, x, y - 1, z) ? true : world.getBlock(x, y - 1, z) == Blocks.glowstone;
    }

    private void propagateUpdate(World world, int x, int y, int z) {
        updatePower(world, x, y, z, x, y, z);
        // The set is copied and then cleared before any notifications are sent. Positions added
        // during the notifications therefore go into the emptied set, not into the list being
        // iterated.
        ArrayList pending = new ArrayList(updatedPositions);

        updatedPositions.clear();

        for (int index = 0; index < pending.size(); ++index) {
            BlockPos pos = (BlockPos) pending.get(index);

            world.notifyNeighbors(pos.x, pos.y, pos.z, this);
        }
    }

    private void updatePower(World world, int x, int y, int z, int sourceX, int sourceY, int sourceZ) {
        int oldPower = world.getBlockMetadata(x, y, z);
        byte initial = 0;
        // The level starts from the wire at the source position, or 0 if there is no wire there.
        // When called from propagateUpdate the source is this block itself, so this is the old
        // level.
        int power = getMaxNeighborPower(world, sourceX, sourceY, sourceZ, initial);

        // Output is switched off around the indirect-power reading and switched back on straight
        // after. If an exception came in between, the flag would stay false.
        powerEnabled = false;
        int indirectPower = world.getIndirectPower(x, y, z);

        powerEnabled = true;
        if (indirectPower > 0 && indirectPower > power - 1) {
            power = indirectPower;
        }

        int neighborPower = 0;

        // Directions 0 to 3 step to -x, +x, -z and +z. The source column is skipped so the wire
        // does not count the position the update came from.
        for (int direction = 0; direction < 4; ++direction) {
            int neighborX = x;
            int neighborZ = z;


            if (direction == 0) {
                neighborX = x - 1;
            }

            if (direction == 1) {
                ++neighborX;
            }

            if (direction == 2) {
                neighborZ = z - 1;
            }

            if (direction == 3) {
                ++neighborZ;
            }

            if (neighborX != sourceX || neighborZ != sourceZ) {
                neighborPower = getMaxNeighborPower(world, neighborX, y, neighborZ, neighborPower);
            }

            // The wire climbs onto a solid neighbour only when the block above the wire is not
            // solid, and only when y >= sourceY. It reaches down past a non-solid neighbour only
            // when y <= sourceY.
            if (world.getBlock(neighborX, y, neighborZ).isNormalCube() && !world.getBlock(x, y + 1, z).isNormalCube()) {
                if ((neighborX != sourceX || neighborZ != sourceZ) && y >= sourceY) {
                    neighborPower = getMaxNeighborPower(world, neighborX, y + 1, neighborZ, neighborPower);
                }
            } else if (!world.getBlock(neighborX, y, neighborZ).isNormalCube() && (neighborX != sourceX || neighborZ != sourceZ) && y <= sourceY) {
                neighborPower = getMaxNeighborPower(world, neighborX, y - 1, neighborZ, neighborPower);
            }
        }

        // A stronger neighbour sets the level to one less than that neighbour: a neighbour at 10
        // gives 9. Otherwise the level decays by one per update, for example 5 becomes 4, and it
        // stops at 0.
        if (neighborPower > power) {
            power = neighborPower - 1;
        } else if (power > 0) {
            --power;
        } else {
            power = 0;
        }

        // Together with the check above, this acts as a maximum: power 9 with indirect 8 stays 9,
        // and indirect 12 raises it to 12.
        if (indirectPower > power - 1) {
            power = indirectPower;
        }

        // Only a real change writes the metadata (flag 2) and queues this position and its six
        // neighbours. An update that leaves the level unchanged therefore stops the chain.
        if (oldPower != power) {

            world.setBlockMetadataWithNotify(x, y, z, power, 2);
            updatedPositions.add(new BlockPos(x, y, z));
            updatedPositions.add(new BlockPos(x - 1, y, z));
            updatedPositions.add(new BlockPos(x + 1, y, z));
            updatedPositions.add(new BlockPos(x, y - 1, z));
            updatedPositions.add(new BlockPos(x, y + 1, z));
            updatedPositions.add(new BlockPos(x, y, z - 1));
            updatedPositions.add(new BlockPos(x, y, z + 1));
        }
    }

    /**
     * Nothing happens unless the block at the position is this wire. If it is, that wire and its
     * six neighbours are notified.
     */
    private void notifyNeighbors(World world, int x, int y, int z) {
        if (world.getBlock(x, y, z) == this) {
            world.notifyNeighbors(x, y, z, this);
            world.notifyNeighbors(x - 1, y, z, this);
            world.notifyNeighbors(x + 1, y, z, this);
            world.notifyNeighbors(x, y, z - 1, this);
            world.notifyNeighbors(x, y, z + 1, this);
            world.notifyNeighbors(x, y - 1, z, this);
            world.notifyNeighbors(x, y + 1, z, this);
        }
    }


    @Override
    public void onBlockAdded(World world, int x, int y, int z) {

        super.onBlockAdded(world, x, y, z);
        // Power logic runs only where world.isRemote is false.
        if (!world.isRemote) {
            propagateUpdate(world, x, y, z);
            world.notifyNeighbors(x, y + 1, z, this);

            world.notifyNeighbors(x, y - 1, z, this);
            notifyNeighbors(world, x - 1, y, z);
            notifyNeighbors(world, x + 1, y, z);
            notifyNeighbors(world, x, y, z - 1);
            notifyNeighbors(world, x, y, z + 1);

            // For each horizontal side, the wire notifies the wire on top of the neighbour when
            // the neighbour is solid, and the wire below it otherwise. This mirrors the climb and
            // descend rule in updatePower.
            if (world.getBlock(x - 1, y, z).isNormalCube()) {
                notifyNeighbors(world, x - 1, y + 1, z);
            } else {
                notifyNeighbors(world, x - 1, y - 1, z);
            }

            if (world.getBlock(x + 1, y, z).isNormalCube()) {
                notifyNeighbors(world, x + 1, y + 1, z);
            } else {
                notifyNeighbors(world, x + 1, y - 1, z);
            }

            if (world.getBlock(x, y, z - 1).isNormalCube()) {
                notifyNeighbors(world, x, y + 1, z - 1);
            } else {
                notifyNeighbors(world, x, y - 1, z - 1);
            }

            if (world.getBlock(x, y, z + 1).isNormalCube()) {
                notifyNeighbors(world, x, y + 1, z + 1);
            } else {
                notifyNeighbors(world, x, y - 1, z + 1);
            }
        }
    }


    @Override
    public void breakBlock(World world, int x, int y, int z, Block neighbor, int meta) {

        super.breakBlock(world, x, y, z, neighbor, meta);
        if (!world.isRemote) {
            // Unlike onBlockAdded, the six neighbours are notified before the level is recomputed.
            world.notifyNeighbors(x, y + 1, z, this);
            world.notifyNeighbors(x, y - 1, z, this);
            world.notifyNeighbors(x + 1, y, z, this);
            world.notifyNeighbors(x - 1, y, z, this);
            world.notifyNeighbors(x, y, z + 1, this);
            world.notifyNeighbors(x, y, z - 1, this);
            propagateUpdate(world, x, y, z);
            notifyNeighbors(world, x - 1, y, z);
            notifyNeighbors(world, x + 1, y, z);
            notifyNeighbors(world, x, y, z - 1);
            notifyNeighbors(world, x, y, z + 1);

            if (world.getBlock(x - 1, y, z).isNormalCube()) {
                notifyNeighbors(world, x - 1, y + 1, z);
            } else {
                notifyNeighbors(world, x - 1, y - 1, z);
            }

            if (world.getBlock(x + 1, y, z).isNormalCube()) {
                notifyNeighbors(world, x + 1, y + 1, z);
            } else {
                notifyNeighbors(world, x + 1, y - 1, z);
            }

            if (world.getBlock(x, y, z - 1).isNormalCube()) {
                notifyNeighbors(world, x, y + 1, z - 1);
            } else {
                notifyNeighbors(world, x, y - 1, z - 1);
            }

            if (world.getBlock(x, y, z + 1).isNormalCube()) {
                notifyNeighbors(world, x, y + 1, z + 1);
            } else {
                notifyNeighbors(world, x, y - 1, z + 1);
            }
        }
    }

    /**
     * Returns the larger of power and the metadata of a wire at the position: wire metadata 7 with
     * power 4 gives 7. For any other block, power is returned unchanged.
     */
    private int getMaxNeighborPower(World world, int x, int y, int z, int power) {
        if (world.getBlock(x, y, z) != this) {
            return power;
        } else {
            int meta = world.getBlockMetadata(x, y, z);

            return meta > power ? meta : power;
        }
    }


    @Override
    public void neighborChanged(World world, int x, int y, int z, Block neighbor) {

        if (!world.isRemote) {
            // If the support below is gone, the wire drops its item and is removed instead of
            // recomputed. super.neighborChanged runs in both cases.
            if (canPlaceBlockAt(world, x, y, z)) {
                propagateUpdate(world, x, y, z);
            } else {

                dropBlockAsItem(world, x, y, z, 0, 0);
                world.setBlockToAir(x, y, z);
            }

            super.neighborChanged(world, x, y, z, neighbor);
        }
    }


    @Override
    public Item2 getItemDropped(int x, Random random, int fortune) {

        return Items.redstone;
    }


    @Override
    public int getStrongPower(BlockAccess blockAccess, int x, int y, int z, int side) {
        // Strong power is the same as the directional output from getMetadata, so both are 0 while
        // powerEnabled is false.
        return !this.powerEnabled ? 0 : this.getMetadata(blockAccess, x, y, z, side);
    }


    @Override
    public int getMetadata(BlockAccess blockAccess, int x, int y, int z, int side) {
        if (!this.powerEnabled) {
            return 0;
        } else {
            int power = blockAccess.getBlockMetadata(x, y, z);

            if (power == 0) {
                return 0;
            } else if (side == 1) {
                return power;
            } else {
                // Each side connects to a connectable block on the same level. If the side block
                // is not solid, it can also connect to one a level lower, which is checked with
                // side -1.
                boolean connectsNegX = canConnectWire(blockAccess, x - 1, y, z, 1) || !blockAccess.getBlockState(x - 1, y, z).isNormalCube() && canConnectWire(blockAccess, x - 1, y - 1, z, -1);
                boolean connectsPosX = canConnectWire(blockAccess, x + 1, y, z, 3) || !blockAccess.getBlockState(x + 1, y, z).isNormalCube() && canConnectWire(blockAccess, x + 1, y - 1, z, -1);
                boolean connectsNegZ = canConnectWire(blockAccess, x, y, z - 1, 2) || !blockAccess.getBlockState(x, y, z - 1).isNormalCube() && canConnectWire(blockAccess, x, y - 1, z - 1, -1);
                boolean connectsPosZ = canConnectWire(blockAccess, x, y, z + 1, 0) || !blockAccess.getBlockState(x, y, z + 1).isNormalCube() && canConnectWire(blockAccess, x, y - 1, z + 1, -1);

                // When the block above is not solid, the wire also connects up onto the top of an
                // adjacent solid block.
                if (!blockAccess.getBlockState(x, y + 1, z).isNormalCube()) {
                    if (blockAccess.getBlockState(x - 1, y, z).isNormalCube() && canConnectWire(blockAccess, x - 1, y + 1, z, -1)) {
                        connectsNegX = true;
                    }

                    if (blockAccess.getBlockState(x + 1, y, z).isNormalCube() && canConnectWire(blockAccess, x + 1, y + 1, z, -1)) {
                        connectsPosX = true;
                    }

                    if (blockAccess.getBlockState(x, y, z - 1).isNormalCube() && canConnectWire(blockAccess, x, y + 1, z - 1, -1)) {
                        connectsNegZ = true;
                    }

                    if (blockAccess.getBlockState(x, y, z + 1).isNormalCube() && canConnectWire(blockAccess, x, y + 1, z + 1, -1)) {
                        connectsPosZ = true;
                    }
                }

                // With no connections, sides 2 to 5 all get the level. Otherwise a side gets the
                // level only when the wire connects that way and not along the other axis. For
                // example, with both z connections and no x connection, sides 2 and 3 get the
                // level and sides 4 and 5 get 0. Side 0 always gets 0.
                return !connectsNegZ && !connectsPosX && !connectsNegX && !connectsPosZ && side >= 2 && side <= 5 ? power : (side == 2 && connectsNegZ && !connectsNegX && !connectsPosX ? power : (side == 3 && connectsPosZ && !connectsNegX && !connectsPosX ? power : (side == 4 && connectsNegX && !connectsNegZ && !connectsPosZ ? power : (side == 5 && connectsPosX && !connectsNegZ && !connectsPosZ ? power : 0))));
            }
        }
    }


    @Override
    public boolean canProvidePower() {
        return powerEnabled;
    }


    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random) {

        int power = world.getBlockMetadata(x, y, z);

        if (power > 0) {
            // Particles appear within 0.1 of the block centre, at the wire's height of 1/16.
            double particleX = x + 0.5D + (random.nextFloat() - 0.5D) * 0.2D;
            double particleY = y + 0.0625F;
            double particleZ = z + 0.5D + (random.nextFloat() - 0.5D) * 0.2D;
            // At level 15, intensity 1 gives red 1.0, green 0.2 and blue -0.1, which is clamped to
            // 0. At level 1, red is about 0.44 and green and blue clamp to 0.
            float intensity = power / 15.0F;
            float red = intensity * 0.6F + 0.4F;

            if (power == 0) {
                red = 0.0F;
            }

            float green = intensity * intensity * 0.7F - 0.5F;
            float blue = intensity * intensity * 0.6F - 0.7F;

            if (green < 0.0F) {
                green = 0.0F;
            }

            if (blue < 0.0F) {
                blue = 0.0F;
            }


            world.spawnParticle(strings[0], particleX, particleY, particleZ, red, green, blue);
        }
    }

    /**
     * Wire always connects to wire. A repeater connects only when side equals its low two metadata
     * bits or their mapping in Direction.directionToMeta. Any other block connects if it can
     * provide power, except when side is -1.
     */
    public static boolean canConnectTo(BlockAccess blockAccess, int x, int y, int z, int side) {

        Block block = blockAccess.getBlockState(x, y, z);

        if (block == Blocks.REDSTONE_WIRE) {
            return true;
        } else if (!Blocks.REPEATER.isRepeater(block)) {

            return block.canProvidePower() && side != -1;
        } else {

            int meta = blockAccess.getBlockMetadata(x, y, z);

            return side == (meta & 3) || side == Direction.directionToMeta[meta & 3];
        }
    }

    /**
     * This adds one case to canConnectTo: a powered repeater connects when side equals its low two
     * metadata bits.
     */
    public static boolean canConnectWire(BlockAccess blockAccess, int x, int y, int z, int side) {

        if (canConnectTo(blockAccess, x, y, z, side)) {
            return true;
        } else if (blockAccess.getBlockState(x, y, z) == Blocks.POWERED_REPEATER) {

            int meta = blockAccess.getBlockMetadata(x, y, z);

            return side == (meta & 3);
        } else {
            return false;
        }
    }


    @Override
    public Item2 getPickItem(World world, int x, int y, int z) {
        return Items.redstone;
    }


    @Override
    public void registerIcons(IconRegister register) {

        // Each icon name is the block's icon name plus one entry of the decoded table. The
        // no-connection icon also becomes the default blockIcon.
        this.noneIcon = register.registerIcon(new StringBuilder(String.valueOf(this.getIconName())).append("").append(strings[3]).toString());
        this.sideIcon = register.registerIcon(new StringBuilder(String.valueOf(this.getIconName())).append("").append(strings[2]).toString());
        this.upIcon = register.registerIcon(new StringBuilder(String.valueOf(this.getIconName())).append("").append(strings[4]).toString());
        this.crossIcon = register.registerIcon(new StringBuilder(String.valueOf(this.getIconName())).append("").append(strings[1]).toString());
        this.blockIcon = this.noneIcon;
    }

    public static Icon getIconByName(String s) {
        // The lookup reads the icon fields of the Blocks.REDSTONE_WIRE instance, so it only gives
        // icons after registerIcons has run on that instance. Unknown names give null.
        return s.equals(strings[3]) ? Blocks.REDSTONE_WIRE.noneIcon : (s.equals(strings[2]) ? Blocks.REDSTONE_WIRE.sideIcon : (s.equals(strings[4]) ? Blocks.REDSTONE_WIRE.upIcon : (s.equals(strings[1]) ? Blocks.REDSTONE_WIRE.crossIcon : null)));
    }

    private static final String[] strings;

    // Decodes the XOR-masked string table, one entry per pass.
    static {
        // Each outer pass unmasks one input and stores the result in the next slot, in the order
        // 0, 1, 2, 3, 4. After slot 4 the filled array is published to strings.
        String[] decoded = new String[5];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int step = -1;

        outer:
        while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] current = buffer;
                    int at = position;
                    while (true) {
                        char c = current[at];
                        char key;

                        // The mask applied to each character cycles with its position modulo 5.
                        switch (position % 5) {
                            case 0:
                                key = 'x';
                                break;

                            case 1:
                                key = '8';
                                break;

                            case 2:
                                key = 'b';
                                break;

                            case 3:
                                key = '7';
                                break;

                            default:
                                key = '"';
                                break;
                        }

                        current[at] = (char) (c ^ key);
                        position++;
                        if (limit != 0) {
                            break;
                        }
                        current = buffer;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if (limit <= position) {
                    String value = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[slot] = value;
                            target = decoded;
                            slot = 2;
                            encoded = "";
                            step = 1;
                            continue outer;

                        case 1:
                            target[slot] = value;
                            target = decoded;
                            slot = 3;
                            encoded = "";
                            step = 2;
                            continue outer;

                        case 2:
                            target[slot] = value;
                            target = decoded;
                            slot = 4;
                            encoded = "";
                            step = 3;
                            continue outer;

                        case 3:
                            target[slot] = value;
                            strings = decoded;
                            break outer;

                        default:
                            target[slot] = value;
                            target = decoded;
                            slot = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                phase = 0;
            }
        }
    }


}
