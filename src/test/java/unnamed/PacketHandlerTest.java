package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A packet received runs its own handler with the receiving side's connection. */
public class PacketHandlerTest extends ClientTestBase {

    @Test
    public void theClientsPacketsMoveThePlayerSetTheTimeAndChangeTheWorld() {
        game.netHandler.receivePacket(new PacketPositionLook(3.5D, 70.0D, -2.5D, 90.0F, 10.0F, false));
        assertEquals(3.5D, game.player.posX, 0.0D);
        assertEquals(70.0D, game.player.boundingBox.minY, 1e-9);
        assertEquals(-2.5D, game.player.posZ, 0.0D);
        assertEquals(90.0F, game.player.rotationYaw, 0.0F);

        game.netHandler.receivePacket(new TimeUpdatePacket(24000L, 6000L, true));
        assertEquals(6000L, game.world.worldTime);

        World other = new World();
        other.setBlock(2, 64, 3, Blocks.STONE, 0);
        game.netHandler.receivePacket(new BlockChangePacket(2, 64, 3, other));
        assertSame(Blocks.STONE, game.world.getBlock(2, 64, 3));

        Entity entity = new Entity(game.world);
        game.world.spawnEntity(entity);
        game.netHandler.receivePacket(new DestroyEntitiesPacket(entity.getEntityId()));
        assertNull(game.world.getEntityByID(entity.getEntityId()));
        assertTrue(entity.isDead);
    }

    @Test
    public void theServerSendsAChatLineToEveryPlayerAndTakesThePlayersPosition() {
        Game server = game.getIntegratedServer();
        ServerPlayer2 player = server.getPlayerList().getPlayerByName("Player");
        OtherClient samsClient = new OtherClient();
        joinServer("Sam", samsClient);

        new ChatMessagePacket("hello").processPacket(player.connection);
        assertEquals("<Player> hello", samsClient.chat.get(samsClient.chat.size() - 1).getKey());
        assertEquals("<Player> hello", lastChat());

        new PacketPlayer.PositionRotation(5.0D, 65.0D, 66.62D, -4.0D, 45.0F, 0.0F, true).processPacket(player.connection);
        assertEquals(5.0D, player.posX, 0.0D);
        assertEquals(65.0D, player.boundingBox.minY, 1e-9);
        assertEquals(-4.0D, player.posZ, 0.0D);
        assertEquals(45.0F, player.rotationYaw, 0.0F);
    }

    /** The integrated server's packets reach the client over the start's connection: the time each second, a teleport's position. */
    @Test
    public void theIntegratedServersTimeAndTeleportReachTheClient() {
        Game server = game.getIntegratedServer();
        server.getWorld(0).setWorldTime(5000L);
        for (int i = 0; i < 20; i++) {
            type("");
        }
        assertEquals(5020L, game.world.worldTime);

        server.getPlayerList().getPlayerByName("Player").connection.teleport(4.5D, 70.0D, 2.5D, 180.0F, 0.0F);
        assertEquals(4.5D, game.player.posX, 0.0D);
        assertEquals(70.0D, game.player.boundingBox.minY, 1e-9);
        assertEquals(180.0F, game.player.rotationYaw, 0.0F);
    }

    /** A chunk's blocks go over the wire in the chunk packets, each by its id in the play state, and fill the client world's chunks. */
    @Test
    public void theChunkPacketsFillTheClientWorldsChunks() throws Exception {
        World server = new World();
        Chunk chunk = new Chunk(server, 40, -3), next = new Chunk(server, 41, -3);
        chunk.getSections()[4] = new ChunkSection(64, true);
        chunk.getSections()[4].setBlock(1, 2, 3, Blocks.STONE);
        chunk.getSections()[4].setMetadata(1, 2, 3, 5);
        next.getSections()[0] = new ChunkSection(0, true);
        next.getSections()[0].setBlock(15, 15, 0, Blocks.STONE);
        game.world.setBlock(640, 10, -48, Blocks.STONE, 0);

        game.netHandler.receivePacket(overTheWire(new ChunkPacket(chunk, true, 0xFFFF)));
        assertSame(Blocks.STONE, game.world.getBlock(641, 66, -45));
        assertEquals(5, game.world.getBlockMetadata(641, 66, -45));
        assertSame(Blocks.air, game.world.getBlock(641, 66, -44));
        assertSame(Blocks.air, game.world.getBlock(640, 10, -48));

        game.netHandler.receivePacket(overTheWire(new PacketChunkBulk(java.util.Arrays.asList(chunk, next))));
        assertSame(Blocks.STONE, game.world.getBlock(671, 15, -48));
        assertSame(Blocks.STONE, game.world.getBlock(641, 66, -45));

        io.netty.buffer.ByteBuf header = io.netty.buffer.Unpooled.buffer();
        header.writeShort(32767).writeInt(0).writeBoolean(true);
        try {
            new PacketChunkBulk().readData(new DataStream(header));
            org.junit.Assert.fail();
        } catch (java.io.IOException expected) {
        }
    }

    private static Packet2 overTheWire(Packet2 packet) throws Exception {
        io.netty.buffer.ByteBuf wire = io.netty.buffer.Unpooled.buffer();
        packet.writePacketData(new DataStream(wire));
        Packet2 back = Vec32.PLAY.createPacket(false, Vec32.PLAY.getPacketId(false, packet));
        back.readPacketData(new DataStream(wire));
        assertEquals(0, wire.readableBytes());
        return back;
    }
}
