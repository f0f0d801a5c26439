/*
 * A zero-hardness block whose metadata picks what it looks like and yields: 1 is cobblestone, 2 to
 * 5 are stone brick subtypes 0 to 3, and any other value falls back to air. getMetaForSupport maps
 * a support block and its metadata to this block's metadata. getDropPair and createItem map the
 * metadata back to a block, and getIcon borrows that block's icon. The normal quantity path drops
 * nothing, and on a non-remote world removal and drop handling each spawn an ExperienceOrb at the
 * block's position.
 */
package unnamed;

import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.tuple.ImmutablePair;

public class NetherWartBlock extends Block
{

    /**
     * Six entries, matching metadata values 0 to 5; getSubItems uses the array length to list the
     * variants.
     */
    public static final String[] NAMES;

    /**
     * Fills the six NAMES slots in order 0 through 5, one per pass of the outer loop, and assigns
     * NAMES only after the last slot is filled.
     */
    static
    {
        String[] decoded = new String[6];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int nextCase = -1;
        decode: while (true)
        {
            int currentCase = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            if (length == 1)
            {
                state = 0;
            }
            else
            {
                state = 1;
            }
            while (true)
            {
                if (state == 0)
                {
                    char[] work = buffer;
                    int at = pos;
                    while (true)
                    {
                        char ch = work[at];
                        int key;
                        // Each character is XORed with a key chosen by its position modulo 5.
                        switch (pos % 5)
                        {
                            case 0:
                                key = 10;
                                break;
                            case 1:
                                key = 53;
                                break;
                            case 2:
                                key = 102;
                                break;
                            case 3:
                                key = 105;
                                break;
                            default:
                                key = 116;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((end = end) != 0)
                        {
                            break;
                        }
                        work = buffer;
                        at = end;
                    }
                    state = 1;
                    continue;
                }
                if ((end = end) <= pos)
                {
                    String value = new String(buffer).intern();
                    int mark = end;
                    switch (currentCase)
                    {
                        case 0:
                            target[slot] = value;
                            target = decoded;
                            slot = 2;
                            encoded = "";
                            nextCase = 1;
                            continue decode;
                        case 1:
                            target[slot] = value;
                            target = decoded;
                            slot = 3;
                            encoded = "";
                            nextCase = 2;
                            continue decode;
                        case 2:
                            target[slot] = value;
                            target = decoded;
                            slot = 4;
                            encoded = "";
                            nextCase = 3;
                            continue decode;
                        case 3:
                            target[slot] = value;
                            target = decoded;
                            slot = 5;
                            encoded = "";
                            nextCase = 4;
                            continue decode;
                        case 4:
                            target[slot] = value;
                            NAMES = decoded;
                            break decode;
                        default:
                            target[slot] = value;
                            target = decoded;
                            slot = 1;
                            encoded = "";
                            nextCase = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }

    /**
     * Breaks instantly at hardness 0, uses the PUMPKIN_TYPE material and plays the stone step
     * sound.
     */
    public NetherWartBlock()
    {
        super(BlockMaterial.PUMPKIN_TYPE);
        setHardness(0.0F);
        setStepSound(BlockSounds.stone);
    }

    /**
     * Metadata 3 to 5 pass stone brick subtypes 1 to 3 as the second argument. Metadata 0 and any
     * value above 5 use the air icon.
     */
    @Override
    public Icon getIcon(int side, int meta)
    {
        switch (meta)
        {
            case 1: 
                return Blocks.cobblestone.getIcon(side);

            case 2: 
                return Blocks.stoneBrick.getIcon(side);

            case 3: 
                return Blocks.stoneBrick.getIcon(side, 1);

            case 4: 
                return Blocks.stoneBrick.getIcon(side, 2);

            case 5: 
                return Blocks.stoneBrick.getIcon(side, 3);
        }
        return Blocks.air.getIcon(side);
    }

    /**
     * Registers nothing because getIcon borrows every icon from another block.
     */
    @Override
    public void registerIcons(IconRegister register)
    {}

    /**
     * The orb is spawned only on a non-remote world, centred horizontally at the block's base
     * height. The parent removal runs in every case.
     */
    @Override
    public void onBlockRemoved(World world, int x, int y, int z, int meta)
    {
        if (!world.isRemote)
        {
            ExperienceOrb orb = new ExperienceOrb(world);
            orb.setLocationAndAngles((double)x + 0.5D, (double)y, (double)z + 0.5D, 0.0F, 0.0F);
            world.spawnEntity(orb);
            orb.spawnParticles();
        }
        super.onBlockRemoved(world, x, y, z, meta);
    }

    /**
     * Returning zero makes the standard drop path yield no items.
     */
    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    /**
     * Accepts only air, cobblestone and stone brick.
     */
    public static boolean isValidSupport(Block block)
    {
        if (block != Blocks.air && block != Blocks.cobblestone && block != Blocks.stoneBrick)
        {
            return false;
        }
        return true;
    }

    /**
     * Cobblestone with metadata 0 gives 1, stone brick with metadata 0 to 3 gives 2 to 5, and
     * anything else gives 0. Example: stone brick with metadata 2 yields 4, and getDropPair(4)
     * returns stone brick with 2.
     */
    public static int getMetaForSupport(Block block, int meta)
    {
        if (meta == 0)
        {
            if (block == Blocks.cobblestone)
            {
                return 1;
            }

            if (block == Blocks.stoneBrick)
            {
                return 2; 
            }
        }
        else if (block == Blocks.stoneBrick)
        {
            switch (meta)
            {
                case 1: 
                    return 3;

                case 2: 
                    return 4;

                case 3: 
                    return 5;
            }
        }
        return 0;
    }

    /**
     * Pairs the block with its metadata boxed as an Integer. Any unlisted value, including 0,
     * gives air with 0.
     */
    public static ImmutablePair getDropPair(int meta)
    {
        switch (meta)
        {
            case 1: 
                return new ImmutablePair(Blocks.cobblestone, Integer.valueOf(0));

            case 2: 
                return new ImmutablePair(Blocks.stoneBrick, Integer.valueOf(0));

            case 3: 
                return new ImmutablePair(Blocks.stoneBrick, Integer.valueOf(1));

            case 4: 
                return new ImmutablePair(Blocks.stoneBrick, Integer.valueOf(2));

            case 5: 
                return new ImmutablePair(Blocks.stoneBrick, Integer.valueOf(3));

            default:
                return new ImmutablePair(Blocks.air, Integer.valueOf(0));
        }
    }

    /**
     * Uses the same mapping as getDropPair but returns a one-item stack; plain cobblestone and
     * stone brick use the block-only constructor.
     */
    @Override
    protected ItemStack2 createItem(int meta)
    {
        switch (meta)
        {
            case 1: 
                return new ItemStack2(Blocks.cobblestone);

            case 2: 
                return new ItemStack2(Blocks.stoneBrick);

            case 3: 
                return new ItemStack2(Blocks.stoneBrick, 1, 1);

            case 4: 
                return new ItemStack2(Blocks.stoneBrick, 1, 2);

            case 5: 
                return new ItemStack2(Blocks.stoneBrick, 1, 3);

            default:
                return new ItemStack2(Blocks.air);
        }
    }

    /**
     * Replaces the default drop completely: no item drops and chance and fortune are ignored, so
     * only an orb is spawned on a non-remote world.
     */
    @Override
    public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune)
    {
        if (!world.isRemote)
        {
            ExperienceOrb orb = new ExperienceOrb(world);
            orb.setLocationAndAngles((double)x + 0.5D, (double)y, (double)z + 0.5D, 0.0F, 0.0F);
            world.spawnEntity(orb);
            orb.spawnParticles();
        }
    }

    /**
     * Returns the raw metadata unchanged, so the value stays in the same 0 to 5 range that
     * createItem and getDropPair use.
     */
    @Override
    public int getDamageValue(World world, int x, int y, int z)
    {
        return world.getBlockMetadata(x, y, z);
    }

    /**
     * Adds one stack per NAMES entry, with damage values from 0 to NAMES.length - 1.
     */
    @Override
    public void getSubItems(Item2 item, CreativeTabs tab, List list)
    {
        for (int i = 0; i < NAMES.length; i++)
        {
            list.add(new ItemStack2(item, 1, i));
        }
    }
}
