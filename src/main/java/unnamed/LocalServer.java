/*
 * Runs an in-process server next to the client. The constructor copies the user name, language and
 * start game type from the client, and the options object supplies game type, online mode and
 * world settings afterwards. startServer sets permissive flags, creates a key pair and runs
 * optional ClassMatcher hooks, then builds the worlds through loadWorlds. tick stops the base tick
 * while the client is paused and saves once as the pause begins. shareToLan opens a port and
 * starts a LanAdvertiser thread, which stopServer and initiateShutdown interrupt.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LocalServer extends Game {
    /**
     * Assigned only in the last step of the static initializer, after every table slot is filled.
     */
    private static final Logger LOGGER;

    private final Minecraft mc;
    private final GameModes options;
    /**
     * True while the client reports an integrated server and a paused game; recomputed each tick
     * and compared with its previous value to find the tick where pausing starts.
     */
    private boolean lanOpen;
    /**
     * Set once shareToLan starts listening; nothing in this class resets it.
     */
    private boolean portOpened;
    /**
     * Advertiser started by shareToLan; null before sharing and again after stop or shutdown
     * interrupts it.
     */
    private LanAdvertiser lanThread;
    /**
     * Nine-slot table read by index for the save folder name, log lines, report labels and the
     * snooper key.
     */
    private static final String[] strings;

    // Decodes the string table and creates the logger
    static {
        String[] table = new String[9];
        String[] target = table;
        int index = 0;
        String encoded = "";
        int nextCase = -1;
        // Each outer pass turns one encoded string into a char array and XORs each character in
        // place with a key chosen by its position modulo 5. When the position reaches the array
        // length, the result is interned and stored.
        outer: while (true) {
            int currentCase = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int slot = pos;
                    while (true) {
                        char c = work[slot];
                        int key;
                        // The key depends only on position modulo 5, so positions 0 and 5 use the
                        // same key.
                        switch (pos % 5) {
                            case 0:
                                key = 39;
                                break;
                            case 1:
                                key = 56;
                                break;
                            case 2:
                                key = 34;
                                break;
                            case 3:
                                key = 26;
                                break;
                            default:
                                key = 94;
                                break;
                        }
                        work[slot] = (char) (c ^ key);
                        pos++;
                        if ((end = end) != 0) {
                            break;
                        }
                        work = buffer;
                        slot = end;
                    }
                    state = 1;
                    continue;
                }
                if ((end = end) <= pos) {
                    String decoded = new String(buffer).intern();
                    int remaining = end;
                    // The case number chains the passes. nextCase starts at -1, so the default
                    // case runs first and fills slot 0. Each later case fills the current index,
                    // then sets the next index and case. Case 7 fills slot 8, publishes the table
                    // and creates the logger.
                    switch (currentCase) {
                        case 0:
                            target[index] = decoded;
                            target = table;
                            index = 2;
                            encoded = "";
                            nextCase = 1;
                            continue outer;
                        case 1:
                            target[index] = decoded;
                            target = table;
                            index = 3;
                            encoded = "";
                            nextCase = 2;
                            continue outer;
                        case 2:
                            target[index] = decoded;
                            target = table;
                            index = 4;
                            encoded = "";
                            nextCase = 3;
                            continue outer;
                        case 3:
                            target[index] = decoded;
                            target = table;
                            index = 5;
                            encoded = "";
                            nextCase = 4;
                            continue outer;
                        case 4:
                            target[index] = decoded;
                            target = table;
                            index = 6;
                            encoded = "";
                            nextCase = 5;
                            continue outer;
                        case 5:
                            target[index] = decoded;
                            target = table;
                            index = 7;
                            encoded = "";
                            nextCase = 6;
                            continue outer;
                        case 6:
                            target[index] = decoded;
                            target = table;
                            index = 8;
                            encoded = "";
                            nextCase = 7;
                            continue outer;
                        case 7:
                            target[index] = decoded;
                            strings = table;
                            LOGGER = LogManager.getLogger();
                            break outer;
                        default:
                            target[index] = decoded;
                            target = table;
                            index = 1;
                            encoded = "";
                            nextCase = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    /**
     * Game data lives in a folder named by strings[0] under the client's data directory. The
     * player cap is fixed at 256. The final ClassMatcher call hands this server to a hook before
     * the constructor returns.
     */
    public LocalServer(Minecraft mc, String controller, String description, GameModes connectionType) {
        super(new File(mc.dataDirectory, strings[0]), mc.getProxy());
        this.setUsername(mc.getSession().getUsername());
        this.setName(controller);
        this.setDescription(description);
        setLanguage(mc.getLanguageManager());
        this.setGameType(connectionType.getStartGameType());
        this.setMaxPlayers(256);
        setPlayerList(new LoginHandler(this));
        this.mc = mc;
        this.options = connectionType;
        ClassMatcher.call(ClassMatcher.instances, this);
    }

    /**
     * Builds the dimension worlds in one of two ways, depending on whether
     * ClassMatcher.splitChannels exists. In the hook path, ids come from
     * ClassMatcher.dimensionIds, id 0 reuses the main world, and only that main world is passed to
     * the player list. Otherwise a fixed three-element array is filled in order, and each later
     * world is tied to index 0.
     */
    @Override
    protected void loadWorlds(String folder, String worldName, long config, ChatFormat world, String pos) {
        this.setWorldName(folder);
        SaveHandler saveHandler = this.getSaveLoader().getSaveHandler(folder, true);

        if (ClassMatcher.splitChannels.exists()) {
            ServerWorld channel = null;
            // Local mode uses LocalWorld, which takes no options; otherwise a ServerWorld is built
            // with the stored options.
            if (this.isLocal()) {
                channel = new LocalWorld(this, saveHandler, worldName, 0, profiler);
            } else {
                channel = new ServerWorld(this, saveHandler, worldName, 0, options, profiler);
            }
            for (Integer id : (Integer[]) ClassMatcher.call(ClassMatcher.dimensionIds)) {
                // Every non-zero id gets a ModelLoader that receives the main world as its parent.
                ServerWorld dimensionWorld = id == 0 ? channel : new ModelLoader(this, saveHandler, worldName, id, options, channel, profiler);
                dimensionWorld.addListener(new WorldEventHandler(this, dimensionWorld));
                // Game mode is written into world data only when the server is not remote.
                if (!this.isRemote()) {
                    dimensionWorld.getWorldData().setGameMode(this.getGameType());
                }
                if (ClassMatcher.debugChannels.exists()) {
                    ClassMatcher.call(ClassMatcher.channelTypes, dimensionWorld);
                }
            }
            this.getPlayerList().setWorlds(new ServerWorld[]{channel});
        } else {
            // tickTimes holds 100 samples per world and is sized from the worlds array, so the two
            // lengths match.
            this.worlds = new ServerWorld[3];
            this.tickTimes = new long[this.worlds.length][100];

            for (int j = 0; j < this.worlds.length; ++j) {
                int dimensionType = 0;

                // Index 1 maps to dimension -1 and index 2 to dimension 1; index 0 keeps dimension
                // 0.
                if (j == 1) {
                    dimensionType = -1;
                }

                if (j == 2) {
                    dimensionType = 1;
                }

                if (j == 0) {
                    if (this.isLocal()) {
                        this.worlds[j] = new LocalWorld(this, saveHandler, worldName, dimensionType, profiler);
                    } else {
                        this.worlds[j] = new ServerWorld(this, saveHandler, worldName, dimensionType, this.options, profiler);
                    }
                } else {
                    // Later worlds reference worlds[0], which the loop creates first because index
                    // 0 comes first.
                    this.worlds[j] = new ModelLoader(this, saveHandler, worldName, dimensionType, this.options, this.worlds[0], profiler);
                }

                this.worlds[j].addListener(new WorldEventHandler(this, this.worlds[j]));
                // The player list gets the array on every iteration, so it holds all three worlds
                // once the loop ends.
                this.getPlayerList().setWorlds(this.worlds);
            }
        }

        // Difficulty is reapplied from the client settings before the worlds are prepared.
        setDifficulty(this.getDifficulty());
        prepareWorlds();
    }

    /**
     * Returns false when the pluginField hook rejects the server, before any world is loaded. If
     * fieldOwner exists and returns boolean, its result becomes the return value; otherwise it is
     * only called and true is returned.
     */
    @Override
    protected boolean startServer() throws IOException {
        LocalServer.LOGGER.info(strings[3]);
        this.setAuthRequired(false);
        this.setSpawnAnimals(true);
        this.setSpawnNpcs(true);
        this.setPvpEnabled(true);
        this.setFlightAllowed(true);
        LocalServer.LOGGER.info(strings[5]);
        this.setKeyPair(ProfileSource.createKeyPair());
        if (ClassMatcher.pluginField.exists()) {
            Object fieldHolder = ClassMatcher.call(ClassMatcher.holder);
            if (!ClassMatcher.callBoolean(fieldHolder, ClassMatcher.pluginField, this)) {
                return false;
            }
        }
        this.loadWorlds(this.getWorldName(), this.getWorldDir(), this.options.getSeed(), this.options.getFormat(), this.options.getGenerator());
        // Placed after loadWorlds because it reads worlds[0]. The MOTD is the port, then
        // strings[4], then that world's data name.
        this.setMotd(this.getPort() + strings[4] + this.worlds[0].getWorldData().getDataName());
        if (ClassMatcher.fieldOwner.exists()) {
            Object fieldHolder = ClassMatcher.call(ClassMatcher.holder);
            if (ClassMatcher.fieldOwner.getReturnType() == Boolean.TYPE) {
                return ClassMatcher.callBoolean(fieldHolder, ClassMatcher.fieldOwner, this);
            } else {
                ClassMatcher.callOn(fieldHolder, ClassMatcher.fieldOwner, this);
            }
        }

        return true;
    }

    /**
     * On the tick where the pause condition turns from false to true, all players and worlds are
     * saved once. Later paused ticks neither save nor run the base tick. For example, previous
     * false and now true saves, while previous true and now true does nothing.
     */
    @Override
    public void tick() {
        boolean lastLange = this.lanOpen;
        this.lanOpen = Minecraft.getMinecraft().getIntegratedServer() != null && Minecraft.getMinecraft().isGamePaused();

        if (!lastLange && lanOpen) {
            LOGGER.info(strings[7]);
            this.getPlayerList().saveAllPlayers();
            saveWorlds(false);
        }

        if (!lanOpen)
            super.tick();
    }

    @Override
    public boolean isDedicated() {
        return false;
    }

    /**
     * Game type and online mode are read from the options given to the constructor on every call.
     */
    @Override
    public GameModes.GameType getGameType() {
        return options.getGameType();
    }

    /**
     * Difficulty follows the client's game settings each time rather than a value stored on the
     * server.
     */
    @Override
    public Difficulty getDifficulty() {
        return mc.gameSettings.difficulty;
    }

    @Override
    public boolean isOnlineMode() {
        return options.isOnlineMode();
    }

    @Override
    protected File getDataDirectory() {
        return mc.dataDirectory;
    }

    @Override
    public boolean isCommandBlockEnabled() {
        return false;
    }

    /**
     * Crash reports go to the client for dispatch instead of being handled here.
     */
    @Override
    protected void reportCrash(CrashReport report) {
        mc.dispatch(report);
    }

    /**
     * Adds two detail entries, labelled strings[1] and strings[2]. Their values are produced by
     * ValueCallable and ReportCallable, bound to this server.
     */
    @Override
    public CrashReport fillCrashReport(CrashReport systemprops) {
        systemprops = super.fillCrashReport(systemprops);
        systemprops.getCategory().addDetail(strings[1], new ValueCallable(this));
        systemprops.getCategory().addDetail(strings[2], new ReportCallable(this));
        return systemprops;
    }

    /**
     * Adds the client snooper's unique id under the strings[8] key.
     */
    @Override
    public void addSnooperData(Snooper snooper) {
        super.addSnooperData(snooper);
        snooper.addData(strings[8], mc.getSnooper().getUniqueId());
    }

    @Override
    public boolean isClientReady() {
        return Minecraft.getMinecraft().isReady();
    }

    /**
     * Listens on a free port, starts a LanAdvertiser with the game name and port text, then
     * applies the default game type and cheat flag to the player list. Returns the port as text.
     * If listen throws IOException, it returns null, portOpened stays false and no thread starts.
     */
    @Override
    public String shareToLan(GameModes.GameType type, boolean socketaddress) {
        try {
            // -1 marks a failed lookup so the fallback below applies.
            int j = -1;

            try {
                j = PortFinder.findFreePort();
            } catch (IOException ignnored) {}

            // Example: if findFreePort throws, j stays -1 and the server listens on 25564.
            if (j <= 0) {
                j = 25564;
            }

            this.getNetwork().listen(null, j);
            LocalServer.LOGGER.info(new StringBuilder(strings[6]).append(j).toString());
            // Set only after listen has returned without an exception.
            this.portOpened = true;
            this.lanThread = new LanAdvertiser(this.getGameName(), new StringBuilder().append(j).toString());
            this.lanThread.start();
            this.getPlayerList().setDefaultGameType(type);
            this.getPlayerList().setCheatsAllowed(socketaddress);
            return new StringBuilder().append(j).toString();
        } catch (IOException ioexception) {
            return null;
        }
    }

    /**
     * Ends the advertiser after the base stop. The null check makes the step a no-op before
     * sharing or when shutdown already cleared it.
     */
    @Override
    public void stopServer() {
        super.stopServer();
        if (this.lanThread != null) {
            this.lanThread.interrupt();
            this.lanThread = null;
        }
    }

    /**
     * Same cleanup as stopServer. Whichever of the two runs first interrupts the advertiser, and
     * the other finds null.
     */
    @Override
    public void initiateShutdown() {
        super.initiateShutdown();
        if (this.lanThread != null) {
            this.lanThread.interrupt();
            this.lanThread = null;
        }
    }

    public boolean isPortOpened() {
        return this.portOpened;
    }

    /**
     * Changes only the player list's default game type; options is untouched, so getGameType still
     * returns the original.
     */
    @Override
    public void updateGameType(GameModes.GameType type) {
        this.getPlayerList().setDefaultGameType(type);
    }

    @Override
    public boolean hasGui() {
        return true;
    }

    @Override
    public int getPermissionLevel() {
        return 4;
    }
}
