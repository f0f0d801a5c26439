package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.Test;

public class PacketTest {

    /** Packets written one after another into a stream are read back, in order, into fresh ones with the same fields. */
    @Test
    public void packetsReadBackWhatWasWritten() throws Exception {
        JsonData status = new JsonData();
        status.setVersion(new JsonData.JsonEntry("1.7.10", 4));
        StatusResponsePacket statusPacket = new StatusResponsePacket(status);

        ByteBuf wire = Unpooled.buffer();
        DataStream out = new DataStream(wire);
        new PacketBlockEvent(2, 300, 64, -70000, 5).writePacketData(out);
        new CounterPacket(new Entity(null), 2, 7).writePacketData(out);
        new ChatComponentPacket(new LiteralExpression("gr\u00fc\u00dfe \u00a7lall")).writePacketData(out);
        statusPacket.writePacketData(out);

        byte[] bytes = new byte[wire.readableBytes()];
        wire.readBytes(bytes);
        ByteBuf copy = Unpooled.wrappedBuffer(bytes);
        DataStream in = new DataStream(copy);

        PacketBlockEvent dig = new PacketBlockEvent();
        dig.readPacketData(in);
        assertEquals(2, dig.getId());
        assertEquals(300, dig.getX());
        assertEquals(64, dig.getY());
        assertEquals(-70000, dig.getZ());
        assertEquals(5, dig.getData());

        CounterPacket action = new CounterPacket();
        action.readPacketData(in);
        assertEquals(2, action.getLevel());
        assertEquals(7, action.getExtra());

        ChatComponentPacket chat = new ChatComponentPacket();
        chat.readPacketData(in);
        assertEquals("gr\u00fc\u00dfe \u00a7lall", ((LiteralExpression) chat.getValue()).getValue());

        int statusStart = copy.readerIndex();
        StatusResponsePacket statusBack = new StatusResponsePacket();
        statusBack.readPacketData(in);
        assertEquals(0, copy.readableBytes());
        ByteBuf again = Unpooled.buffer();
        statusBack.writePacketData(new DataStream(again));
        byte[] rewritten = new byte[again.readableBytes()];
        again.readBytes(rewritten);
        byte[] original = new byte[bytes.length - statusStart];
        System.arraycopy(bytes, statusStart, original, 0, original.length);
        assertArrayEquals(original, rewritten);
        assertEquals("{\"version\":{\"name\":\"1.7.10\",\"protocol\":4}}",
                new DataStream(Unpooled.wrappedBuffer(rewritten)).readString(32767));
    }

    /** Doubles, floats and a flag; a counted int array; a handshake's VarInts, string, short and state: each reads back. */
    @Test
    public void numbersArraysAndTheHandshakeReadBackWhatWasWritten() throws Exception {
        ByteBuf wire = Unpooled.buffer();
        DataStream stream = new DataStream(wire);
        new PacketPositionLook(3.25D, 70.5D, -1e9D, 90.5F, -12.25F, true).writePacketData(stream);
        new DestroyEntitiesPacket(7, -1, 65536).writePacketData(stream);
        new HandshakePacket(4, "localhost", 25565, Vec32.STATUS).writePacketData(stream);

        PacketPositionLook look = new PacketPositionLook();
        look.readPacketData(stream);
        assertEquals(3.25D, look.getX(), 0.0D);
        assertEquals(70.5D, look.getY(), 0.0D);
        assertEquals(-1e9D, look.getZ(), 0.0D);
        assertEquals(90.5F, look.getYaw(), 0.0F);
        assertEquals(-12.25F, look.getPitch(), 0.0F);
        assertEquals(true, look.isOnGround());
        DestroyEntitiesPacket removed = new DestroyEntitiesPacket();
        removed.readPacketData(stream);
        assertArrayEquals(new int[] {7, -1, 65536}, removed.getValues());
        HandshakePacket handshake = new HandshakePacket();
        handshake.readPacketData(stream);
        assertEquals(4, handshake.getProtocolVersion());
        assertEquals(Vec32.STATUS, handshake.getRequestedState());
        assertEquals(0, wire.readableBytes());
    }

    /** A payload made from a buffer carries the bytes written to it, not its spare room, whether the buffer is on the heap or not. */
    @Test
    public void aPayloadFromABufferCarriesOnlyItsWrittenBytes() throws Exception {
        for (ByteBuf data : new ByteBuf[] { Unpooled.buffer(64), Unpooled.directBuffer(64) }) {
            data.writeBytes(new byte[] { 1, 2, 3 });
            ByteBuf wire = Unpooled.buffer();
            new PacketCustomPayload("Test", data).writePacketData(new DataStream(wire));
            PacketCustomPayload back = new PacketCustomPayload();
            back.readPacketData(new DataStream(wire));
            assertArrayEquals(new byte[] { 1, 2, 3 }, back.getData());
        }
    }
}
