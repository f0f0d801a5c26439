// Stands in for the game's mutated biome: a biome made from another, 128 ids on, with its surface,
// climate and decoration.
package unnamed;

public class MutatedBiome extends Biome {
    public MutatedBiome(int id, Biome parent) {
        super(id);
        this.topBlock = parent.topBlock;
        this.fillerBlock = parent.fillerBlock;
        this.temperature = parent.temperature;
        this.decorator = parent.decorator;
    }
}
