/*
 * Drives the statistics, achievement and inventory screens with typed input lines and clicks. It
 * checks the counts kept by the integrated server's StatsFileStore against what the client reads
 * and what the screens draw. Several tests fetch the server's store for the player named "Player"
 * and compare it with the client player's stats once a screen's request has been answered. Others
 * cover the JSON round trip of a statistic's progress object, the texture orientation of an icon
 * drawn through the shared Tessellator, and which screen the inventory key opens.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The game's statistics and achievement screens, opened by "!stats" and "!achievements" (a 427 by 240 scaled screen), and the inventory screen. */
public class StatsScreenTest extends ClientTestBase {
    @Test
    public void statisticsScreenAsksForTheCountsAndShowsThem() {
        ServerPlayer2 onServer = game.integratedServer.getPlayerList().getPlayerByName("Player");
        // The server's count becomes 3, but after one plain input line the client still reads 0,
        // so the count has not reached it yet.
        onServer.getStats().updateStat(onServer, KeyRegistry.leaveGame, 3);
        type("");
        assertEquals(0, game.player.getStats().readStat(KeyRegistry.leaveGame));
        type("!stats");
        assertTrue(game.currentScreen instanceof StatsScreen);
        // the screen asked the server for the counts, and the server's count came
        assertEquals(3, game.player.getStats().readStat(KeyRegistry.leaveGame));
        assertTrue(game.currentScreen.isPauseable());
        // (290, 222) is in the 427 by 240 scaled screen's coordinates; if the button moves, the
        // click misses and the screen stays open.
        game.click(290, 222, 0);
        assertNull(game.currentScreen);
    }

    @Test
    public void blocksPlacedAreCountedByTheServerAndTheBlocksTabShowsTheCount() {
        game.playerController.setGameType(GameModes.GameType.CREATIVE, game.player);
        // Two placements, at pitches 45 and 30, make the server's use count at index 1 equal 2.
        type("!creative 1", "!look 0 45", "!use", "!look 0 30", "!use");
        StatsFileStore store = game.integratedServer.getPlayerList().getPlayerByName("Player").getStats();
        assertEquals(2, store.readStat(KeyRegistry.useStats[1]));
        type("!stats", "", "!click 253 198");
        // The last three strings drawn in the frame belong to the row for the placed block; only
        // the third holds 2, matching the two placements.
        assertEquals(java.util.Arrays.asList("0", "0", "2"), game.fontRenderer.frameTexts.subList(game.fontRenderer.frameTexts.size() - 3, game.fontRenderer.frameTexts.size()));
    }

    @Test
    public void blocksDugInSurvivalAreCountedAsMinedAndTheBlocksTabShowsTheCount() {
        type("!look 0 90");
        // The 130 attack lines give survival mining enough input to break the block at (0, 1, 0)
        // below the player.
        for (int i = 0; i < 130; i++) {
            type("!attack");
        }
        assertSame(Blocks.air, game.world.getBlock(0, 1, 0));
        // The empty lines let ticks pass before the screen opens; this time the count 2 appears
        // first of the last three texts, not third.
        type("", "", "", "", "", "", "", "", "", "", "", "", "!stats", "", "!click 253 198");
        assertEquals(java.util.Arrays.asList("2", "0", "0"), game.fontRenderer.frameTexts.subList(game.fontRenderer.frameTexts.size() - 3, game.fontRenderer.frameTexts.size()));
    }

    @Test
    public void theServersWorldHoldsThePlantsThatGenerationPutInTheClientsWorld() {
        game.tick();
        World server = game.integratedServer.getPlayerList().getPlayerByName("Player").world;
        int plants = 0;
        // Columns x -32 to 31 and z 26 to 31 at y 4, one layer above the grass, must hold the same
        // block in both worlds, and at least one must be a plant.
        for (int x = -32; x < 32; x++) {
            for (int z = 26; z < 32; z++) {
                assertSame(game.world.getBlock(x, 4, z), server.getBlock(x, 4, z));
                plants += game.world.getBlock(x, 4, z) != Blocks.air ? 1 : 0;
            }
        }
        assertTrue(plants > 0);
    }

