// Stands in for the game's mesa biome: the biome's type, which the biome edge layer asks after.
package unnamed;

public class MesaBiome extends Biome {
    public MesaBiome(int id) {
        super(id);
    }
}
