package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.lwjgl.input.Keyboard;

/** Starts the client on the game stand-in as the start does, and types lines into its chat. */
public abstract class ClientTestBase {
    protected Minecraft game;

    @Before
    public void start() throws java.io.IOException {
        GamePaths.minecraftDir = java.nio.file.Files.createTempDirectory("game").toFile();
        game = new Minecraft(new Session2("Player"));
        game.out = new PrintStream(new ByteArrayOutputStream());
        Client2.INSTANCE.init(game);
        game.joinWorld();
        // the tests act on bare ground by the player: the mobs and plants generation put there are taken away
        game.world.loadedEntityList.retainAll(java.util.Collections.singleton(game.player));
        for (int x = -25; x <= 25; x++) {
            for (int z = -25; z <= 25; z++) {
                for (int y = 4; y <= 6; y++) {
                    game.world.setBlock(x, y, z, Block.getBlockById(0), 0);
                }
            }
        }
    }

    protected void type(String... lines) {
        for (String line : lines) {
            game.enterLine(line);
        }
    }

    protected String lastChat() {
        return game.chatLines.get(game.chatLines.size() - 1);
    }

    /** A module as the module host holds one, for the commands that act on modules. */
    protected static class TestModule extends ToggleModule {
        public TestModule(String name) {
            super(name, Category.OTHER);
        }
    }

    /** The module of that class that the module host holds. */
    protected <T extends ToggleModule> T module(Class<T> type) {
        for (ToggleModule module : Client2.INSTANCE.renderer.getModules()) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Switches the module by its key, as a player does once a key is bound to it. */
    protected <T extends ToggleModule> T pressKeyOf(Class<T> type) {
        T module = module(type);
        module.setSlot(Keyboard.getKeyIndex("F8"));
        game.pressKey(Keyboard.getKeyIndex("F8"));
        return module;
    }

    /**
     * Another player's client, at the other end of its connection to the integrated server: what it shows its player,
     * the chat lines and the scoreboard teams it is told of. The one game here plays only its own player, so this
     * client acts on nothing else.
     */
    protected static class OtherClient extends NetHandler {
        final java.util.List<Expression> chat = new java.util.ArrayList<Expression>();
        final java.util.List<String> teams = new java.util.ArrayList<String>();

        @Override
        public void receivePacket(Packet2 packet) {
            if (packet instanceof ChatComponentPacket) {
                chat.add(((ChatComponentPacket) packet).getValue());
            } else if (packet instanceof TeamPacket && ((TeamPacket) packet).mode == 0) {
                teams.add(((TeamPacket) packet).team.getName());
            }
        }
    }

    /** Another player of that name logs in to the integrated server through its login, from the client given. */
    protected ServerPlayer2 joinServer(String name, OtherClient client) {
        ServerLoginHandler login = new ServerLoginHandler(game.getIntegratedServer());
        login.gameProfile = new com.mojang.authlib.GameProfile(null, name);
        ServerPlayHandler.Channel channel = new ServerPlayHandler.Channel();
        channel.remoteAddress = new io.netty.channel.local.LocalAddress(name);
        channel.peer = client;
        return login.tryAcceptPlayer(channel);
    }

    protected TestModule addModule(String name) {
        TestModule module = new TestModule(name);
        Client2.INSTANCE.renderer.modules.add(module);
        return module;
    }
}
