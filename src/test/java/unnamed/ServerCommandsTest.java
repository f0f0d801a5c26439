/*
 * Tests the integrated server's commands, login, bans, scoreboard and game modes. Before each
 * test, joined fetches the server, its dispatcher, the player named "Player" and world 0, and
 * listening collects every chat packet the player's client receives. run builds a command from its
 * class and hands it to the dispatcher with a sender. The tests check that it returns 1 on success
 * and 0 on refusal, and read the replies from the collected chat. Extra players join through
 * joinServer with their own OtherClient, whose chat and teams are then checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

import com.mojang.authlib.GameProfile;

/**
 * The integrated server that the start runs: the player joins through its player list, and each server command runs
 * through its dispatcher with the joined player as sender. The commands' names are hidden (empty), so a typed "/"
 * line reaches only the one that holds the empty key; the others are taken from the dispatcher's registered set.
 */
public class ServerCommandsTest extends ClientTestBase {
    private LocalServer server;
    private CommandDispatcher dispatcher;
    private ServerPlayer2 player;
    private ServerWorld overworld;

    @Before
    public void joined() {
        // These four fields are set again before every test and are shared by all the helpers.
        server = game.getIntegratedServer();
        dispatcher = (CommandDispatcher) server.getCommandManager();
        player = server.getPlayerList().getPlayerByName("Player");
        overworld = server.getWorld(0);
    }

    /** Runs a command of the class through the dispatcher, as a typed line would, with the player as sender. */
    private int run(Class<? extends CommandBase> type, String... args) {
        return run(player, type, args);
    }

    private int run(CommandContext sender, Class<? extends CommandBase> type, String... args) {
        try {
            // The command class needs a public constructor with no arguments. A reflective failure
            // becomes an AssertionError, so the test fails instead of running with no command.
            return dispatcher.run(sender, type.getConstructor().newInstance(), args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The chat messages the player's client (the start's game) was sent, as it hears each packet come in. */
    private final java.util.List<Expression> playersChat = new java.util.ArrayList<Expression>();

    @Before
    public void listening() {
        // The listener records the value of each ChatComponentPacket the client receives, in order
        // of arrival.
        Client2.INSTANCE.world.register(new Object() {
            @EventHandler
            public void onReceive(PacketWrapper event) {
                if (event.packet instanceof ChatComponentPacket) {
                    playersChat.add(((ChatComponentPacket) event.packet).getValue());
                }
            }
        });
    }

    /** A second player logs in through the server's login and player list. */
    private ServerPlayer2 join(String name) {
        // The fresh client's chat is not kept, so this helper suits only tests that ignore what
        // the joiner hears.
        return joinServer(name, new OtherClient());
    }

    /** The last chat message a client was sent. */
    private static Expression lastMessage(java.util.List<Expression> chat) {
        // Gives null when no message has arrived.
        return chat.isEmpty() ? null : chat.get(chat.size() - 1);
    }

    @Test
    public void thePlayerJoinsThroughTheServerAndTypedLinesReachItsDispatcherOrComeBackAsChat() {
        assertTrue(server.getPlayerList().players.contains(player));
        assertSame(overworld, player.world);
        assertSame(player.connection, game.getNetHandler().server);
        // The server holds three worlds, and world 1 is a ModelLoader.
        assertEquals(3, server.worlds.length);
        assertTrue(server.worlds[1] instanceof ModelLoader);

        type("hello");
        assertEquals("<Player> hello", lastChat());
        // the empty key holds the last command registered with it: the raw-text command
        type("/ Player \"hi there\"");
        // The quoted text arrives unquoted. Without a text the usage message comes back, and an
        // unknown name reports "unknown command".
        assertEquals("hi there", lastChat());
        type("/ Player");
        assertEquals("wrong usage", lastChat());
        type("/nosuchcommand");
        assertEquals("unknown command", lastChat());

        long time = overworld.getWorldTime();
        // An empty typed line runs one server tick, which advances overworld time by exactly 1.
        type("");
        assertEquals(time + 1, overworld.getWorldTime());
    }

    @Test
    public void openedToTheLanTheServerAnswersTheOldStatusPing() throws Exception {
        type("!lan");
        assertEquals("opened to the LAN", lastChat());
        assertTrue(server.isPortOpened());
        int port = server.getPort();
        try (java.net.Socket socket = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), port)) {
            // The two bytes of the old status ping are sent, and the reply's first byte must be
            // 0xFF.
            socket.getOutputStream().write(new byte[] {(byte) 0xFE, 1});
            assertEquals(0xFF, socket.getInputStream().read());
        } finally {
            // The server is stopped even if the check fails, and stopping closes every network
            // endpoint.
            server.stopServer();
        }
        assertTrue(server.getNetwork().endpoints.isEmpty());
    }

