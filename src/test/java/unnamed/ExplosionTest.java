package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** A world's explosion runs through the tree's Explosion: it breaks the blocks its rays reach only when asked to. */
public class ExplosionTest {
    private static World stoneCube() {
        World world = new World();
        for (int x = -3; x <= 3; x++) {
            for (int y = 60; y <= 66; y++) {
                for (int z = -3; z <= 3; z++) {
                    world.setBlock(x, y, z, Blocks.STONE);
                }
            }
        }
        return world;
    }

    @Test
    public void explosionBreaksTheBlocksNearItOnlyWhenItBreaksBlocks() {
        World kept = stoneCube();
        kept.createExplosion(null, 0.5D, 63.5D, 0.5D, 4.0F, false);
        assertSame(Blocks.STONE, kept.getBlock(0, 63, 0));

        World broken = stoneCube();
        broken.setBlock(12, 63, 0, Blocks.STONE);
        broken.createExplosion(null, 0.5D, 63.5D, 0.5D, 4.0F, true);
        assertEquals(BlockMaterial.AIR_TYPE, broken.getBlock(0, 63, 0).getMaterial());
        assertSame(Blocks.STONE, broken.getBlock(12, 63, 0));
    }

    @Test
    public void aBlockHoldsAgainstAnExplosionAsMuchAsItIsHardAndBedrockWholly() {
        World stone = stoneCube();
        stone.createExplosion(null, 0.5D, 63.5D, 0.5D, 4.0F, true);
        assertEquals(BlockMaterial.AIR_TYPE, stone.getBlock(1, 63, 0).getMaterial());
        assertSame(Blocks.STONE, stone.getBlock(3, 63, 0));

        World floor = new World();
        floor.setBlock(0, 60, 0, Blocks.bedrock);
        floor.createExplosion(null, 0.5D, 61.5D, 0.5D, 4.0F, true);
        assertSame(Blocks.bedrock, floor.getBlock(0, 60, 0));
    }
}
