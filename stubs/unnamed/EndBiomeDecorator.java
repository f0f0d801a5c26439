// Stands in for the game's decorator of the end: its obsidian spikes and dragon are not rebuilt,
// so it places nothing.
package unnamed;

public class EndBiomeDecorator extends ChunkDecorator {
    @Override
    protected void populate(Biome biome) {
    }
}