    @Test
    public void aPlayerWhoIsNoOperatorMayNotUseTheCommands() {
        OtherClient alexsClient = new OtherClient();
        ServerPlayer2 guest = joinServer("Alex", alexsClient);
        // Before Alex is an operator the command returns 0 and Alex's client hears "not allowed".
        // After the op command the same line returns 1 and the text reaches Alex.
        assertEquals(0, dispatcher.executeCommand(guest, "/ Alex \"x\""));
        assertEquals("not allowed", lastMessage(alexsClient.chat).getKey());
        run(OperatorCommand.class, "Alex");
        assertEquals(1, dispatcher.executeCommand(guest, "/ Alex \"x\""));
        assertEquals("x", lastMessage(alexsClient.chat).getKey());
    }

    @Test
    public void timeSetsEveryWorldsTimeAndRefusesAnUnknownMode() {
        // An empty mode with 6000 sets the time of every world, not just the overworld.
        assertEquals(1, run(TimeCommand.class, "", "6000"));
        for (ServerWorld world : server.worlds) {
            assertEquals(6000L, world.getWorldTime());
        }
        // An unknown mode returns 0, sends the usage message and leaves the time at 6000.
        assertEquals(0, run(TimeCommand.class, "rewind", "5"));
        assertEquals("wrong usage", lastMessage(playersChat).getKey());
        assertEquals(6000L, overworld.getWorldTime());
    }

    @Test
    public void teleportMovesThePlayerToCoordinatesRelativeOrNot() {
        // The "~" makes z relative to the player's z, so 5 is added to 0.5, giving 5.5. Plain x
        // and y are used as given, with no centring.
        assertEquals(1, run(CommandTeleport.class, "10", "70", "~5"));
        assertEquals(10.0D, player.posX, 1e-9);
        assertEquals(70.0D, player.posY, 1e-9);
        assertEquals(5.5D, player.posZ, 1e-9);
        // With no arguments the teleport is refused.
        assertEquals(0, run(CommandTeleport.class));
    }

    @Test
    public void weatherToggleFlipsTheRain() {
        assertFalse(overworld.getProperties().isRaining());
        // Each run flips the overworld's rain, so two runs bring it back.
        run(ToggleRainCommand.class);
        assertTrue(overworld.getProperties().isRaining());
        run(ToggleRainCommand.class);
        assertFalse(overworld.getProperties().isRaining());
    }

    @Test
    public void sayBroadcastsTheLineAndRefusesNone() {
        OtherClient alexsClient = new OtherClient();
        joinServer("Alex", alexsClient);
        int heard = alexsClient.chat.size();
        // The arguments are joined with a space, and the text is argument 1 of the message both
        // clients receive.
        assertEquals(1, run(BroadcastCommand.class, "good", "morning"));
        // every player's client is sent the line said
        assertEquals(heard + 1, alexsClient.chat.size());
        for (Expression line : java.util.Arrays.asList(lastMessage(alexsClient.chat), lastMessage(playersChat))) {
            assertEquals("good morning", ((Expression) ((FormattedMessage2) line).getArgs()[1]).getKey());
        }
        // With no text the command returns 0 and Alex's client hears nothing more.
        assertEquals(0, run(BroadcastCommand.class));
        assertEquals(heard + 1, alexsClient.chat.size());
    }

    @Test
    public void seedTellsTheWorldsSeed() {
        overworld.seed = 1234L;
        run(SeedCommand.class);
        // Argument 0 of the reply is the seed value itself.
        assertEquals(1234L, ((FormattedMessage2) lastMessage(playersChat)).getArgs()[0]);
    }

