/*
 * Tests the render modules and the HUD by capturing what a frame would draw. Before each test the
 * tessellator is swapped for DrawnVertices and registered for world events, and after each test
 * the game's tessellator is put back. frame() clears the kept vertices and renders, so each check
 * sees one frame. Other checks count HUD icon calls, post name-label events directly, or tick the
 * game to watch the fishing module cast and reel in.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.mojang.authlib.GameProfile;

/**
 * The render modules draw through the game's tessellator, whose GL calls draw nothing here: the tessellator is
 * swapped for one that keeps each vertex it is given, so a test sees what a frame would have drawn.
 */
public class RenderModulesTest extends ClientTestBase {
    /**
     * Holds the tessellator installed before the test, which restoreTessellator puts back.
     */
    private Tessellator gameTessellator;
    private DrawnVertices drawn;

    /** Keeps the vertices given while the world is drawn (the HUD drawn after it is left out). */
    static class DrawnVertices extends Tessellator {
        final List<double[]> vertices = new ArrayList<double[]>();
        /**
         * Normally set by the two world-event handlers. Tests also set it by hand to keep vertices
         * drawn outside the world event, from the HUD or from a posted label.
         */
        boolean drawingWorld;

        @EventHandler(priority = displayedOptions.FIRST)
        public void onWorldStart(RenderWorldEvent event) {
            drawingWorld = true;
        }

        @EventHandler(priority = displayedOptions.LAST)
        public void onWorldEnd(RenderWorldEvent event) {
            drawingWorld = false;
        }

        DrawnVertices() {
            super(4096);
        }

        @Override
        public void emitVertex(double x, double y, double z) {
            // A vertex is kept only while the flag is on, but every vertex is still passed on to
            // the tessellator.
            if (drawingWorld) {
                vertices.add(new double[] { x, y, z });
            }
            super.emitVertex(x, y, z);
        }
    }

    @Before
    public void recordDrawing() {
        gameTessellator = Tessellator.instance;
        drawn = new DrawnVertices();
        Tessellator.instance = drawn;
        // Without this registration the handlers never run, drawingWorld stays false and no vertex
        // is kept.
        Client2.INSTANCE.world.register(drawn);
    }

    @After
    public void restoreTessellator() {
        Tessellator.instance = gameTessellator;
    }

    private OtherPlayer otherPlayer(String name, double x, double y, double z) {
        OtherPlayer other = new OtherPlayer(game.world, new GameProfile(UUID.randomUUID(), name));
        other.setPosition(x, y, z);
        game.world.spawnEntity(other);
        return other;
    }

    private void frame() {
        // Clearing before each render means a test sees only the vertices of this frame.
        drawn.vertices.clear();
        game.render();
    }

    /** The y of each 9 by 9 icon that a HUD frame draws from (u, v) of its sheet. */
    private List<Integer> hudIconRows(final int u, final int v) {
        final List<Integer> rows = new ArrayList<Integer>();
        // The HUD's drawTexturedModalRect is replaced so it only records, and one HUD frame is
        // rendered with it.
        new InGameHud(game) {
            @Override
            public void drawTexturedModalRect(int x, int y, int iconU, int iconV, int width, int height) {
                // Matching the width of 9 as well as u and v keeps only the 9-wide icons taken
                // from that sheet position.
                if (iconU == u && iconV == v && width == 9) {
                    rows.add(y);
                }
            }
        }.render(1.0F, false, 0, 0);
        return rows;
    }

