/*
 * Exercises client modules through the ClientTestBase harness. Each test obtains a module from
 * pressKeyOf, advances the game with tick, render or type, and reads the world, the player or the
 * integrated server's copy of the player. Several tests press the module's slot key again and
 * check that its effect is gone. The helper ticksToDigDirt relies on the player's starting
 * position and look to hit the block it places. Reflection reads ValueEditorModule's static frame
 * and buttonA fields and the first declared field of HandshakePacket.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.Test;

public class WorldModulesTest extends ClientTestBase {

    @Test
    public void aimAssistTurnsToARipeCropInReachAndDigsIt() throws Exception {
        AimAssist aim = pressKeyOf(AimAssist.class);
        Block crop = Block.register(59, new Block(BlockMaterial.MOSS_TYPE));
        game.world.setBlock(1, 5, 0, crop, 6);
        Thread.sleep(80);
        game.tick();
        assertSame(crop, game.world.getBlock(1, 5, 0));
        game.world.setBlock(1, 5, 0, crop, 7);
        float yaw = game.player.rotationYaw;
        final float[] aimed = new float[1];
        Client2.INSTANCE.world.register(new Object() {
            @EventHandler(priority = displayedOptions.LAST)
            public void onPre(BooleanFlag event) {
                aimed[0] = event.getPlayer().rotationYaw;
            }
        });
        game.tick();
        // the server, told that the player hits the crop, breaks it
        assertSame(Blocks.air, game.world.getBlock(1, 5, 0));
        assertNotEquals(yaw, aimed[0], 0.01F);
        // The player's own yaw is unchanged after the tick, so the turn seen by the listener does
        // not stay on the player.
        assertEquals(yaw, game.player.rotationYaw, 0);
        // Pressing the slot key turns the module off, so a ripe crop placed again at the same spot
        // must survive the tick.
        game.pressKey(aim.getSlot());
        game.world.setBlock(1, 5, 0, crop, 7);
        Thread.sleep(80);
        game.tick();
        assertSame(crop, game.world.getBlock(1, 5, 0));
    }

    /** Holds the attack button on the dirt put at eye level in front until it breaks; how many ticks it took. */
    private int ticksToDigDirt() {
        // The block goes at (0, 5, 2), at eye level in front. Rendering first refreshes what the
        // crosshair hits, so the first attack reaches the new dirt.
        game.world.setBlock(0, 5, 2, Blocks.dirt, 0);
        game.render();
        int ticks = 0;
        // The 100-tick cap ends the loop if the block never breaks, so the caller's assertion then
        // sees 100 rather than hanging.
        while (game.world.getBlock(0, 5, 2) != Blocks.air && ticks < 100) {
            type("!attack");
            ticks++;
        }
        return ticks;
    }

    @Test
    public void theServerBreaksTheDugBlockEarlierWithInstantBreakAndTheNextWaitsTheBreakDelay() {
        pressKeyOf(InstantBreakModule.class);
        type("");
        int early = ticksToDigDirt();
        // After this input the next dig is timed again, giving the baseline count that the
        // module's count is compared against.
        type("!key F8");
        int plain = ticksToDigDirt();
        assertEquals(15, plain);
        // The module's dig takes 14 ticks against the plain 15, because the server breaks the
        // block one tick earlier.
        assertEquals(14, early);
        // The previous dig ended without the module, so its break left the break delay pending.
        // The next dig therefore takes that many more ticks; with the delay of 5 checked in the
        // next test, that is 15 + 5 = 20.
        assertEquals(plain + game.gameSettings.breakDelay, ticksToDigDirt());
    }

    @Test
    public void instantBreakFinishesTheBlockBeforeItIsBroken() {
        pressKeyOf(InstantBreakModule.class);
        game.world.setBlock(0, 5, 2, Blocks.STONE, 0);
        game.player.rotationYaw = 0;
        game.player.rotationPitch = 0;
        type("");
        assertEquals(0, game.gameSettings.breakDelay);
        assertEquals(HitResult.Type.BLOCK, game.objectMouseOver.typeOfHit);
        // Stone takes far longer than dirt to dig, so this loop gets a cap of 400 ticks.
        for (int ticks = 0; game.world.getBlock(0, 5, 2) != Blocks.air && ticks < 400; ticks++) {
            type("!attack");
        }
        // the server, told early that the breaking is finished, broke the stone before the player's own breaking ended
        assertSame(Blocks.air, game.world.getBlock(0, 5, 2));
        // The block vanished while the client's own damage was at least 0.9 but still below the
        // 1.0 that would finish it.
        assertTrue(game.playerController.curBlockDamage >= 0.9F && game.playerController.curBlockDamage < 1.0F);
        game.pressKey(module(InstantBreakModule.class).getSlot());
        assertEquals(5, game.gameSettings.breakDelay);
    }

    @Test
    public void sneakToggleKeepsThePlayerSneaking() {
        ServerPlayer2 onServer = game.getIntegratedServer().getPlayerList().getPlayerByName("Player");
        SprintToggle sneak = pressKeyOf(SprintToggle.class);
        assertTrue(onServer.isSprinting());
        // The sprint flag seen by the server must outlast this packet, and it must not start
        // sneaking.
        game.netHandler.sendPacket(new CounterPacket(game.player, 2));
        assertTrue(onServer.isSprinting());
        assertFalse(onServer.isSneaking());
        type(".toggle sneak toggle");
        assertTrue(game.gameSettings.keyBindSneak.pressed);
        assertTrue(onServer.isSneaking());
        // Switching the module off releases the held sneak key and ends the server-side sprint,
        // which ties both effects to the module.
        game.pressKey(sneak.getSlot());
        assertFalse(game.gameSettings.keyBindSneak.pressed);
        assertFalse(onServer.isSprinting());
    }

    @Test
    public void scaffoldPutsTheHeldBlockBackWhereOneWasDug() {
        pressKeyOf(ScaffoldPlacer.class);
        game.player.inventory.mainInventory[0] = new ItemStack2(Item2.fromBlock(Blocks.STONE), 64);
        // The outgoing packet names the spot (0, 64, 3) that is checked below. The two empty type
        // inputs then give the module time to place stone there.
        game.netHandler.sendPacket(new PacketBlockEvent(0, 0, 64, 3, 1));
        type("", "");
        assertSame(Blocks.STONE, game.world.getBlock(0, 64, 3));
        // Placing uses up one block from the 64 held in slot 0.
        assertEquals(63, game.player.inventory.mainInventory[0].stackSize);
    }

    @Test
    public void chatFilterSpeaksUpOnAFilteredLineOnly() {
        pressKeyOf(ChatFilter.class);
        Client2.INSTANCE.renderer.chatSettings.filters.add(new StringPair2("spam", ""));
        game.netHandler.receivePacket(new ChatComponentPacket(new LiteralExpression("hello there")));
        // The baseline is counted after the unfiltered line, so only the filtered line's effect is
        // measured: two new lines for one received message.
        int lines = game.chatLines.size();
        game.netHandler.receivePacket(new ChatComponentPacket(new LiteralExpression("buy spam now")));
        assertEquals(lines + 2, game.chatLines.size());
    }

    @Test
    public void valueEditorWindowSetsTheHandshakeVersion() throws Exception {
        Field frame = ValueEditorModule.class.getDeclaredField("frame");
        frame.setAccessible(true);
        // The window is already visible before the test presses anything.
        assertTrue(((JFrame) frame.get(null)).isVisible());
        Field button = ValueEditorModule.class.getDeclaredField("buttonA");
        button.setAccessible(true);
        ((JButton) button.get(null)).doClick();
        HandshakePacket handshake = new HandshakePacket();
        game.netHandler.sendPacket(handshake);
        // The version is read from the first declared field of the packet that was sent.
        Field version = HandshakePacket.class.getDeclaredFields()[0];
        version.setAccessible(true);
        assertEquals(4, version.getInt(handshake));
    }

    @Test
    public void waypointCommandListsTheWaypoints() {
        WaypointModule waypoints = module(WaypointModule.class);
        assertTrue(Client2.INSTANCE.settings.modules.contains(waypoints));
        int lines = game.chatLines.size();
        game.sendChatMessage(". xhome");
        assertTrue(waypoints.waypoints.isEmpty());
        assertTrue(game.chatLines.size() > lines);
    }

    @Test
    public void theChunkWorkerWaitingToCompileEndsWhenShutDown() throws Exception {
        // The worker gets a 1×1 LWJGL Pbuffer. As a daemon thread it cannot keep the JVM alive if
        // the assertion fails.
        RenderWorkerThread worker = new RenderWorkerThread(new org.lwjgl.opengl.Pbuffer(1, 1, null, null));
        worker.setDaemon(true);
        worker.start();
        // The enqueued chunk's compileChunk does nothing, so the worker has no real compile work
        // to finish before shutdown.
        worker.enqueue(new CompiledChunk(game.world, new java.util.ArrayList(), 0, 0, 0, 0, 0) {
            @Override
            public void compileChunk(ResultListener listener) {
            }
        }, false);
        // The sleep gives the worker time to pick up the job and wait before shutdown is called.
        Thread.sleep(100);
        worker.shutdown();
        worker.join(2000);
        assertFalse(worker.isAlive());
    }

    /** Whether each chunk renderer around the player needs compiling again, or none does. */
    private void assertChunksMarked(boolean marked) {
        // A non-empty chunk list keeps the loop below from passing without checking anything.
        assertFalse(Minecraft.getWorldRenderer().chunks.isEmpty());
        for (CompiledChunk chunk : Minecraft.getWorldRenderer().chunks) {
            assertEquals(marked, chunk.needsUpdate);
        }
    }

    @Test
    public void renderDistanceMarksTheRangeAroundThePlayerEveryFiveTicks() {
        type("");
        assertChunksMarked(false);
        RenderDistanceHud hud = pressKeyOf(RenderDistanceHud.class);
        assertChunksMarked(true);
        // far from where it was marked: the range marked next is around the player's new place
        game.player.setPosition(300.5, game.player.posY, 0.5);
        // The render after this tick rebuilds the chunk list around x = 300.5, and none of those
        // chunks are marked yet.
        game.tick();
        game.render();
        assertChunksMarked(false);
        for (int i = 0; i < 3; i++) {
            game.tick();
        }
        assertChunksMarked(false);
        game.tick();
        assertChunksMarked(true);
        game.pressKey(hud.getSlot());
        game.render();
        // With the module off, five ticks pass and nothing is marked.
        for (int i = 0; i < 5; i++) {
            game.tick();
        }
        assertChunksMarked(false);
    }
}
