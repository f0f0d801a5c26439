/*
 * Answers ping requests that start with a 254 byte and passes every other message on unchanged.
 * channelRead picks one of three request forms by how many bytes follow the 254 byte. It formats a
 * reply from the Game that ServerNetwork returns, frames it with buildPingPacket and writes it
 * with send, which then closes the connection. Anything else rewinds the buffer, removes the
 * handler named by strings[4] from the pipeline and forwards the message.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LegacyPingHandler extends ChannelInboundHandlerAdapter {
    private static final Logger logger;
    private ServerNetwork server;
    /**
     * Seven strings filled by the static initializer: 0 and 5 are reply formats, 1, 2 and 6 are
     * log messages, 3 is compared in the long form, and 4 names the handler removed on
     * pass-through.
     */
    private static final String[] strings;

    public LegacyPingHandler(ServerNetwork server) {
        super();
        this.server = server;
    }

    @Override
    public void channelRead(final ChannelHandlerContext ctx, final Object msg) {
        ByteBuf byteBuf = (ByteBuf) msg;
        // The mark lets the finally block rewind to the first byte, so the next handler sees the
        // message unread.
        byteBuf.markReaderIndex();
        // Stays true unless a reply went out; the finally block forwards the message only while it
        // is true.
        boolean release = true;
        try {
            try {
                if (byteBuf.readUnsignedByte() != 254)
                    return;
                InetSocketAddress address = (InetSocketAddress) ctx.channel().remoteAddress();
                Game server = this.server.getServer();
                switch (byteBuf.readableBytes()) {
                    case 0:
                        logger.debug(LegacyPingHandler.strings[2],
                                new Object[] { address.getAddress(), Integer.valueOf(address.getPort()) });
                        this.send(ctx, this.buildPingPacket(String.format(LegacyPingHandler.strings[0],
                                new Object[] { server.getDescription(), Integer.valueOf(server.getPlayerCount()),
                                        Integer.valueOf(server.getMaxPlayers()) })));
                        break;
                    case 1:
                        if (byteBuf.readUnsignedByte() != 1)
                            return;
                        logger.debug(LegacyPingHandler.strings[6],
                                new Object[] { address.getAddress(), Integer.valueOf(address.getPort()) });
                        // The one-byte form must be exactly 1; its reply uses strings[5] with 127
                        // first, then version, description and the two counts.
                        this.send(ctx,
                                this.buildPingPacket(String.format(LegacyPingHandler.strings[5],
                                        new Object[] { Integer.valueOf(127), server.getVersion(),
                                                server.getDescription(), Integer.valueOf(server.getPlayerCount()),
                                                Integer.valueOf(server.getMaxPlayers()) })));
                        break;
                    default:
                        // The single & operators do not short-circuit, so every read runs in order
                        // even after a check fails; a read past the end throws
                        // IndexOutOfBoundsException, which is caught below and treated as a
                        // pass-through.
                        boolean isLegacyPing = byteBuf.readUnsignedByte() == 1
                                & byteBuf.readUnsignedByte() == 250
                                & LegacyPingHandler.strings[3]
                                        .equals(new String(byteBuf.readBytes(byteBuf.readShort() * 2).array(),
                                                Charsets.UTF_16BE));
                        int packetSize = byteBuf.readUnsignedShort();
                        // packetSize must equal 1 byte plus a 2-byte length plus the string bytes
                        // plus a 4-byte int; for example, a 9-char string read as 18 bytes needs
                        // 25. The int must be at most 65535, and no bytes may remain.
                        isLegacyPing = isLegacyPing & byteBuf.readUnsignedByte() >= 73
                                & 3
                                        + byteBuf.readBytes(byteBuf.readShort() * 2).array().length
                                        + 4 == packetSize
                                & byteBuf.readInt() <= 65535 & byteBuf.readableBytes() == 0;
                        if (isLegacyPing) {
                            logger.debug(LegacyPingHandler.strings[1],
                                    new Object[] { address.getAddress(), Integer.valueOf(address.getPort()) });
                            this.send(ctx,
                                    this.buildPingPacket(String.format(LegacyPingHandler.strings[5],
                                            new Object[] { Integer.valueOf(127), server.getVersion(),
                                                    server.getDescription(),
                                                    Integer.valueOf(server.getPlayerCount()),
                                                    Integer.valueOf(server.getMaxPlayers()) })));
                            break;
                        }
                        return;
                }
                // Reached only after a reply; releasing here and clearing the flag keeps the
                // finally block from forwarding a consumed buffer.
                byteBuf.release();
                release = false;
                return;
            } catch (RuntimeException e) {
                // Short or malformed input lands here and is forwarded like any other message.
                return;
            }
        } finally {
            // Unless a reply was sent, rewind and pass the message on down the pipeline
            try {
                if (release) {
                    byteBuf.resetReaderIndex();
                    // Later reads on this channel skip the handler registered under strings[4].
                    ctx.channel().pipeline().remove(LegacyPingHandler.strings[4]);
                    ctx.fireChannelRead(msg);
                }
            } catch (RuntimeException runtimeException) {
                throw runtimeException;
            }
        }
    }

    private void send(final ChannelHandlerContext ctx, final ByteBuf buf) {
        // Writing from the first context skips every outbound handler after it, so the bytes go
        // out as built; CLOSE shuts the channel once the write completes, whether it succeeded or
        // not.
        ctx.pipeline().firstContext().writeAndFlush(buf)
                .addListener(ChannelFutureListener.CLOSE);
    }

    /**
     * Frames the reply as 255, then a 16-bit count of chars rather than bytes, then each char as
     * two big-endian bytes; for example, "ab" becomes FF 00 02 00 61 00 62.
     */
    private ByteBuf buildPingPacket(final String string) {
        final ByteBuf buf = Unpooled.buffer();
        buf.writeByte(255);
        final char[] chars = string.toCharArray();
        buf.writeShort(chars.length);
        for (final char c : chars) {
            try {
                buf.writeChar(c);
            } catch (RuntimeException e) {
                throw e;
            }
        }
        return buf;
    }

    static {
        String[] encoded = new String[] { "", "", "", "", "", "", "" };
        String[] decoded = new String[7];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            // Each char is XOR-ed with a repeating five-value key; the first char is always processed
            if (chars.length > 0) do {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 58;
                        break;
                    case 1:
                        key = 48;
                        break;
                    case 2:
                        key = 17;
                        break;
                    case 3:
                        key = 102;
                        break;
                    default:
                        key = 95;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
        logger = LogManager.getLogger();
    }
}
