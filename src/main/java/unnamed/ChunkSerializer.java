/*
 * Converts chunk data to and from compound tags. readChunk fills a ChunkData from flat tag fields.
 * writeChunk splits a 128-high block column into 16-high sections, leaves out sections whose block
 * ids are all zero, and adds per-column biome ids from a ChunkSource. Every tag key comes from the
 * strings table, which the static initializer decodes, and both directions use the same index for
 * the same field.
 */
package unnamed;

public class ChunkSerializer {

    private static final String[] strings;


    // Definition
    public static class ChunkData {

        // Constructor
        public ChunkData(int x, int z){
            chunkX = x;
            chunkZ = z;
        }


        // Variables
        public final int chunkX;
        public final int chunkZ;
        /**
         * Indexed as (x << 11) | (z << 7) | y, with y in 0..127, so writeChunk expects 32768
         * entries.
         */
        public byte[] blockIds;
        public NibbleArray lightPropagation;
        public NibbleArray skyLight;
        public NibbleArray blockLight;
        public byte[] biomes;
        public long inhabitedTime;
        public boolean terrainPopulated;

        /**
         * writeChunk stores tileEntities and entityList as they are; tickList may be null and is
         * then skipped.
         */
        public ListTag tileEntities;
        public ListTag entityList;
        public ListTag tickList;

    }


    // De-serialiaztion
    public static ChunkData readChunk(CompoundTag sourceTag){
        // Each field's key is a fixed entry of strings. writeChunk uses the same indices, so the
        // two methods must change together.
        int x  = sourceTag.getInteger(strings[8]);
        int z  = sourceTag.getInteger(strings[5]);
        ChunkData chunk = new ChunkData(x, z);

        chunk.blockIds = sourceTag.getByteArray(strings[3]);
        chunk.lightPropagation = new NibbleArray(sourceTag.getByteArray(strings[0]), 7);
        chunk.skyLight = new NibbleArray(sourceTag.getByteArray(strings[9]), 7);
        chunk.blockLight = new NibbleArray(sourceTag.getByteArray(strings[7]), 7);
        chunk.biomes = sourceTag.getByteArray(strings[12]);
        chunk.terrainPopulated = sourceTag.getBoolean(strings[13]);

        chunk.tileEntities = sourceTag.getTagList(strings[11], 10);
        chunk.entityList = sourceTag.getTagList(strings[4], 10);
        chunk.tickList = sourceTag.getTagList(strings[10], 10);

        // When the stored tag makes getLong throw ClassCastException, the value is read with
        // getInteger and widened to long.
        try{
            chunk.inhabitedTime = sourceTag.getLong(strings[1]);
        } catch(ClassCastException castException){
            chunk.inhabitedTime = sourceTag.getInteger(strings[1]);
        }

        return chunk;
    }