    @Test
    public void spawnPointIsWhereThePlayerStandsOrTheCoordinatesGiven() {
        player.setPosition(3.5D, 64.0D, -2.5D);
        run(SpawnPointCommand.class);
        // The standing position is floored on each axis: x 3.5 becomes 3 and z -2.5 becomes -3.
        assertEquals(new BlockPos(3, 64, -3), player.getBedLocation());
        run(SpawnPointCommand.class, "Player", "1", "70", "2");
        assertEquals(new BlockPos(1, 70, 2), player.getBedLocation());
    }

    @Test
    public void worldSpawnIsSetAndAHeightOutOfRangeRefused() {
        assertEquals(1, run(WorldSpawnCommand.class, "5", "70", "6"));
        assertEquals(new BlockPos(5, 70, 6), overworld.getSpawnPoint());
        // Height 300 is refused with 0, and the previous spawn point stays.
        assertEquals(0, run(WorldSpawnCommand.class, "5", "300", "6"));
        assertEquals(new BlockPos(5, 70, 6), overworld.getSpawnPoint());
    }

    @Test
    public void stopEndsTheServerAfterItsTick() {
        // The server is marked stopped at once, so the next typed line runs no tick and time stays
        // the same.
        run(StopCommand.class);
        assertFalse(server.serverRunning);
        long time = overworld.getWorldTime();
        type("");
        assertEquals(time, overworld.getWorldTime());
    }

    @Test
    public void enchantPutsTheEnchantmentOnTheHeldItemOnly() {
        // With nothing held the command returns 0. With the sword held, level 3 is refused and
        // level 2 is accepted, leaving one enchantment tag.
        assertEquals(0, run(EnchantCommand.class, "Player", "20"));
        player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack2(Items.diamondSword);
        assertEquals(0, run(EnchantCommand.class, "Player", "20", "3"));
        assertEquals(1, run(EnchantCommand.class, "Player", "20", "2"));
        assertEquals(1, player.getHeldItem().getEnchantmentTags().tagCount());
    }

    @Test
    public void banKeepsTheNameAndKicksThePlayer() {
        ServerPlayer2 griefer = join("Griefer");
        server.getPlayerList().getBannedPlayers().setEnabled(true);
        // The reason words are joined with a space. The stored footer, with each "§" and the
        // character after it removed, reads "no griefing". The player is disconnected and a later
        // login check for the name gives a non-null result.
        run(BanCommand.class, "Griefer", "no", "griefing");
        assertTrue(server.getPlayerList().getBannedPlayers().contains("Griefer"));
        assertEquals("no griefing", ((Notice) server.getPlayerList().getBannedPlayers().getEntries().get("Griefer")).getFooter().replaceAll("\u00a7.", ""));
        assertNotNull(griefer.connection.disconnectReason);
        assertNotNull(server.getPlayerList().checkLogin(new io.netty.channel.local.LocalAddress("Griefer"), new GameProfile(null, "Griefer")));
    }

    @Test
    public void pardonIpLiftsTheBanOfAnAddressAndRefusesWhatIsNoAddress() {
        EntryFileStore bans = server.getPlayerList().getBannedIps();
        bans.setEnabled(true);
        bans.put(new Notice("192.168.0.7"));
        bans.put(new Notice("10.0.0.1"));
        // A valid address is pardoned with 1. "10.0.0.x" is refused with 0, and the other ban
        // stays.
        assertEquals(1, run(IpPardonCommand.class, "192.168.0.7"));
        assertFalse(bans.contains("192.168.0.7"));
        assertEquals(0, run(IpPardonCommand.class, "10.0.0.x"));
        assertTrue(bans.contains("10.0.0.1"));
    }

    @Test
    public void kickDisconnectsThePlayerWithTheReason() {
        ServerPlayer2 guest = join("Alex");
        run(KickCommand.class, "Alex", "bye");
        // The reason reaches the disconnect with its formatting codes stripped. An unknown name is
        // refused with 0.
        assertEquals("bye", guest.connection.disconnectReason.replaceAll("\u00a7.", ""));
        assertEquals(0, run(KickCommand.class, "Nobody"));
    }

