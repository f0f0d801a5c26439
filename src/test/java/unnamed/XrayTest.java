/*
 * Drives the x-ray through chat commands. It places blocks near the origin, renders a frame so the
 * chunk compile runs, and reads the positions set of the renderer's block listener. Adding to and
 * removing from the list happen through `.xray add` and `.xray remove`.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The x-ray: the world renderer's chunk compile tells the x-ray's listener where the blocks on the `.xray` list are. */
public class XrayTest extends ClientTestBase {
    /**
     * The listener is fetched on each call rather than kept, so each assertion reads the one the
     * renderer holds at that moment.
     */
    private XrayListener listener() {
        return Client2.INSTANCE.renderer.blockListener;
    }

    @Test
    public void aListedBlockNearThePlayerIsFoundWhenAFrameIsRendered() {
        type(".xray add 56");
        game.world.setBlock(3, 0, -2, Blocks.diamondOre, 0);
        // Obsidian is not on the list, and nothing is placed at (0, 3, 0), so neither position may
        // be held.
        game.world.setBlock(-4, 1, 5, Blocks.obsidian, 0);
        game.render();

        assertTrue(listener().positions.contains(new BlockPos(3, 0, -2)));
        assertFalse(listener().positions.contains(new BlockPos(-4, 1, 5)));
        assertFalse(listener().positions.contains(new BlockPos(0, 3, 0)));
    }

    @Test
    public void aBlockTakenOffTheListOrBrokenIsNoLongerHeld() {
        type(".xray add 56");
        game.world.setBlock(3, 0, -2, Blocks.diamondOre, 0);
        game.world.setBlock(5, 2, 5, Blocks.diamondOre, 0);
        game.render();
        // Setting block id 0 at the second ore, then rendering again, must drop that position
        // while the first stays.
        game.world.setBlock(5, 2, 5, Block.getBlockById(0), 0);
        game.render();
        assertTrue(listener().positions.contains(new BlockPos(3, 0, -2)));
        assertFalse(listener().positions.contains(new BlockPos(5, 2, 5)));

        type(".xray remove 56");
        // This is checked with no render after the command, so removing id 56 clears its held
        // positions at once.
        assertFalse(listener().positions.contains(new BlockPos(3, 0, -2)));
    }
}
