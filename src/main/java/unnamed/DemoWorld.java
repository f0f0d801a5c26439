/*
 * A biome whose decorator sets tree, flower and grass counts to -100 and allows one water attempt
 * and one pumpkin attempt; its only spawn entry is a single creature type.
 */
package unnamed;

public class DemoWorld extends Biome
{
	public DemoWorld(int biomeID)
	{
		super(biomeID);
		decorator.treesPerChunk = -100;
		decorator.flowersPerChunk = -100;
		decorator.grassPerChunk = -100;
		decorator.waterAttempts = 1;
		decorator.pumpkinAttempts = 1;
		topBlock = Blocks.topSurfaceBlock;
		monsterSpawns.clear();
		creatureSpawns.clear();
		waterSpawns.clear();
		creatureSpawns.add(new SpawnEntry(InteractiveMob.class, 8, 4, 8));
	}
}