    @Test
    public void opAddsTheNameToTheOperators() {
        run(OperatorCommand.class, "Alex");
        assertTrue(server.getPlayerList().getOps().contains("Alex"));
        assertEquals(0, run(OperatorCommand.class));
        // With the whitelist on, the operator Alex passes it and Steve, who is on neither list,
        // does not.
        server.getPlayerList().setWhitelistEnabled(true);
        assertTrue("an operator passes the whitelist", server.getPlayerList().isWhitelisted("Alex"));
        assertFalse(server.getPlayerList().isWhitelisted("Steve"));
    }

    @Test
    public void defaultGameModeIsTheModeOfNewPlayers() {
        // Mode "1" makes a newly joining player creative, and mode "7" is refused with 0.
        assertEquals(1, run(DefaultGameModeCommand.class, "1"));
        assertEquals(GameModes.GameType.CREATIVE, join("Alex").gameMode.getGameType());
        assertEquals(0, run(DefaultGameModeCommand.class, "7"));
    }

    @Test
    public void saveAllSavesThePlayersAndTheirStats() {
        player.addStat(KeyRegistry.leaveGame, 3);
        run(SaveAllCommand.class);
        // Saving lists "Player" among the saved player data and writes the file world/Player.
        assertTrue(java.util.Arrays.asList(server.getPlayerList().getPlayerDataNames()).contains("Player"));
        assertTrue(new File(GamePaths.minecraftDir, "world/Player").isFile());
    }

    @Test
    public void theRawTextCommandSendsTheJsonTextToThePlayer() {
        // The last argument is read as a JSON text, so the quoted string arrives as "plain".
        // Without it the command returns 0.
        run(RawMessageCommand.class, "Player", "\"plain\"");
        assertEquals("plain", lastMessage(playersChat).getKey());
        assertEquals(0, run(RawMessageCommand.class, "Player"));
    }

    /** A command block's logic, which the integrated server runs no line of (its command blocks are off). */
    @Test
    public void testForFindsThePlayerForACommandBlockOnly() {
        AbstractTimedText commandBlock = new AbstractTimedText() {
            public void markDirty() {
            }

            public int getMaxLength() {
                return 0;
            }

            public void encode(io.netty.buffer.ByteBuf buf) {
            }

            public BlockPos getPosition() {
                return new BlockPos(0, 64, 0);
            }

            public World getWorld() {
                return overworld;
            }
        };
        // testfor succeeds only from the command block and only for a player who exists. From the
        // player as sender it returns 0.
        assertEquals(1, run(commandBlock, TestForCommand.class, "Player"));
        assertEquals(0, run(commandBlock, TestForCommand.class, "Nobody"));
        assertEquals(0, run(TestForCommand.class, "Player"));
        commandBlock.setName("/ Player \"hi\"");
        // Setting a command line and refreshing leaves the level at 0.
        commandBlock.refresh(overworld);
        assertEquals(0, commandBlock.getLevel());
    }

    @Test
    public void tellWhispersToAnotherPlayerButNotToOneself() {
        OtherClient alexsClient = new OtherClient();
        joinServer("Alex", alexsClient);
        assertEquals(1, run(TellCommand.class, "Alex", "psst"));
        assertEquals("psst", ((Expression) ((FormattedMessage2) lastMessage(alexsClient.chat)).getArgs()[1]).getKey());
        // Telling oneself is refused with 0.
        assertEquals(0, run(TellCommand.class, "Player", "hi"));
    }

    /** The kind's key in the tag is hidden, so the kind comes with the tag text. */
    @Test
    public void summonMakesTheEntityOfTheTagAtThePlaceAndRefusesTextThatIsNoTag() {
        int entities = overworld.loadedEntityList.size();
        // The new entity lands at the end of the entity list. Its z is "~2", relative to the
        // player's z, and its kind comes from the tag's id.
        assertEquals(1, run(CommandSummon.class, "x", "3", "65", "~2", "{id:\"Cow\",Health:4.0f}"));
        Entity cow = (Entity) overworld.loadedEntityList.get(entities);
        assertSame(Cow.class, cow.getClass());
        assertEquals(3.0D, cow.posX, 1e-9);
        assertEquals(player.posZ + 2, cow.posZ, 1e-9);
        run(CommandSummon.class, "x", "3", "65", "3", "{id:Cow");
        run(CommandSummon.class, "x", "3", "65", "3", "{id:Nothing}");
        // An unclosed tag and an unknown id both spawn nothing, so the count rose by the cow
        // alone.
        assertEquals(entities + 1, overworld.loadedEntityList.size());
        assertEquals(0, run(CommandSummon.class));
    }

