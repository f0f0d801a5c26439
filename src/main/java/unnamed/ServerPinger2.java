package unnamed;

import com.google.common.base.Charsets;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerPinger2
{
    static final Splitter splitter;
    static final Logger logger;
    private final List pingers = Collections.synchronizedList(new ArrayList());
    private static final String[] strings;

    public void ping(WorldMeta par1ServerData) throws UnknownHostException
    {
        final ServerAddress var2 = ServerAddress.parse(par1ServerData.folder);
        final NetworkManager var3 = NetworkManager.connect(InetAddress.getByName(var2.getHost()), var2.getPort());
        this.pingers.add(var3);
        par1ServerData.displayName = strings[0];
        par1ServerData.lastPlayed = -1L;
        par1ServerData.iconPath = null;
        var3.setNetHandler(new PacketHandlerInterface()
        {
            private boolean responded = false;
            private static final String[] strings;

            @Override
			public void handle(StatusResponsePacket par1SPacketServerInfo)
            {
                JsonData var2 = par1SPacketServerInfo.getData();
                if(var2.getServerDescription() != null)
                {
                    par1ServerData.displayName = var2.getServerDescription().getText();
                }
                else
                {
                    par1ServerData.displayName = "";
                }
                if(var2.getVersion() != null)
                {
                    par1ServerData.author = var2.getVersion().getName();
                    par1ServerData.saveVersion = var2.getVersion().getProtocol();
                }
                else
                {
                    par1ServerData.author = strings[5];
                    par1ServerData.saveVersion = 0;
                }

                if(var2.getPlayerCountData() != null)
                {
                    par1ServerData.seed = ChatColor.GRAY + "" + var2.getPlayerCountData().getOnlinePlayerCount() + ChatColor.DARK_GRAY + "" + ChatColor.GRAY + var2.getPlayerCountData().getMaxPlayers();
                    if(ArrayUtils.isNotEmpty(var2.getPlayerCountData().getPlayerList()))
                    {
                        StringBuilder var3 = new StringBuilder();
                        GameProfile[] var4 = var2.getPlayerCountData().getPlayerList();
                        int var5 = var4.length;

                        for(int var6 = 0; var6 < var5; ++var6)
                        {
                            GameProfile var7 = var4[var6];

                            if(var3.length() > 0)
                            {
                                var3.append("\n");
                            }

                            var3.append(var7.getName());
                        }

                        if(var2.getPlayerCountData().getPlayerList().length < var2.getPlayerCountData().getOnlinePlayerCount())
                        {
                            if(var3.length() > 0)
                            {
                                var3.append("\n");
                            }

                            var3.append(strings[2] + (var2.getPlayerCountData().getOnlinePlayerCount() - var2.getPlayerCountData().getPlayerList().length) + strings[7]);
                        }

                        par1ServerData.iconPath = var3.toString();
                    }
                }
                else
                {
                    par1ServerData.seed = ChatColor.DARK_GRAY + strings[4];
                }

                if(var2.getFavicon() != null)
                {
                    String desc = var2.getFavicon();
                    if(desc.startsWith(strings[3]))
                    {
                        par1ServerData.setDescription(desc.substring(strings[3].length()));
                    }
                    else
                    {
                        logger.error(strings[6]);
                    }
                }
                else
                {
                    par1ServerData.setDescription((String)null);
                }

                var3.sendPacket(new StatusPingPacket(Minecraft.getSystemTime()));
                this.responded = true;
            }

            @Override
			public void handle(PongPacket par1SPacketPong)
            {
                long var2 = par1SPacketPong.getClientTime();
                long var4 = Minecraft.getSystemTime();
                par1ServerData.lastPlayed = var4 - var2;
                var3.closeChannel(new LiteralExpression(strings[1]));
            }

            @Override
			public void visitListener(Expression par1IChatComponent)
            {
                if(!this.responded)
                {
                    ServerPinger2.logger.error(strings[10] + par1ServerData.folder + strings[9] + par1IChatComponent.getKey());
                    par1ServerData.displayName = ChatColor.DARK_RED + strings[8];
                    par1ServerData.seed = "";
                    ServerPinger2.this.connect2(par1ServerData);
                }
            }

            @Override
			public void visitPair(Vec32 par1EnumConnectionState, Vec32 par2EnumConnectionState)
            {
                if(par2EnumConnectionState != Vec32.STATUS)
                {
                    throw new UnsupportedOperationException(strings[0] + par2EnumConnectionState);
                }
            }

            @Override
			public void visitDone() {}

            // decodes the string table
            static
            {
                String[] var0 = new String[11];
                String var1 = "";
                int var2 = -1;
                String[] var3 = var0;
                int var4 = 0;

                decode:
                while(true)
                {
                    int var5 = var2;
                    char[] var6 = var1.toCharArray();
                    int var7 = var6.length;
                    int var8 = 0;
                    char var9 = 90;
                    char[] var10 = var6;
                    int var11 = var7;

                    while(true)
                    {
                        if(var11 <= var8)
                        {
                            String var26 = new String(var10);

                            switch(var5)
                            {
                                case 0:
                                    var3[var4] = var26.intern();
                                    var3 = var0;
                                    var4 = 2;
                                    var1 = "";
                                    var2 = 1;
                                    break;
                                case 1:
                                    var3[var4] = var26.intern();
                                    var3 = var0;
                                    var4 = 3;
                                    var1 = "";
                                    var2 = 2;
                                    break;
                                case 2:
                                    var3[var4] = var26.intern();
                                    var3 = var0;
                                    var4 = 4;
                                    var1 = "";
                                    var2 = 3;
                                    break;
                                case 3:
                                    var3[var4] = var26.intern();
                                    var3 = var0;
                                    var4 = 5;
                                    var1 = "";
                                    var2 = 4;
                                    break;
                                case 4:
                                    var3[var4] = var26.intern();
                                    var3 = var0;
                                    var4 = 6;
                                    var1 = "";
                                    var2 = 5;
                                    break;
                                case 5:
                                    var3[var4] = var26.intern();
                                    var3 = var0;
                                    var4 = 7;
                                    var1 = "";
                                    var2 = 6;
                                    break;
                                case 6:
                                    var3[var4] = var26.intern();
                                    var3 = var0;
                                    var4 = 8;
                                    var1 = "";
                                    var2 = 7;
                                    break;
                                case 7:
                                    var3[var4] = var26.intern();
                                    var3 = var0;
                                    var4 = 9;
                                    var1 = "";
                                    var2 = 8;
                                    break;
                                case 8:
                                    var3[var4] = var26.intern();
                                    var3 = var0;
                                    var4 = 10;
                                    var1 = "";
                                    var2 = 9;
                                    break;
                                case 9:
                                    var3[var4] = var26.intern();
                                    strings = var0;
                                    break decode;
                                default:
                                    var3[var4] = var26.intern();
                                    var3 = var0;
                                    var4 = 1;
                                    var1 = "";
                                    var2 = 0;
                            }

                            break;
                        }

                        char var25 = var10[var8];

                        switch(var8 % 5)
                        {
                            case 0:
                                var9 = 90;
                                break;
                            case 1:
                                var9 = 66;
                                break;
                            case 2:
                                var9 = 52;
                                break;
                            case 3:
                                var9 = 99;
                                break;
                            default:
                                var9 = 14;
                        }

                        var10[var8] = (char)(var25 ^ var9);
                        ++var8;
                    }
                }
            }
        });

        try
        {
            var3.sendPacket(new HandshakePacket(4, var2.getHost(), var2.getPort(), Vec32.STATUS));
            var3.sendPacket(new StatusQueryPacket());
        }
        catch(Throwable var4)
        {
            logger.error(var4);
        }
    }
    
    final void connect2(WorldMeta par1ServerData)
    {
        ServerAddress serverAddress = ServerAddress.parse(par1ServerData.folder);
        ((Bootstrap)((Bootstrap)((Bootstrap)(new Bootstrap()).group(NetworkManager.eventLoopGroup)).handler(new ChannelInitializer()
        {
            @Override
            protected void initChannel(Channel par1Channel)
            {
                try
                {
                    par1Channel.config().setOption(ChannelOption.IP_TOS, 24);
                }
                catch (ChannelException var5)
                {
                    ;
                }

                try
                {
                    par1Channel.config().setOption(ChannelOption.TCP_NODELAY, false);
                }
                catch (ChannelException var4)
                {
                    ;
                }

                par1Channel.pipeline().addLast(new ChannelHandler[] {new SimpleChannelInboundHandler()
                    {
                        private static final String[] strings;

                        // sends the legacy ping request with the target host and port
                        @Override
						public void channelActive(ChannelHandlerContext par1ChannelHandlerContext) throws Exception
                        {
                            super.channelActive(par1ChannelHandlerContext);
                            ByteBuf var2 = Unpooled.buffer();
                            var2.writeByte(254);
                            var2.writeByte(1);
                            var2.writeByte(250);
                            char[] var3 = (strings[1]).toCharArray();
                            var2.writeShort(var3.length);
                            char[] var4 = var3;
                            int var5 = var3.length;

                            for (int var6 = 0; var6 < var5; ++var6)
                            {
                                char var7 = var4[var6];
                                var2.writeChar(var7);
                            }

                            var2.writeShort(7 + 2 * serverAddress.getHost().length());
                            var2.writeByte(127);
                            var3 = serverAddress.getHost().toCharArray();
                            var2.writeShort(var3.length);
                            var4 = var3;
                            var5 = var3.length;

                            for (int var6 = 0; var6 < var5; ++var6)
                            {
                                char var7 = var4[var6];
                                var2.writeChar(var7);
                            }

                            var2.writeInt(serverAddress.getPort());
                            par1ChannelHandlerContext.channel().writeAndFlush(var2).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
                        }

                        protected void decodeResponse(ChannelHandlerContext par1ChannelHandlerContext, ByteBuf par1ByteBuf)
                        {
                            int var3 = par1ByteBuf.readUnsignedByte();

                            if (var3 == 255)
                            {
                                String var4 = new String(par1ByteBuf.readBytes(par1ByteBuf.readShort() * 2).array(), Charsets.UTF_16BE);
                                String[] var5 = (String[])Iterables.toArray(ServerPinger2.splitter.split(var4), String.class);

                                if ((strings[0]).equals(var5[0]))
                                {
                                    MathHelper.parseIntWithDefault(var5[1], 0);
                                    String var7 = var5[2];
                                    String var8 = var5[3];
                                    int var9 = MathHelper.parseIntWithDefault(var5[4], -1);
                                    int var10 = MathHelper.parseIntWithDefault(var5[5], -1);
                                    par1ServerData.saveVersion = -1;
                                    par1ServerData.author = var7;
                                    par1ServerData.displayName = var8;
                                    par1ServerData.seed = ChatColor.GRAY + "" + var9 + ChatColor.DARK_GRAY + "" + ChatColor.GRAY + var10;
                                }
                            }

                            par1ChannelHandlerContext.close();
                        }

                        @Override
						public void exceptionCaught(ChannelHandlerContext par1ChannelHandlerContext, Throwable par2Throwable)
                        {
                            par1ChannelHandlerContext.close();
                        }

                        @Override
						protected void channelRead0(ChannelHandlerContext par1ChannelHandlerContext, Object par2Obj)
                        {
                            this.decodeResponse(par1ChannelHandlerContext, (ByteBuf)par2Obj);
                        }

                        // decodes the string table
                        static
                        {
                            String[] var0 = new String[2];
                            String var1 = "";
                            int var2 = -1;
                            String[] var3 = var0;
                            int var4 = 0;

                            decode:
                            while (true)
                            {
                                int var5 = var2;
                                char[] var6 = var1.toCharArray();
                                int var7 = var6.length;
                                int var8 = 0;
                                char var9 = 120;
                                char[] var10 = var6;
                                int var11 = var7;

                                while (true)
                                {
                                    if (var11 <= var8)
                                    {
                                        String var25 = new String(var10);

                                        switch (var5)
                                        {
                                            case 0:
                                                var3[var4] = var25.intern();
                                                strings = var0;
                                                break decode;
                                            default:
                                                var3[var4] = var25.intern();
                                                var3 = var0;
                                                var4 = 1;
                                                var1 = "";
                                                var2 = 0;
                                        }

                                        break;
                                    }

                                    char var24 = var10[var8];

                                    switch (var8 % 5)
                                    {
                                        case 0:
                                            var9 = 120;
                                            break;
                                        case 1:
                                            var9 = 121;
                                            break;
                                        case 2:
                                            var9 = 115;
                                            break;
                                        case 3:
                                            var9 = 59;
                                            break;
                                        default:
                                            var9 = 113;
                                    }

                                    var10[var8] = (char)(var24 ^ var9);
                                    ++var8;
                                }
                            }
                        }
                    }
                });
            }
        })).channel(NioSocketChannel.class)).connect(serverAddress.getHost(), serverAddress.getPort());
    }

    public void tick()
    {
        synchronized (this.pingers)
        {
            Iterator var2 = this.pingers.iterator();

            while (var2.hasNext())
            {
                NetworkManager var3 = (NetworkManager)var2.next();

                if (var3.isChannelOpen())
                {
                    var3.processReceivedPackets();
                }
                else
                {
                    var2.remove();

                    if (var3.getExitMessage() != null)
                    {
                        var3.getNetHandler().visitListener(var3.getExitMessage());
                    }
                }
            }
        }
    }

    public void kickAll()
    {
        synchronized (this.pingers)
        {
            Iterator var2 = this.pingers.iterator();

            while (var2.hasNext())
            {
                NetworkManager var3 = (NetworkManager)var2.next();

                if (var3.isChannelOpen())
                {
                    var2.remove();
                    var3.closeChannel(new LiteralExpression(strings[1]));
                }
            }
        }
    }

    // decodes the string table and sets up the splitter and logger
    static
    {
        String[] var0 = new String[2];
        String var1 = "";
        int var2 = -1;
        String[] var3 = var0;
        int var4 = 0;

        decode:
        while(true)
        {
            int var5 = var2;
            char[] var6 = var1.toCharArray();
            int var7 = var6.length;
            int var8 = 0;
            char var9 = 70;
            char[] var10 = var6;
            int var11 = var7;

            while(true)
            {
                if(var11 <= var8)
                {
                    String var25 = new String(var10);

                    switch(var5)
                    {
                        case 0:
                            var3[var4] = var25.intern();
                            strings = var0;
                            splitter = Splitter.on('\u0000').limit(6);
                            logger = LogManager.getLogger();
                            break decode;
                        default:
                            var3[var4] = var25.intern();
                            var3 = var0;
                            var4 = 1;
                            var1 = "";
                            var2 = 0;
                    }

                    break;
                }

                char var24 = var10[var8];

                switch(var8 % 5)
                {
                    case 0:
                        var9 = 70;
                        break;
                    case 1:
                        var9 = 48;
                        break;
                    case 2:
                        var9 = 73;
                        break;
                    case 3:
                        var9 = 23;
                        break;
                    default:
                        var9 = 49;
                }

                var10[var8] = (char)(var24 ^ var9);
                ++var8;
            }
        }
    }}
