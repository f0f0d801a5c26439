// Stands in for one end of a connection, over a real netty channel.
package unnamed;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A packet goes over the wire as its length, its id in the connection's state, then its own fields (all lengths and ids
 * VarInts). A received packet that is handled at once (shouldSave) runs its handler on the channel's thread; the
 * others wait for processReceivedPackets. On the client's side the client layer sees each packet sent and received.
 */
public class NetworkManager extends SimpleChannelInboundHandler<Packet2> {
    public static final NioEventLoopGroup eventLoopGroup = new NioEventLoopGroup(0, new DefaultThreadFactory("Netty IO", true));
    static final AttributeKey<Vec32> STATE = AttributeKey.valueOf("protocol");

    private final boolean client;
    private final Queue<Packet2> received = new ConcurrentLinkedQueue<Packet2>();
    private Channel channel;
    private PacketVisitor netHandler;
    private Expression exitMessage;

    public NetworkManager(boolean client) {
        this.client = client;
    }

    /** A client's connection to the server at the address: connecting fails with an exception. */
    public static NetworkManager connect(InetAddress address, int port) {
        final NetworkManager manager = new NetworkManager(true);
        new Bootstrap().group(eventLoopGroup).channel(NioSocketChannel.class).handler(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel channel) {
                manager.initPipeline(channel);
            }
        }).connect(address, port).syncUninterruptibly();
        return manager;
    }

    /** Puts the packet coding and this end on the channel, in the handshake state. */
    void initPipeline(Channel channel) {
        this.channel = channel;
        channel.pipeline().addLast(new Splitter(), new Decoder(), new Encoder(), this);
        channel.attr(STATE).set(Vec32.HANDSHAKING);
    }

    @Override
    public void channelInactive(ChannelHandlerContext context) {
        closeChannel(new LiteralExpression("End of stream"));
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext context, Throwable cause) {
        closeChannel(new LiteralExpression("Internal exception: " + cause));
    }

    @Override
    protected void channelRead0(ChannelHandlerContext context, Packet2 packet) {
        if (client && Client2.INSTANCE.world != null && Client2.INSTANCE.world.post(new PacketWrapper(packet)).isCancelled()) {
            return;
        }
        if (packet.shouldSave()) {
            packet.processPacket(netHandler);
        } else {
            received.add(packet);
        }
    }

    /**
     * Sends the packet, on the channel's thread so that it is written in the state it was sent in; a client's handshake
     * then moves its connection to the state the handshake asks for.
     */
    public void sendPacket(final Packet2 packet) {
        if (client && Client2.INSTANCE.world != null && Client2.INSTANCE.world.post(new SendPacketEvent(packet)).isCancelled()) {
            return;
        }
        // The game's manager keeps packets sent while the channel is not open and sends them once
        // it is; this stub writes to the channel at once.
        Runnable send = new Runnable() {
            public void run() {
                channel.writeAndFlush(packet);
                if (packet instanceof HandshakePacket) {
                    setConnectionState(((HandshakePacket) packet).getRequestedState());
                }
            }
        };
        if (channel.eventLoop().inEventLoop()) {
            send.run();
        } else {
            channel.eventLoop().execute(send);
        }
    }

    public void setConnectionState(Vec32 state) {
        Vec32 old = channel.attr(STATE).getAndSet(state);
        if (netHandler != null) {
            netHandler.visitPair(old, state);
        }
    }

    public void setNetHandler(PacketVisitor handler) {
        netHandler = handler;
    }

    public PacketVisitor getNetHandler() {
        return netHandler;
    }

    /** Runs the handler of each packet received since the last call; then, once closed, tells the handler why. */
    public void processReceivedPackets() {
        // The game's manager handles at most about a thousand queued packets per call, and only
        // with a handler set; this stub drains the whole queue every time.
        for (Packet2 packet; (packet = received.poll()) != null;) {
            packet.processPacket(netHandler);
        }
        if (netHandler != null) {
            netHandler.visitDone();
        }
    }

    public boolean isChannelOpen() {
        return channel != null && channel.isOpen();
    }

    /** Closes the connection, keeping the first reason given. */
    public void closeChannel(Expression message) {
        if (exitMessage == null) {
            exitMessage = message;
        }
        if (channel != null && channel.isOpen()) {
            channel.close();
        }
    }

    /** Closes the connection with no reason given. */
    public void closeChannel() {
        closeChannel(new LiteralExpression(""));
    }

    public Expression getExitMessage() {
        return exitMessage;
    }

    /** Cuts the incoming bytes into packets: each starts with its length. */
    static class Splitter extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) {
            in.markReaderIndex();
            int length = 0;
            for (int i = 0; i < 3; i++) {
                if (!in.isReadable()) {
                    in.resetReaderIndex();
                    return;
                }
                byte b = in.readByte();
                length |= (b & 0x7F) << 7 * i;
                if (b >= 0) {
                    if (in.readableBytes() < length) {
                        in.resetReaderIndex();
                    } else {
                        out.add(in.readBytes(length));
                    }
                    return;
                }
            }
            throw new IllegalStateException("Packet length wider than 21 bits");
        }
    }

    /** Reads one packet: its id in the connection's state, then its fields. */
    class Decoder extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws Exception {
            DataStream stream = new DataStream(in);
            int id = stream.readVarInt();
            Packet2 packet = context.channel().attr(STATE).get().createPacket(!client, id);
            if (packet == null) {
                throw new IOException("unknown packet id " + id);
            }
            packet.readPacketData(stream);
            if (in.isReadable()) {
                throw new IOException(in.readableBytes() + " bytes extra after packet " + id);
            }
            out.add(packet);
        }
    }

    /** Writes one packet with its length and its id in the connection's state. */
    class Encoder extends MessageToByteEncoder<Packet2> {
        @Override
        protected void encode(ChannelHandlerContext context, Packet2 packet, ByteBuf out) throws Exception {
            int id = context.channel().attr(STATE).get().getPacketId(client, packet);
            if (id < 0) {
                throw new IOException("Can't send " + packet.getClass().getSimpleName() + " in this state");
            }
            ByteBuf body = context.alloc().buffer();
            try {
                DataStream stream = new DataStream(body);
                stream.writeVarInt(id);
                packet.writePacketData(stream);
                new DataStream(out).writeVarInt(body.readableBytes());
                out.writeBytes(body);
            } finally {
                body.release();
            }
        }
    }
}
