/*
 * Chooses which chunks start a village. The chunk grid is split into square cells of spacing
 * chunks; each cell has one candidate chunk, chosen by a random generator seeded from the cell,
 * and the candidate is accepted when its centre lies in a listed biome. VillageStart then grows
 * the village from pending piece lists and marks it valid only if it has more than two non-road
 * pieces. A config map may change salt and spacing.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VillageGenerator extends MapGenStructure
{
    public static final List biomes;

    /**
     * salt is passed into piece weighting and into every VillageStart.
     */
    private int salt;
    private int spacing = 32;
    private int separation = 8;

    private static final String[] strings;

    static
    {
        strings = new String[] {decode(""), decode(""), decode("")};
        biomes = Arrays.asList(new Biome[] {Biome.plains, Biome.desert, Biome.savanna});
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 22;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    public VillageGenerator()
    {
    }

    /**
     * Keys other than strings[1] and strings[2] are ignored. For each of those two keys, the
     * current field value is the fallback when parsing.
     */
    public VillageGenerator(Map map)
    {
        this();
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();

            if (((String)entry.getKey()).equals(strings[1]))
            {
                this.salt = MathHelper.parseIntWithDefault((String)entry.getValue(), this.salt, 0);
            }
            else if (((String)entry.getKey()).equals(strings[2]))
            {
                this.spacing = MathHelper.parseIntWithDefault((String)entry.getValue(), this.spacing, this.separation + 1);
            }
        }
    }

    @Override
    public String getName()
    {
        return strings[0];
    }

    // compute whether given chunk coordinates contain a village
    @Override
    protected boolean isValidChunk(int x, int z)
    {
        int _x = x;
        int _z = z;

        // Subtracting spacing-1 makes the division round down for negative values. With spacing
        // 32, x = -1 becomes -32/32 = -1. Without it, -1/32 = 0 and cell 0 would cover -31..31.
        if (x < 0)
        {
            x -= this.spacing - 1;
        }

        if (z < 0)
        {
            z -= this.spacing - 1;
        }

        int _ceil_x = x / this.spacing;
        int _ceil_z = z / this.spacing;
        // The seed depends only on the cell and a constant, so repeated checks for the same cell
        // get the same candidate.
        Random rand = this.world.setRandomSeed(_ceil_x, _ceil_z, 10387312);
        _ceil_x *= this.spacing;
        _ceil_z *= this.spacing;
        // The offset is in [0, spacing-separation), 0..23 by default. Candidates in neighbouring
        // cells are therefore at least separation+1 chunks apart. nextInt throws if spacing is not
        // greater than separation.
        _ceil_x += rand.nextInt(this.spacing - this.separation);
        _ceil_z += rand.nextInt(this.spacing - this.separation);

        if (_x == _ceil_x && _z == _ceil_z)
        {
            ChunkSource worldChunkManager = this.world.getWorldProvider();
            // Looks only at the centre block of the chunk, with radius 0.
            boolean matches = worldChunkManager.containsBiome(_x * 16 + 8, _z * 16 + 8, 0, biomes);

            if (matches)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    protected StructurePiece createStart(int x, int z)
    {
        return new VillageStart(this.world, this.random, x, z, this.salt);
    }

    public static class VillageStart extends StructurePiece
    {
        private boolean sizeable;

        private static final String strings;

        static
        {
            strings = decode("");
        }

        // XOR-decodes an obfuscated string literal
        private static String decode(String encoded)
        {
            char[] chars = encoded.toCharArray();

            for (int i = 0; i < chars.length; ++i)
            {
                int key;

                switch (i % 5)
                {
                    case 0:
                        key = 28;
                        break;
                    case 1:
                        key = 36;
                        break;
                    case 2:
                        key = 125;
                        break;
                    case 3:
                        key = 36;
                        break;
                    default:
                        key = 114;
                        break;
                }

                chars[i] = (char)(chars[i] ^ key);
            }

            return new String(chars).intern();
        }

        public VillageStart()
        {
        }

        /**
         * Builds the full piece tree now from the given random. isValid depends on the result.
         */
        public VillageStart(World world, Random random, int x, int z, int salt)
        {
            super(x, z);
            List list = VillagePieces.createPieceWeights(random, salt);
            // The start piece is placed 2 blocks into the chunk on each axis, at (x<<4)+2.
            VillagePieces.Start startPiece = new VillagePieces.Start(world.getWorldProvider(), 0, random, (x << 4) + 2, (z << 4) + 2, list, salt);
            this.children.add(startPiece);
            startPiece.buildComponent(startPiece, this.children, random);
            List primaryPending = startPiece.primaryPending;
            List secondaryPending = startPiece.secondaryPending;

            // Building a piece can add new pending entries. Primary pieces are always taken, at
            // random, before any secondary one, and the loop ends only when both lists are empty.
            while (!primaryPending.isEmpty() || !secondaryPending.isEmpty())
            {
                if (primaryPending.isEmpty())
                {
                    int k = random.nextInt(secondaryPending.size());
                    ChildPiece structPiece = (ChildPiece)secondaryPending.remove(k);
                    structPiece.buildComponent(startPiece, this.children, random);
                }
                else
                {
                    int k = random.nextInt(primaryPending.size());
                    ChildPiece structPiece = (ChildPiece)primaryPending.remove(k);
                    structPiece.buildComponent(startPiece, this.children, random);
                }
            }

            this.updateBoundingBox();
            int i = 0;
            Iterator iterator = this.children.iterator();

            // children holds the start piece too, so it is counted unless it is a Road.
            while (iterator.hasNext())
            {
                ChildPiece _structPiece = (ChildPiece)iterator.next();

                if (!(_structPiece instanceof VillagePieces.Road))
                {
                    ++i;
                }
            }

            // For example, a start plus two houses gives 3, which is valid. A start plus one house
            // and any number of roads gives 2, which isn't.
            this.sizeable = i > 2;
        }

        @Override
        public boolean isValid()
        {
            return this.sizeable;
        }

        @Override
        public void writeAdditional(CompoundTag tag)
        {
            super.writeAdditional(tag);
            // The flag is saved under the same key that readAdditional reads, so a reloaded start
            // keeps its validity.
            tag.setBoolean(strings, this.sizeable);
        }

        @Override
        public void readAdditional(CompoundTag tag)
        {
            super.readAdditional(tag);
            this.sizeable = tag.getBoolean(strings);
        }
    }
}