    // Serialization
    public static void writeChunk(ChunkData chunk, CompoundTag destinationTag, ChunkSource biomeSource){
        destinationTag.setInteger(strings[8], chunk.chunkX);
        destinationTag.setInteger(strings[5], chunk.chunkZ);
        destinationTag.setLong(strings[1], chunk.inhabitedTime);

        // Biome bytes are widened as unsigned, so byte -1 is stored as 255.
        int [] biomeArray = new int[chunk.biomes.length];
        for(int i = 0; i < chunk.biomes.length; ++i)
            biomeArray[i] = chunk.biomes[i] & 255;

        destinationTag.setIntArray(strings[12], biomeArray);
        destinationTag.setBoolean(strings[13], chunk.terrainPopulated);

        ListTag sections = new ListTag();

        // Eight sections of 16 heights each cover heights 0..127.
        for(int i = 0; i < 8; ++i){
            boolean sectionEmpty = true;

            // The break leaves only the z loop; the sectionEmpty tests on the x and y loops end
            // the scan after the first nonzero id.
            for(int x = 0; x < 16 && sectionEmpty; ++x)
                for(int y= 0; y < 16 && sectionEmpty; ++y)
                    for(int z = 0; z < 16; ++z)
                        if(chunk.blockIds[(x << 11) | (z << 7) | (y + (i << 4))] != 0){
                            sectionEmpty = false;
                            break;
                        }

            // A section whose block ids are all zero is omitted, and its light data goes with it.
            if(!sectionEmpty){
                byte[] blockIdSection = new byte[4096];
                PackedArray embLightInfo = new PackedArray(blockIdSection.length, 4);
                PackedArray embSkyInfo = new PackedArray(blockIdSection.length, 4);
                PackedArray embBlockInfo = new PackedArray(blockIdSection.length, 4);

                for(int x = 0; x < 16; ++x)
                    for(int y = 0; y < 16; ++y)
                        for(int z = 0; z < 16; ++z) {
                            // Converts to section-local order y<<8 | z<<4 | x. For x=1, y=2, z=3
                            // and i=1, source index 2450 maps to 561.
                            blockIdSection[(y << 8) | (z << 4) | x] = (byte)(chunk.blockIds[(x << 11) | (z << 7) | (y + (i << 4))] & 255);
                            // Light is read at the absolute height y + 16·i and written at the
                            // local y.
                            embLightInfo.set(x, y, z, chunk.lightPropagation.get(x, y + (i << 4), z));
                            embSkyInfo.set(x, y, z, chunk.skyLight.get(x, y + (i << 4), z));
                            embBlockInfo.set(x, y, z, chunk.blockLight.get(x, y + (i << 4), z));
                        }

                CompoundTag sectionTag = new CompoundTag();
                // The section's index i is stored as a byte so that its height can be recovered.
                sectionTag.setByte("", (byte)(i & 255));
                sectionTag.setByteArray(strings[3], blockIdSection);
                sectionTag.setByteArray(strings[0], embLightInfo.data);
                sectionTag.setByteArray(strings[9], embSkyInfo.data);
                sectionTag.setByteArray(strings[7], embBlockInfo.data);
                sections.appendTag(sectionTag);
            }

        }

        destinationTag.setTag(strings[6], sections);

        // One byte per column, indexed (z << 4) | x. It is filled from biomeSource, not from
        // chunk.biomes.
        byte[] embHeight = new byte[256];

        for(int x = 0; x < 16; ++x)
            for(int z = 0; z < 16; ++z)
                embHeight[(z << 4) | x] = (byte)(biomeSource.getBiomeAt((chunk.chunkX << 4) | x, (chunk.chunkZ << 4) | z).biomeID & 255);

        destinationTag.setByteArray(strings[2], embHeight);
        destinationTag.setTag(strings[11], chunk.tileEntities);
        destinationTag.setTag(strings[4], chunk.entityList);

        if(chunk.tickList != null)
            destinationTag.setTag(strings[10], chunk.tickList);

    }


    static {
        // Fourteen entries; each index is the fixed key slot used by readChunk and writeChunk.
        String[] encodedStrings = { "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        String[] decodedStrings = new String[encodedStrings.length];
        for(int index = 0; index < encodedStrings.length; ++index){
            char[] chars = encodedStrings[index].toCharArray();
            int length = chars.length;
            int pos = 0;
            // Repeating five-value XOR key; the first character is decoded before the length is checked
            if (chars.length > 0) do {
                int key;
                switch(pos % 5){
                    case 0:
                        key = 44;
                        break;
                    case 1:
                        key = 96;
                        break;
                    case 2:
                        key = 74;
                        break;
                    case 3:
                        key = 119;
                        break;
                    default:
                        key = 43;
                        break;
                }
                chars[pos] = (char)(chars[pos] ^ key);
                ++pos;
            } while(pos < length);
            decodedStrings[index] = new String(chars).intern();
        }
        strings = decodedStrings;
    }
}
