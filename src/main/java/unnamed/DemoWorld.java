package unnamed;

public class DemoWorld extends Biome
{
	public DemoWorld(int biomeID)
	{
		super(biomeID);
		decorator.offsetX = -100;
		decorator.offsetY = -100;
		decorator.offsetZ = -100;
		decorator.amount = 1;
		decorator.frequency = 1;
		topBlock = Blocks.topSurfaceBlock;
		monsterSpawns.clear();
		creatureSpawns.clear();
		waterSpawns.clear();
		creatureSpawns.add(new SpawnEntry(InteractiveMob.class, 8, 4, 8));
	}
}
