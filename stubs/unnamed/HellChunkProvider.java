// Stands in for the game's nether generator: a plain nether through the tree's superflat generator,
// bedrock, 126 netherrack and bedrock, in the nether's biome.
package unnamed;

public class HellChunkProvider extends ChunkGenerator {
    public HellChunkProvider(World world, long seed) {
        super(world, seed, false, "7,126*87,7;8");
    }
}