    @Test
    public void openingTheInventoryGivesTheFirstAchievementOnTheServer() {
        type("!key E");
        StatsFileStore store = game.integratedServer.getPlayerList().getPlayerByName("Player").getStats();
        assertTrue(store.hasAchievementUnlocked(Achievements.rootAchievement));
    }

    @Test
    public void achievementMapShowsOnceTheCountsHaveCome() {
        type("!achievements");
        assertTrue(game.currentScreen instanceof MapScreen);
        assertTrue(game.currentScreen.isPauseable());
        game.click(277, 204, 0);
        assertNull(game.currentScreen);
        assertFalse(game.player.getStats().canUnlock(new Achievement("a", 1, 1, null, new Achievement("b"))));
    }

    /** A statistic's progress kept beside its count: the text it was given. */
    public static class Progress implements JsonConvertible {
        /**
         * Empty by default, so a fresh Progress writes an empty JSON string.
         */
        String text = "";

        public com.google.gson.JsonElement toJson() {
            return new com.google.gson.JsonPrimitive(text);
        }

        public void fromJson(com.google.gson.JsonElement json) {
            text = json.getAsString();
        }
    }

    @Test
    public void aStatisticsProgressIsReadBackFromTheSavedStatistics() {
        GameEntity stat = new GameEntity("progress test") {
            @Override
            public Class<? extends JsonConvertible> getItemClass() {
                return Progress.class;
            }
        };
        // The stat goes into the shared registry by name only for the round trip and is removed
        // before the assertion, so a failure cannot leave it registered.
        KeyRegistry.byName.put(stat.name, stat);
        Progress progress = new Progress();
        progress.text = "halfway";
        ItemSlot slot = new ItemSlot();
        slot.setItem(progress);
        java.util.Map<GameEntity, ItemSlot> stats = new java.util.HashMap<GameEntity, ItemSlot>();
        stats.put(stat, slot);
        StatsFileStore store = game.integratedServer.getPlayerList().getPlayerByName("Player").getStats();
        // toJson writes the map; the server store's fromJson reads it back, and the slot's
        // Progress must come back with the same text.
        ItemSlot loaded = (ItemSlot) store.fromJson(StatsFileStore.toJson(stats)).get(stat);
        KeyRegistry.byName.remove(stat.name);
        assertEquals("halfway", ((Progress) loaded.getItem()).text);
    }

    @Test
    public void aBlockIconOfTheAchievementMapIsDrawnTheRightWayUp() {
        final java.util.List<double[]> corners = new java.util.ArrayList<double[]>();
        Tessellator drawing = Tessellator.instance;
        // The shared Tessellator.instance is swapped for a subclass that records each vertex's y
        // and v; the finally block puts the original back even if drawing throws.
        Tessellator.instance = new Tessellator(4096) {
            @Override
            public void addVertexWithTexCoord(double x, double y, double z, double u, double v) {
                corners.add(new double[] { y, v });
                super.addVertexWithTexCoord(x, y, z, u, v);
            }
        };
        try {
            new Gui().drawIcon(0, 0, MissingIcon.INSTANCE, 16, 16);
        } finally {
            Tessellator.instance = drawing;
        }
        assertEquals(4, corners.size());
        for (double[] corner : corners) {
            // A corner at y 0 must have v 0, and every other corner v 1, so the icon's top edge
            // takes the texture's top edge.
            assertEquals(corner[0] == 0 ? 0.0 : 1.0, corner[1], 0.0);
        }
    }

    @Test
    public void inventoryKeyOpensTheInventoryScreen() {
        game.pressKey(game.gameSettings.keyBindInventory.getKeyCode());
        assertTrue(game.currentScreen instanceof EntityPreviewScreen);
        // In survival the key opens EntityPreviewScreen; clearing survivalOrAdventure and letting
        // one input line pass replaces it with PlayerStatusScreen.
        game.playerController.survivalOrAdventure = false;
        type("");
        assertTrue(game.currentScreen instanceof PlayerStatusScreen);
    }
}
