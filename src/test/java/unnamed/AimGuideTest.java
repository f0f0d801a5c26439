package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

public class AimGuideTest extends ClientTestBase {
    /** Keeps the shapes handed to the tessellator: each begin starts one, with the points given to it. */
    static class ShapeRecorder extends Tessellator {
        final List<Integer> modes = new ArrayList<Integer>();
        final List<List<double[]>> shapes = new ArrayList<List<double[]>>();

        @Override
        public void begin(int drawMode) {
            super.begin(drawMode);
            modes.add(drawMode);
            shapes.add(new ArrayList<double[]>());
        }

        @Override
        public void emitVertex(double x, double y, double z) {
            super.emitVertex(x, y, z);
            shapes.get(shapes.size() - 1).add(new double[] { x, y, z });
        }
    }

    private final Tessellator drawing = Tessellator.instance;

    @After
    public void restoreTessellator() {
        Tessellator.instance = drawing;
    }

    private ShapeRecorder record() {
        ShapeRecorder recorder = new ShapeRecorder();
        Tessellator.instance = recorder;
        return recorder;
    }

    @Test
    public void drawnBowsPathEndsOnTheWallBlockItHits() {
        AimGuideRenderer guide = pressKeyOf(AimGuideRenderer.class);
        // a wall across the line of sight, 5 blocks ahead (the player faces +z)
        for (int x = -3; x <= 3; x++) {
            for (int y = 4; y <= 15; y++) {
                game.world.setBlock(x, y, 5, Blocks.glass, 0);
            }
        }
        game.player.setRotation(0.0F, 0.0F);
        ItemStack2 bow = new ItemStack2(Items.bow);
        game.player.inventory.mainInventory[game.player.inventory.currentItem] = bow;
        game.player.setItemInUse(bow, 72000 - 20); // drawn for a second: full power
        game.gameSettings.useKey.pressed = true;
        type("");
        ShapeRecorder recorder = record();
        type("");

        assertEquals(GL11.GL_LINE_STRIP, (int) recorder.modes.get(0));
        List<double[]> path = recorder.shapes.get(0);
        assertTrue(path.size() >= 2);
        double[] before = path.get(path.size() - 2), last = path.get(path.size() - 1);
        double camX = game.player.posX, camY = game.player.posY, camZ = game.player.posZ;
        assertTrue("the path stops at the wall", before[2] + camZ < 5 && last[2] + camZ >= 5);
        // where its last step crosses the wall's face: the block the shot lands on
        double t = (5 - (before[2] + camZ)) / (last[2] - before[2]);
        int hitX = MathHelper.floor(before[0] + camX + t * (last[0] - before[0]));
        int hitY = MathHelper.floor(before[1] + camY + t * (last[1] - before[1]));
        assertEquals(0, hitX);
        assertTrue(hitY >= 4 && hitY <= 15);
        assertEquals(Blocks.glass, game.world.getBlock(hitX, hitY, 5));

        // blending that was on when the path was drawn is on again after it
        GL11.glEnable(GL11.GL_BLEND);
        guide.renderTrajectory();
        assertTrue(GL11.glIsEnabled(GL11.GL_BLEND));

        // with the bow undrawn nothing is drawn; and once disabled, nothing either
        game.player.itemInUseCount = 72000; // the draw starts over
        recorder = record();
        type("");
        assertFalse(recorder.modes.contains(GL11.GL_LINE_STRIP));
        game.player.itemInUseCount = 72000 - 20;
        game.pressKey(guide.getSlot());
        recorder = record();
        type("");
        assertFalse(recorder.modes.contains(GL11.GL_LINE_STRIP));
    }
}
