// Stands in for the game's server network system: the sockets the server listens on once it is opened to the LAN. A connection is answered by the old status ping (the tree's LegacyPingHandler) or, past it, by the tree's handshake handler (LoginHandler2), which answers a status request; the play protocol over a socket is not rebuilt.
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
                        // the name the legacy handler removes itself by is one of its hidden strings, empty here
                        channel.pipeline().addLast("", new LegacyPingHandler(ServerNetwork.this));
                        NetworkManager connection = new NetworkManager(false);
                        connection.initPipeline(channel);
                        connection.setNetHandler(new LoginHandler2(server, connection));
                    }
                }).localAddress(address, port).bind().syncUninterruptibly();
        endpoints.add(bound);
    }

    /** Closes every socket. */
    public void close() {
        for (ChannelFuture endpoint : endpoints) {
            endpoint.channel().close().syncUninterruptibly();
        }
        endpoints.clear();
        if (group != null) {
            // Unlike the game, which keeps one shared event loop, this stub shuts its group down;
            // listen makes another.
            group.shutdownGracefully().syncUninterruptibly();
            group = null;
        }
    }
}
