package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.Test;

public class WorldModulesTest extends ClientTestBase {

    private boolean sent(Class<? extends Packet2> type, int id, int x, int y, int z) {
        for (Packet2 packet : game.netHandler.sentPackets) {
            if (type.isInstance(packet) && packet instanceof PacketBlockEvent) {
                PacketBlockEvent dig = (PacketBlockEvent) packet;
                if (dig.getId() == id && dig.getX() == x && dig.getY() == y && dig.getZ() == z) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aimAssistTurnsToARipeCropInReachAndDigsIt() throws Exception {
        AimAssist aim = pressKeyOf(AimAssist.class);
        Block crop = Block.register(59, new Block(BlockMaterial.MOSS_TYPE));
        game.world.setBlock(1, 5, 0, crop, 6);
        Thread.sleep(80);
        game.tick();
        assertFalse(sent(PacketBlockEvent.class, 0, 1, 5, 0));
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
        assertTrue(sent(PacketBlockEvent.class, 0, 1, 5, 0));
        assertSame(Blocks.air, game.world.getBlock(1, 5, 0));
        assertNotEquals(yaw, aimed[0], 0.01F);
        assertEquals(yaw, game.player.rotationYaw, 0);
        game.netHandler.sentPackets.clear();
        game.pressKey(aim.getSlot());
        Thread.sleep(80);
        game.tick();
        assertFalse(sent(PacketBlockEvent.class, 0, 1, 5, 0));
    }

    /** Holds the attack button on the dirt put at eye level in front until it breaks; how many ticks it took. */
    private int ticksToDigDirt() {
        game.world.setBlock(0, 5, 2, Blocks.dirt, 0);
        game.render();
        int ticks = 0;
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
        type("!key F8");
        int plain = ticksToDigDirt();
        assertEquals(15, plain);
        assertEquals(14, early);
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
        while (!sent(PacketBlockEvent.class, 2, 0, 5, 2)) {
            game.playerController.onPlayerDamageBlock(0, 5, 2, 2);
        }
        assertTrue(game.playerController.curBlockDamage >= 0.9F && game.playerController.curBlockDamage < 1.0F);
        game.pressKey(module(InstantBreakModule.class).getSlot());
        assertEquals(5, game.gameSettings.breakDelay);
    }

    @Test
    public void sneakToggleKeepsThePlayerSneaking() {
        SprintToggle sneak = pressKeyOf(SprintToggle.class);
        assertEquals(java.util.Arrays.asList(1), sneakLevels());
        game.netHandler.sendPacket(new CounterPacket(game.player, 2));
        assertEquals(java.util.Arrays.asList(1), sneakLevels());
        type(".toggle sneak toggle");
        assertTrue(game.gameSettings.keyBindSneak.pressed);
        game.pressKey(sneak.getSlot());
        assertFalse(game.gameSettings.keyBindSneak.pressed);
        assertEquals(java.util.Arrays.asList(1, 4, 2), sneakLevels());
    }

    private java.util.List<Integer> sneakLevels() {
        java.util.List<Integer> levels = new java.util.ArrayList<Integer>();
        for (Packet2 packet : game.netHandler.sentPackets) {
            if (packet instanceof CounterPacket) {
                levels.add(((CounterPacket) packet).getLevel());
            }
        }
        return levels;
    }

    @Test
    public void scaffoldPutsTheHeldBlockBackWhereOneWasDug() {
        pressKeyOf(ScaffoldPlacer.class);
        game.player.inventory.mainInventory[0] = new ItemStack2(Item2.fromBlock(Blocks.STONE), 64);
        game.netHandler.sendPacket(new PacketBlockEvent(0, 0, 64, 3, 1));
        type("", "");
        assertSame(Blocks.STONE, game.world.getBlock(0, 64, 3));
        assertEquals(63, game.player.inventory.mainInventory[0].stackSize);
    }

    @Test
    public void chatFilterSpeaksUpOnAFilteredLineOnly() {
        pressKeyOf(ChatFilter.class);
        Client2.INSTANCE.renderer.chatSettings.filters.add(new StringPair2("spam", ""));
        game.netHandler.receivePacket(new DataComponentTag(new LiteralExpression("hello there")));
        int lines = game.chatLines.size();
        game.netHandler.receivePacket(new DataComponentTag(new LiteralExpression("buy spam now")));
        assertEquals(lines + 2, game.chatLines.size());
    }

    @Test
    public void valueEditorWindowSetsTheHandshakeVersion() throws Exception {
        Field frame = ValueEditorModule.class.getDeclaredField("frame");
        frame.setAccessible(true);
        assertTrue(((JFrame) frame.get(null)).isVisible());
        Field button = ValueEditorModule.class.getDeclaredField("buttonA");
        button.setAccessible(true);
        ((JButton) button.get(null)).doClick();
        HandshakePacket handshake = new HandshakePacket();
        game.netHandler.sendPacket(handshake);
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
    public void renderDistanceMarksTheRangeAroundThePlayerEveryFiveTicks() {
        RenderDistanceHud hud = pressKeyOf(RenderDistanceHud.class);
        assertArrayEquals(new int[] { -112, -5, -144, 112, 55, 112 }, Minecraft.getWorldRenderer().markedRange);
        game.player.setPosition(40.5, game.player.posY, 0.5);
        for (int i = 0; i < 5; i++) {
            game.tick();
        }
        assertEquals(40 - 112, Minecraft.getWorldRenderer().markedRange[0]);
        game.pressKey(hud.getSlot());
        Minecraft.getWorldRenderer().markedRange = null;
        for (int i = 0; i < 5; i++) {
            game.tick();
        }
        assertNull(Minecraft.getWorldRenderer().markedRange);
    }
}
