/*
 * Defines a biome whose only spawn entry is TeleportingMonster, with dirt as both top and filler
 * block and an EndBiomeDecorator; getSpawnChance returns zero for any input.
 */
package unnamed;

public class BiomeCreatureSpawns extends Biome {

	public BiomeCreatureSpawns(int id) {
		super(id);
        // Empties every spawn list set up by the superclass, so the single entry added below is
        // the only one.
        this.monsterSpawns.clear();
        this.creatureSpawns.clear();
        this.waterSpawns.clear();
        this.caveSpawns.clear();
        this.monsterSpawns.add(new Biome.SpawnEntry(TeleportingMonster.class, 10, 4, 4));
        this.topBlock = Blocks.dirt;
        this.fillerBlock = Blocks.dirt;
        this.decorator = new EndBiomeDecorator();
	}

    @Override
	public int getSpawnChance(float value) {
        return 0;
    }
}