    /** Whether a HUD frame draws out to the screen's top right corner, as the overlay over the whole screen does. */
    private boolean hudDrawsOverTheWholeScreen() {
        ScaledResolution resolution = new ScaledResolution(game.gameSettings, game.displayWidth, game.displayHeight);
        drawn.vertices.clear();
        // The HUD is drawn outside the world event, so the flag is forced on around its render to
        // keep its vertices.
        drawn.drawingWorld = true;
        new InGameHud(game).render(1.0F, false, 0, 0);
        drawn.drawingWorld = false;
        for (double[] vertex : drawn.vertices) {
            // A vertex at the full scaled width and y 0 is the screen's top right corner.
            if (vertex[0] == resolution.getScaledWidth() && vertex[1] == 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void thePumpkinOverlayIsDrawnForAPumpkinOnTheHeadNotInTheFourthHotbarSlot() {
        game.gameSettings.fancyGraphics = false; // no vignette over the whole screen
        ItemStack2 pumpkin = new ItemStack2(Item2.fromBlock(Blocks.PUMPKIN));
        // Index 3 is used both in mainInventory (the fourth hotbar slot) and in armorInventory
        // (the head slot), so only the slot differs between the two checks.
        game.player.inventory.mainInventory[3] = pumpkin;
        assertFalse(hudDrawsOverTheWholeScreen());
        game.player.inventory.mainInventory[3] = null;
        game.player.inventory.armorInventory[3] = pumpkin;
        assertTrue(hudDrawsOverTheWholeScreen());
    }

    @Test
    public void theHeartsFlashAfterDamageOnlyNotForAPlayerLeftAlone() {
        game.player.ticksExisted = 10;
        // A player who has not been hit draws no icon at (25, 0).
        assertTrue(hudIconRows(25, 0).isEmpty());
        game.player.handleStatusUpdate((byte) 2); // the hit, as the client learns of it
        // Lowering hurtResistantTime by 5 puts the frame five ticks after the hit. All ten hearts
        // are then drawn from the flashing icon at (25, 0).
        game.player.hurtResistantTime -= 5; // five ticks after the hit
        assertEquals(10, hudIconRows(25, 0).size());
    }

    @Test
    public void theHudDrawsTheTenHeartsOfFullHealthInOneRow() {
        List<Integer> heartRows = hudIconRows(16, 0);
        assertEquals(10, heartRows.size());
        // All ten full-heart icons share one y, so they form a single row.
        assertEquals(1, new java.util.HashSet<Integer>(heartRows).size());
    }

    @Test
    public void theArmourRowSitsAboveASecondRowOfHearts() {
        // Ten points of absorption add a second row of hearts, and the item of id 307 in armour
        // slot 2 gives three full armour icons.
        game.player.setAbsorptionAmount(10.0F);
        game.player.inventory.armorInventory[2] = new ItemStack2(Item2.byId(307));
        List<Integer> heartRows = hudIconRows(16, 0);
        List<Integer> fullArmour = hudIconRows(34, 9);
        assertEquals(2, new java.util.HashSet<Integer>(heartRows).size());
        assertEquals(3, fullArmour.size());
        // The armour icon's y plus its height of 9 must not pass the topmost heart row, so the
        // armour row sits above both heart rows.
        assertTrue(fullArmour.get(0) + 9 <= java.util.Collections.min(heartRows));
    }

    @Test
    public void tracersReachMobsOnlyWithTheMobOption() {
        pressKeyOf(EspTracers.class);
        Cow cow = new Cow(game.world);
        cow.setPosition(4.5, 64, 4.5);
        game.world.spawnEntity(cow);
        frame();
        // With tracers on but the mob option off, a cow gets no line.
        assertTrue(drawn.vertices.isEmpty());
        TargetModule mobs = module(TargetModule.class);
        assertSame(Client2.INSTANCE.renderer.espMobs, mobs);
        // The mob option is bound to M and toggled on by pressing M. The cow then gets one line of
        // 2 vertices.
        mobs.setSlot(org.lwjgl.input.Keyboard.getKeyIndex("M"));
        game.pressKey(mobs.getSlot());
        frame();
        assertEquals(2, drawn.vertices.size());
    }

    @Test
    public void tracersRunFromTheCameraToOtherPlayersButNotToThePointedOne() {
        EspTracers tracers = pressKeyOf(EspTracers.class);
        OtherPlayer other = otherPlayer("Alex", 3.5, 4, -2.5);
        frame();
        assertEquals(2, drawn.vertices.size());
        // The line starts at the origin, where the camera is, and ends at the other player in
        // camera-relative coordinates. Its y is 4 minus the viewer's posY.
        assertArrayEquals(new double[] { 0, 0, 0 }, drawn.vertices.get(0), 1e-9);
        assertArrayEquals(new double[] { 3, 4 - game.player.posY, -3 }, drawn.vertices.get(1), 1e-9);

        // A yaw of -135 turns the view toward the other player, so it becomes pointedEntity and no
        // tracer is drawn to it. The yaw is reset afterwards.
        game.player.rotationYaw = -135;
        frame();
        assertSame(other, game.pointedEntity);
        assertTrue(drawn.vertices.isEmpty());
        game.player.rotationYaw = 0;

        // Pressing the module's key again turns tracers off, so nothing is drawn.
        game.pressKey(tracers.getSlot());
        frame();
        assertTrue(drawn.vertices.isEmpty());
    }

    @Test
    public void nameTagEspDrawsTheLabelItselfInsteadOfTheGame() {
        NameTagEsp esp = pressKeyOf(NameTagEsp.class);
        OtherPlayer other = otherPlayer("Alex", 3.5, 64, 0.5);
        other.inventory.armorInventory[3] = new ItemStack2(Item2.byId(298));
        frame();
        drawn.drawingWorld = true; // the game's entity renderer posts the label event while it draws the world
        // The module cancels the game's label and draws its own: 4 vertices forming a box one unit
        // wider than half the text on each side and running from y -1 to 8. For a text 24 wide,
        // half is 12 and x runs from -13 to 13.
        LivingRenderEvent label = Client2.INSTANCE.world.post(new LivingRenderEvent(other, "Alex", 3, 0, 0));
        assertTrue(label.isCancelled());
        int half = game.fontRenderer.getStringWidth("Alex") / 2;
        assertEquals(4, drawn.vertices.size());
        assertArrayEquals(new double[] { -half - 1, -1, 0 }, drawn.vertices.get(0), 1e-9);
        assertArrayEquals(new double[] { half + 1, 8, 0 }, drawn.vertices.get(2), 1e-9);
        // with the armour shown on name tags, a mob's label is drawn too, with no armour row
        Client2.INSTANCE.renderer.nameTags.setEnabled(true);
        Cow cow = new Cow(game.world);
        cow.setPosition(3.5, 64, 2.5);
        assertTrue(Client2.INSTANCE.world.post(new LivingRenderEvent(cow, "Cow", 3, 0, 0)).isCancelled());
        Client2.INSTANCE.renderer.nameTags.setEnabled(false);

        // With the module off, the label event is not cancelled and the module draws nothing.
        game.pressKey(esp.getSlot());
        drawn.vertices.clear();
        label = Client2.INSTANCE.world.post(new LivingRenderEvent(other, "Alex", 3, 0, 0));
        assertFalse(label.isCancelled());
        assertTrue(drawn.vertices.isEmpty());
    }

    /** The labels of the players drawn in the frame that were drawn by a module instead of the game. */
    static class LabelsDrawn {
        /**
         * Names of labels cancelled by some module. LAST priority lets this handler see
         * cancellations made by the module's own handlers.
         */
        final List<String> names = new ArrayList<String>();

        @EventHandler(priority = displayedOptions.LAST)
        public void onLabel(LivingRenderEvent event) {
            if (event.isCancelled()) {
                names.add(event.text);
            }
        }
    }

    @Test
    public void anotherPlayerTheServerShowsGetsANameTagAndMovesWhereTheServerMovesIt() {
        pressKeyOf(NameTagEsp.class);
        LabelsDrawn labels = new LabelsDrawn();
        Client2.INSTANCE.world.register(labels);
        // After the "!player" line shows Alex at (3, 4, 2), the next frame's label for Alex has
        // been drawn by the module.
        type("!player Alex 3 4 2");
        assertEquals(java.util.Arrays.asList("Alex"), labels.names);
        type("!player Alex 10 4 -2");
        Entity alex = null;
        for (Entity entity : game.world.loadedEntityList) {
            // Keeps the last OtherPlayer in the list. Only one has been added, so that one is
            // Alex.
            alex = entity instanceof OtherPlayer ? entity : alex;
        }
        assertArrayEquals(new double[] { 10, 4, -2 }, new double[] { alex.posX, alex.posY, alex.posZ }, 1e-9);
    }

    @Test
    public void storageEspBoxesEachChestAndRaisesABeamFromIt() {
        StorageEsp esp = pressKeyOf(StorageEsp.class);
        game.world.setBlock(2, 64, 3, Blocks.CHEST, 0);
        frame();
        // Two runs of 24 vertices. The first spans the chest block from (2, 64, 3) to (3, 65, 4).
        // The second is a beam inset by 0.25 on x and z that rises from the chest to y 1000.
        assertEquals(48, drawn.vertices.size());
        assertBox(drawn.vertices.subList(0, 24), 2, 64, 3, 3, 65, 4);
        assertBox(drawn.vertices.subList(24, 48), 2.25, 64, 3.25, 2.75, 1000, 3.75);

        game.pressKey(esp.getSlot());
        frame();
        assertTrue(drawn.vertices.isEmpty());
    }

    @Test
    public void playerAlertCastsTheRodAndReelsInWhenTheHookDips() {
        PlayerAlert alert = pressKeyOf(PlayerAlert.class);
        game.player.inventory.mainInventory[0] = new ItemStack2(Items.fishingRod);
        game.player.inventory.currentItem = 0;
        // the hook lies still on the ground by the player
        EntityFishHook hook = new EntityFishHook(game.world, 3, Math.floor(game.player.boundingBox.minY), 3, game.player);
        game.world.spawnEntity(hook);
        game.tick();
        game.tick();
        assertSame(hook, game.player.fishEntity);
        // After two ticks the module has taken the hook as the player's fishEntity, and it is the
        // only hook out.
        assertEquals(java.util.Arrays.asList(hook), hooksOut());

        // the hook dips: the rod is used, and the server reels the hook in
        hook.lastTickPosY = hook.posY + 0.2;
        game.tick();
        game.tick();
        assertNull(game.player.fishEntity);
        assertTrue(hooksOut().isEmpty());

        // With the module off, another tick casts no new hook.
        game.pressKey(alert.getSlot());
        game.tick();
        assertTrue(hooksOut().isEmpty());
    }

    @Test
    public void playerAlertCastsAtOnceWhenTheHeldRodHasNoHookOut() {
        pressKeyOf(PlayerAlert.class);
        game.tick();
        // Without a rod held, no hook is cast.
        assertTrue(hooksOut().isEmpty());
        game.player.inventory.mainInventory[0] = new ItemStack2(Items.fishingRod);
        game.player.inventory.currentItem = 0;
        // Holding a rod with no hook out, one tick is enough for a cast.
        game.tick();
        assertEquals(1, hooksOut().size());
        assertSame(hooksOut().get(0), game.player.fishEntity);
    }

    @Test
    public void outlineMarksEachOtherPlayerWithBeamsAboveAndBelow() {
        EntityOutlineRenderer outline = pressKeyOf(EntityOutlineRenderer.class);
        OtherPlayer other = otherPlayer("Alex", 3.5, 70, 0.5);
        frame();
        assertEquals(48, drawn.vertices.size());
        // The coordinates are relative to the other player's feet at y 70. The upper beam runs
        // from one block above its height to absolute y 1000, that is 930 relative. The lower beam
        // runs from absolute y 0, that is -70, to one block below the feet.
        assertBox(drawn.vertices.subList(0, 24), -0.25, other.height + 1, -0.25, 0.25, 1000 - 70, 0.25);
        assertBox(drawn.vertices.subList(24, 48), -0.25, -70, -0.25, 0.25, -1, 0.25);

        game.pressKey(outline.getSlot());
        frame();
        assertTrue(drawn.vertices.isEmpty());
    }

    /** The player's fishing hooks in the world, not reeled in. */
    private List<EntityFishHook> hooksOut() {
        List<EntityFishHook> hooks = new ArrayList<EntityFishHook>();
        for (Entity entity : game.world.loadedEntityList) {
            // Only hooks whose angler is this player and that are not dead count as out.
            if (entity instanceof EntityFishHook && ((EntityFishHook) entity).angler == game.player && !entity.isDead) {
                hooks.add((EntityFishHook) entity);
            }
        }
        return hooks;
    }

    /**
     * Checks only the extent of the vertices, as the minimum and maximum corners within 1e-4, not
     * their order or count.
     */
    private static void assertBox(List<double[]> vertices, double x1, double y1, double z1, double x2, double y2, double z2) {
        double[] min = { Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE };
        double[] max = { -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
        for (double[] v : vertices) {
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], v[i]);
                max[i] = Math.max(max[i], v[i]);
            }
        }
        assertArrayEquals(new double[] { x1, y1, z1 }, min, 1e-4);
        assertArrayEquals(new double[] { x2, y2, z2 }, max, 1e-4);
    }
}