    @Test
    public void testForBlockChecksTheBlockAndItsData() {
        overworld.setBlock(2, 64, 2, Blocks.STONE, 0);
        // The stone was set with data 0: id 1 passes, id 2 fails, data 3 fails, and missing
        // coordinates are refused.
        assertEquals(1, run(TestForBlockCommand.class, "2", "64", "2", "1"));
        assertEquals(0, run(TestForBlockCommand.class, "2", "64", "2", "2"));
        assertEquals(0, run(TestForBlockCommand.class, "2", "64", "2", "1", "3"));
        assertEquals(0, run(TestForBlockCommand.class, "2", "64"));
    }

    @Test
    public void statsAreSavedAndLoadedBack() {
        StatsFileStore stats = player.getStats();
        stats.updateStat(player, KeyRegistry.leaveGame, 3);
        // A new store on the same file, once loaded, reads back the saved value 3.
        stats.save();
        StatsFileStore loaded = new StatsFileStore(server, new File(GamePaths.minecraftDir, "world/Player"));
        loaded.load();
        assertEquals(3, loaded.readStat(KeyRegistry.leaveGame));
    }

    @Test
    public void theScoreboardKeepsObjectivesAndTeamsAndAJoiningPlayerIsToldTheTeams() {
        Scoreboard scoreboard = overworld.getScoreboard();
        ChunkPosition kills = scoreboard.addObjective("kills", null);
        scoreboard.setDisplaySlot(1, kills);
        // Asking for a score creates it with value 0, and that one score is then the objective's
        // only sorted entry.
        assertEquals(0, scoreboard.getOrCreateScore("Player", kills).getValue());
        assertSame(kills, scoreboard.getDisplaySlot(1));
        assertEquals(1, scoreboard.getSortedScores(kills).size());
        scoreboard.addTeam("red");
        assertTrue(scoreboard.addPlayerToTeam("Player", "red"));
        assertEquals("red", scoreboard.getPlayerTeam("Player").getName());
        OtherClient alexsClient = new OtherClient();
        joinServer("Alex", alexsClient);
        // A player who joins later is told the existing teams, here only "red".
        assertEquals(java.util.Arrays.asList("red"), alexsClient.teams);
    }

    @Test
    public void breakingIsAtOnceInCreativeSlowInSurvivalAndNotAtAllInAdventure() {
        overworld.setBlock(2, 64, 2, Blocks.STONE, 0);
        player.gameMode.setGameType(GameModes.GameType.ADVENTURE);
        // In adventure mode starting to break leaves the stone, and in survival one start is not
        // enough to break it. Only creative mode breaks it at once, leaving air.
        player.gameMode.startDestroyBlock(2, 64, 2, 1);
        assertSame(Blocks.STONE, overworld.getBlock(2, 64, 2));
        player.gameMode.setGameType(GameModes.GameType.SURVIVAL);
        player.gameMode.startDestroyBlock(2, 64, 2, 1);
        assertSame(Blocks.STONE, overworld.getBlock(2, 64, 2));
        player.gameMode.setGameType(GameModes.GameType.CREATIVE);
        player.gameMode.startDestroyBlock(2, 64, 2, 1);
        assertSame(Blocks.air, overworld.getBlock(2, 64, 2));
    }

    @Test
    public void usingAnItemSpendsItInSurvivalButNotInCreative() {
        ItemStack2 eggs = new ItemStack2(Items.egg, 16);
        player.inventory.mainInventory[player.inventory.currentItem] = eggs;
        // Using one egg in survival takes it from the stack, 16 down to 15, while in creative the
        // count stays at 15.
        assertTrue(player.gameMode.useItem(player, overworld, eggs));
        assertEquals(15, player.getHeldItem().stackSize);
        player.gameMode.setGameType(GameModes.GameType.CREATIVE);
        player.gameMode.useItem(player, overworld, player.getHeldItem());
        assertEquals(15, player.getHeldItem().stackSize);
    }
}
