// Stands in for the game's server network system: the sockets the server listens on once it is opened to the LAN. Its clients' play protocol is not rebuilt, so a connection is answered only by the old status ping (the tree's LegacyPingHandler).
package unnamed;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class ServerNetwork {
    private final Game server;
    public final List<ChannelFuture> endpoints = new ArrayList<ChannelFuture>();
    private NioEventLoopGroup group;

    public ServerNetwork(Game server) {
        this.server = server;
    }

    public Game getServer() {
        return server;
    }

    /** Listens on the port (any address when none is given). */
    public void listen(InetAddress address, int port) throws IOException {
        if (group == null) {
            group = new NioEventLoopGroup(1);
        }
        ChannelFuture bound = new ServerBootstrap().channel(NioServerSocketChannel.class).group(group)
                .childHandler(new ChannelInitializer<Channel>() {
                    protected void initChannel(Channel channel) {
                        channel.pipeline().addLast(new LegacyPingHandler(ServerNetwork.this));
                    }
                }).localAddress(address, port).bind().syncUninterruptibly();
        endpoints.add(bound);
    }

    /** Closes every socket (the game's terminateEndpoints). */
    public void close() {
        for (ChannelFuture endpoint : endpoints) {
            endpoint.channel().close().syncUninterruptibly();
        }
        endpoints.clear();
        if (group != null) {
            group.shutdownGracefully().syncUninterruptibly();
            group = null;
        }
    }
}
