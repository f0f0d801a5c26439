package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host game's main class (the real game is not rebuilt here). It holds a world and the
 * local player, starts the client as the modified game does, types each input line into chat, ticks,
 * and prints what the game shows in its chat.
 */
public class Minecraft {
    private static Minecraft instance;

    /** The session the player plays under; a login replaces it. */
    public Session2 session;
    public final World world = new ServerWorld();
    public ServerPlayer player;
    public PlayerAbilities abilities;
    public final InputState inputState = new InputState();
    public int detailLevel = 3;
    public final WorldDrawer worldRenderer = new WorldDrawer();
    public final List<String> chatLines = new ArrayList<String>();
    public PrintStream out = System.out;

    /** How many chunks around the player's the world holds. */
    static final int CHUNK_RADIUS = 2;

    public Minecraft(Session2 session) {
        instance = this;
        this.session = session;
        gameSettings.loadOptions();
        world.difficulty = gameSettings.difficulty;
        packSelection = new PackSelection(new java.io.File(GamePaths.minecraftDir, "resourcepacks"), gameSettings.resourcePacks);
        languageManager = new PackRepository(metadataSerializer, gameSettings.language);
        resourceManager.registerReloadListener(languageManager);
        resourceManager.registerReloadListener(soundHandler);
        resourceManager.registerReloadListener(textureManager);
        refreshResources();
        this.netHandler = new NetHandler();
        world.generateFrom(0L);
        world.loadChunksAround(0, 0, CHUNK_RADIUS);
    }

    /**
     * The local player joins the world, standing on it at its centre (the client is started before this). As the game
     * does for a single-player world, it first starts the integrated server for the world and logs in to it.
     */
    public void joinWorld() {
        launchIntegratedServer("world", "world", new GameModes(0L, GameModes.GameType.SURVIVAL, ChatFormat.DEFAULT, ""));
        player = new ServerPlayer(this, world, session, netHandler, new StatsManager());
        player.input = new HeldKeysInput(gameSettings);
        player.setPosition(0.5D, (double) world.getHeightValue(0, 0) + player.yOffset, 0.5D);
        abilities = player.abilities;
        playerController.setGameType(GameModes.GameType.getByID(Integer.getInteger("game.mode", 0)), player);
        world.spawnEntity(player);
        TileEntityRegistry.instance.setWorld(world);
        if (netHandler.server != null) {
            netHandler.server.joinClientWorld(world, player.inventory);
        }
        netHandler.processReceivedPackets();
    }

    /** The server made the player anew (the respawn after a death): the local player is made anew in the game type given, keeping its id; the server then tells it where it stands and its health. */
    public void respawnPlayer(GameModes.GameType type) {
        ServerPlayer old = player;
        world.loadedEntityList.remove(old);
        player = new ServerPlayer(this, world, session, netHandler, old.getStats());
        player.input = new HeldKeysInput(gameSettings);
        player.setEntityId(old.getEntityId());
        player.setPosition(old.posX, old.posY, old.posZ);
        abilities = player.abilities;
        playerController.setGameType(type, player);
        world.spawnEntity(player);
        if (netHandler.server != null) {
            netHandler.server.joinClientWorld(world, player.inventory);
        }
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public static Minecraft getMinecraft() {
        return instance;
    }

    public static ServerPlayer getPlayer() {
        return instance.player;
    }

    public static World getWorld() {
        return instance.world;
    }

    public static WorldDrawer getWorldRenderer() {
        return instance.worldRenderer;
    }

    public Session2 getSession() {
        return session;
    }

    /** Sends a chat line as the player types it: the client sees it first, and it is sent unless a listener cancelled it. */
    public void sendChatMessage(String message) {
        if (!Client2.INSTANCE.world.post(new ChatEvent(message)).isCancelled()) {
            player.sendChatMessage(message);
        }
    }

    public void showChat(String line) {
        chatLines.add(line);
        out.println(line.replaceAll("\u00a7.", ""));
    }

    /** A key pressed and released: an open screen takes it (its input handling); otherwise the client hears it, and the inventory key opens the inventory screen. */
    public void pressKey(int key) {
        if (currentScreen != null) {
            org.lwjgl.input.Keyboard.press(key);
            currentScreen.handleInput();
            org.lwjgl.input.Keyboard.release(key);
            if (currentScreen != null) {
                currentScreen.handleInput();
            }
            return;
        }
        if (key == gameSettings.keyBindInventory.getKeyCode() && player != null) {
            netHandler.sendPacket(new ClientCommandPacket(ClientCommandPacket.Action.OPEN_INVENTORY_ACHIEVEMENT));
            displayScreen(new EntityPreviewScreen(player));
        }
        Client2.INSTANCE.world.post(new KeyPressEvent(key));
    }

    /** One tick: the world's time, the world's tick (its blocks, then its entities with the local player, whose tick posts its update events), the screen, the tick event. */
    public void tick() {
        if (!attackHeld && playerController.curBlockDamage > 0.0F) {
            playerController.letGoOfBlock();
        }
        attackHeld = false;
        useKeyHeld();
        ++world.worldTime;
        if (integratedServer != null && integratedServer.serverRunning) {
            integratedServer.tick();
        }
        world.loadChunksAround(MathHelper.floor(player.posX), MathHelper.floor(player.posZ), CHUNK_RADIUS);
        world.tick(player);
        if (currentScreen != null) {
            currentScreen.onUpdate();
            currentScreen.onOpen();
        }
        Client2.INSTANCE.world.post(new TickEvent());
    }

    /**
     * One frame: what the crosshair points at, the camera where the player is and looks, the world (with the labels
     * over the other players near), the HUD, the screen.
     */
    public void render() {
        HitResult hit = player.rayTrace(4.5D, 1.0F);
        objectMouseOver = hit != null ? hit : HitResult.miss(player.getPositionEyes(1.0F));
        pointedEntity = pointedEntity(hit);
        if (pointedEntity != null) {
            objectMouseOver = new HitResult(pointedEntity);
        }
        RenderPosition.renderPosX = player.posX;
        RenderPosition.renderPosY = player.posY;
        RenderPosition.renderPosZ = player.posZ;
        RenderPosition.instance.player = player;
        RenderPosition.viewer.yaw = player.rotationYaw;
        RenderPosition.viewer.pitch = player.rotationPitch;
        worldRenderer.updateRenderers(player);
        Client2.INSTANCE.world.post(new RenderWorldEvent());
        for (Entity entity : new ArrayList<Entity>(world.loadedEntityList)) {
            if (entity != player) {
                RenderPosition.instance.renderEntity(entity, entity.posX - RenderPosition.renderPosX, entity.posY - RenderPosition.renderPosY, entity.posZ - RenderPosition.renderPosZ, entity.rotationYaw, 1.0F);
            }
        }
        for (TileEntity tileEntity : new ArrayList<TileEntity>(world.tileEntities)) {
            TileEntityRegistry.instance.render(tileEntity, tileEntity.x - RenderPosition.renderPosX, tileEntity.y - RenderPosition.renderPosY, tileEntity.z - RenderPosition.renderPosZ, 1.0F);
        }
        for (Entity entity : world.loadedEntityList) {
            if (entity instanceof Player2 && entity != player && entity.getDistanceSqToEntity(player) < 64 * 64) {
                Client2.INSTANCE.world.post(new LivingRenderEvent((LivingEntity) entity, entity.getDisplayName(),
                        entity.posX - RenderPosition.renderPosX, entity.posY - RenderPosition.renderPosY, entity.posZ - RenderPosition.renderPosZ));
            }
        }
        ScaledResolution resolution = new ScaledResolution(gameSettings, displayWidth, displayHeight);
        int mouseX = org.lwjgl.input.Mouse.getX() * resolution.getScaledWidth() / displayWidth;
        int mouseY = resolution.getScaledHeight() - org.lwjgl.input.Mouse.getY() * resolution.getScaledHeight() / displayHeight - 1;
        ingameGui.render(1.0F, currentScreen != null, mouseX, mouseY);
        fontRenderer.frameTexts.clear();
        if (currentScreen != null) {
            currentScreen.drawScreen(mouseX, mouseY, 1.0F);
        }
    }

    /**
     * Creates and starts the server for the world (with the world's commands allowed),
     * then logs the session's player in through the server's player list, over a channel whose other end is this
     * game's play connection. The server then ticks with the game.
     */
    public void launchIntegratedServer(String folder, String worldName, GameModes options) {
        // Commands are always allowed here; the game takes this from the settings the world was
        // made with.
        options.commandsAllowed = true;
        integratedServer = new LocalServer(this, folder, worldName, options);
        integratedServer.singlePlayer = true;
        try {
            integratedServer.startServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ServerLoginHandler login = new ServerLoginHandler(integratedServer);
        login.gameProfile = session.getProfile();
        ServerPlayHandler.Channel channel = new ServerPlayHandler.Channel();
        channel.remoteAddress = new io.netty.channel.local.LocalAddress(folder);
        channel.peer = netHandler;
        ServerPlayer2 player = login.tryAcceptPlayer(channel);
        netHandler.server = player == null ? null : player.connection;
    }

    /** Starts the game and the client, then types each line of standard input into chat and ticks once; at the end of input the server stops and the game exits (its windows with it). */
    public static void main(String[] args) throws IOException {
        Minecraft game = new Minecraft(new Session2(System.getProperty("game.username", "Player")));
        Client2.INSTANCE.init(game);
        game.displayScreen(new TitleScreen());
        game.joinWorld();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; game.running && (line = in.readLine()) != null;) {
            game.enterLine(line);
        }
        game.world.saveData();
        if (game.integratedServer != null) {
            game.integratedServer.stopServer();
        }
        System.exit(0);
    }

    /** One line of input: typed into chat (an empty one sends nothing), then one tick and one frame. */
    public void enterLine(String line) {
        if (line.startsWith("!")) {
            input(line.substring(1).trim().split("\\s+"));
        } else if (!line.isEmpty()) {
            sendChatMessage(line);
        }
        tick();
        render();
    }

    /** The screen shown over the game, or null when the player plays. */
    public BaseGui currentScreen;

    /**
     * A null screen stays null here; the game puts up the main menu when there is no world, or the
     * death screen when the player is dead. Focus and the mouse are left alone too, while the game
     * lets them go when a screen opens and takes them back when it closes.
     */
    public void displayScreen(BaseGui screen) {
        if (currentScreen != null) {
            currentScreen.onClose();
        }
        currentScreen = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(gameSettings, displayWidth, displayHeight);
            screen.setup(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        }
    }

    public final GameSettings gameSettings = new GameSettings();

    /** The particles in the world (the particle manager). */
    public final ParticleManager effectRenderer = new ParticleManager();

    /** The client's panorama view: the local player is held in place while the view turns. */
    public final ToggleModule panorama = new OptionModule("Panorama", Category.DISPLAY);

    /** The font the screens draw with. */
    public BaseTextRenderer fontRenderer = new BaseTextRenderer();

    /** The window's size in pixels (the game's default window). */
    public int displayWidth = 854;
    public int displayHeight = 480;
    public boolean fullscreen;
    public boolean inGameHasFocus;

    public static final boolean isRunningOnMac = System.getProperty("os.name", "").toLowerCase().contains("mac");

    /** The time in milliseconds. */
    public static long getSystemTime() {
        // Wall-clock milliseconds here; the game reads its time from the LWJGL timer.
        return System.currentTimeMillis();
    }

    public void toggleFullscreen() {
        // Only the flag flips; the game also switches the display mode and resizes the window.
        fullscreen = !fullscreen;
    }

    public void setIngameFocus() {
        // Only the flag is set; the game also grabs the mouse, and does nothing while its window
        // is inactive.
        inGameHasFocus = true;
    }

    private final RenderContext2 textureManager = new RenderContext2();

    public RenderContext2 getTextureManager() {
        return textureManager;
    }

    /** The play connection. */
    public final NetHandler netHandler;

    public NetHandler getNetHandler() {
        return netHandler;
    }

    /** The game's resources: the tree's manager over the packs chosen from the game folder's pack directory (the game's own assets are not here). */
    public final JsonAdapterRegistry metadataSerializer = new JsonAdapterRegistry();
    public final MultiResourceManager resourceManager = new MultiResourceManager(metadataSerializer);

    /** The packs in the game folder's pack directory, and those chosen (the options file keeps their names). */
    private PackSelection packSelection;

    public PackSelection getPackSelection() {
        return packSelection;
    }

    public ResourceManager getResources() {
        return resourceManager;
    }

    /** The languages the packs offer and the translations of the one chosen. */
    public PackRepository languageManager;

    /** Loads the chosen packs, the later over the earlier: their languages are listed, then the reload listeners (sounds, languages, textures) read them again. */
    public void refreshResources() {
        List<ResourcePack2> packs = new ArrayList<ResourcePack2>();
        for (PackSelection.PackEntry entry : packSelection.getSelectedEntries()) {
            packs.add(entry.getResourcePack());
        }
        Utils.resourcePacks.clear();
        Utils.resourcePacks.addAll(packs);
        languageManager.loadPacks(packs);
        resourceManager.reload(packs);
    }

    /** The game's sounds, read from the packs loaded. */
    private final SoundHandler soundHandler = new SoundHandler(resourceManager, gameSettings);

    public SoundHandler getSoundHandler() {
        return soundHandler;
    }

    /** The frame the game draws into, the window's size. */
    public final Framebuffer framebuffer = new Framebuffer(displayWidth, displayHeight, true);

    /** The in-game HUD; the client's HUD is drawn with it, and its chat shows what the game prints. */
    public final InGameHud ingameGui = new InGameHud(this);

    /** The game's profiler: the sections the game is in. */
    public final Profiler profiler = new Profiler();

    /** The game's world and overlay renderer (draws nothing here). */
    public final ViewRenderer entityRenderer = new ViewRenderer();

    /** The local player's controller: its game mode. */
    public final PlayerController playerController = new PlayerController();

    /** Frames drawn in the last second. */
    public int fps;

    /** The first debug line: frames and chunk updates, as the game last set it. */
    public String debug = "";

    /** Whether the game runs as the demo. */
    public boolean demo;

    /** Whether the game runs its own (integrated) server rather than a remote one. */
    public boolean singleplayer = true;

    public static boolean isFancyGraphicsEnabled() {
        return instance != null && instance.gameSettings.fancyGraphics;
    }

    public boolean isDemo() {
        return demo;
    }

    public boolean isSingleplayer() {
        // This is a field here, true by default even before any server runs; the game answers from
        // whether its integrated server is running.
        return singleplayer;
    }

    public String getDebugLine1() {
        return debug;
    }

    /** The entities in the world. */
    public String getDebugLine2() {
        return "E: " + world.loadedEntityList.size();
    }

    /** The players in the world. */
    public String getDebugLine3() {
        int players = 0;
        for (Entity entity : world.loadedEntityList) {
            if (entity instanceof Player2) {
                players++;
            }
        }
        return "P: " + players;
    }

    /** The fourth debug line: the chunk cache's state, as the game last set it. */
    public String chunkDebug = "";

    public String getDebugLine4() {
        return chunkDebug;
    }

    /** The server the game is connected to; none while it plays on its own. */
    public ServerData currentServerData;

    public ServerData getCurrentChat() {
        return currentServerData;
    }

    /** What the crosshair points at, traced from the player's eyes each frame. */
    public HitResult objectMouseOver;

    public static PlayerController getPlayerController() {
        return instance.playerController;
    }

    /** The entity the crosshair points at, as the game's renderer last set it; none by default. */
    public Entity pointedEntity;

    public static Entity getTarget() {
        return instance.pointedEntity;
    }

    /** The nearest entity within the reach (4.5 blocks) on the player's line of sight, if no block looked at is nearer. */
    private Entity pointedEntity(HitResult block) {
        Vec3 eyes = player.getPositionEyes(1.0F), look = player.getLook(1.0F);
        // Entities count out to 4.5 blocks here; the game's entity reach is 3 blocks in survival
        // and 6 in creative.
        Vec3 end = eyes.addVector(look.x * 4.5D, look.y * 4.5D, look.z * 4.5D);
        double nearest = block != null ? eyes.distanceTo(block.hitVec) : 4.5D;
        Entity pointed = null;
        for (Entity entity : world.getEntitiesWithinAABBExcludingEntity(player, player.boundingBox.grow(4.5D, 4.5D, 4.5D))) {
            // A fixed 0.1 margin for every entity; the game widens each box by that entity's own
            // border size, which is 0.1 for most.
            HitResult hit = entity.boundingBox.grow(0.1D, 0.1D, 0.1D).rayTrace(eyes, end);
            if (entity.canBeCollidedWith() && hit != null && eyes.distanceTo(hit.hitVec) < nearest) {
                pointed = entity;
                nearest = eyes.distanceTo(hit.hitVec);
            }
        }
        return pointed;
    }

    public static GameSettings getGameSettings() {
        return instance.gameSettings;
    }

    /** A mouse click at (x, y) in the screen's scaled pixels: the pointer moves there (a frame), the button goes down (a frame, the open screen's input, a frame), then up (its input, a frame). */
    public void click(int x, int y, int button) {
        pointAt(x, y);
        org.lwjgl.input.Mouse.press(button);
        render();
        if (currentScreen != null) {
            currentScreen.handleInput();
        }
        render();
        org.lwjgl.input.Mouse.release(button);
        if (currentScreen != null) {
            currentScreen.handleInput();
        }
        render();
    }

    /** Moves the pointer to (x, y) in the screen's scaled pixels, then draws a frame. */
    private void pointAt(int x, int y) {
        ScaledResolution resolution = new ScaledResolution(gameSettings, displayWidth, displayHeight);
        int scale = resolution.getScaleFactor();
        org.lwjgl.input.Mouse.move(x * scale, (resolution.getScaledHeight() - 1 - y) * scale);
        render();
    }

    /** Whether the game runs; the quit stops it. */
    public volatile boolean running = true;

    public void shutdown() {
        running = false;
    }

    /** Runs the task on the game thread: called from it, at once. */
    public void scheduleTask(Runnable task) {
        // Runs at once on any thread; the game runs it at once only on its own thread and queues
        // it from others for a later tick.
        task.run();
    }

    /** The GUI scale chosen (0: as large as the window allows). */
    public int scaleFactor;

    /** A line starting with "!" is the player's hand, not chat: "!key NAME" presses the key of that name, "!type TEXT" types the text on the keyboard (each character pressed with its key), "!click X Y" clicks at (X, Y) in the screen's scaled pixels, "!drag X Y TO_X TO_Y" drags from one point to the other with the button held, "!scroll X Y N" turns the wheel N notches down (negative: up) with the pointer at (X, Y), "!options", "!stats" and "!achievements" stand for the options, statistics and achievements buttons of the game's menus (not in the tree), which open those screens of the game; "!lan" for the open-to-LAN menu's button (not in the tree), which opens the integrated server to the network; "!servers" for the title screen's multiplayer button (not in the tree), which opens the server list; "!hosting" for the online hosting menu (not in the tree) with a world of the player's chosen in it, which opens that world's screen; and "!screen" prints the texts the open screen drew in the last frame (what the player reads on it); "!look YAW PITCH" turns the player as the mouse does, "!use" and "!attack" are the right and left mouse buttons, "!respawn" is the respawn button of the death screen (not in the tree), "!hold KEY TICKS" holds the key down for that many ticks (the movement keys W, A, S, D, SPACE, LSHIFT to sneak; BUTTON1, the right mouse button, is the use button held: a potion or a food held is drunk or eaten), "!creative ID [COUNT [DAMAGE]]" takes an item from the creative inventory (the game's menu, not in the tree) into the held slot; "!player NAME X Y Z" stands for the server showing another player of that name there (its spawn-player packet; again, its move); "!debug" prints what the game's debug screen shows: the block position of the feet, the block under them, the biome and the entity count. */
    public void input(String[] words) {
        if (words[0].equals("key") && words.length == 2) {
            pressKey(org.lwjgl.input.Keyboard.getKeyIndex(words[1].toUpperCase()));
        } else if (words[0].equals("type")) {
            for (char c : String.join(" ", java.util.Arrays.copyOfRange(words, 1, words.length)).toCharArray()) {
                pressKey(org.lwjgl.input.Keyboard.getKeyIndex(String.valueOf(c).toUpperCase()), c);
            }
        } else if (words[0].equals("click") && words.length == 3) {
            click(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
        } else if (words[0].equals("drag") && words.length == 5) {
            drag(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]), 0);
        } else if (words[0].equals("scroll") && words.length == 4) {
            pointAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            for (int notch = 0; notch < Math.abs(Integer.parseInt(words[3])); notch++) {
                org.lwjgl.input.Mouse.scroll(Integer.parseInt(words[3]) > 0 ? -120 : 120);
            }
        } else if (words[0].equals("options")) {
            displayScreen(new OptionsGui(currentScreen));
        } else if (words[0].equals("stats")) {
            displayScreen(new StatsScreen(currentScreen, player.getStats()));
        } else if (words[0].equals("achievements")) {
            displayScreen(new MapScreen(currentScreen, player.getStats()));
        } else if (words[0].equals("lan") && integratedServer != null) {
            String port = integratedServer.shareToLan(GameModes.GameType.SURVIVAL, false);
            showChat(new FormattedMessage2(port != null ? "opened to the LAN" : "not opened to the LAN", port).getKey());
        } else if (words[0].equals("servers")) {
            displayScreen(new ServerSelectScreen(currentScreen));
        } else if (words[0].equals("hosting")) {
            displayScreen(new WorldConfigScreen(currentScreen, new OnlineWorldInfo(1L, "World")));
        } else if (words[0].equals("screen")) {
            for (String text : fontRenderer.frameTexts) {
                out.println(text.replaceAll("\u00a7.", ""));
            }
        } else if (words[0].equals("debug")) {
            int x = MathHelper.floor(player.posX), y = MathHelper.floor(player.boundingBox.minY), z = MathHelper.floor(player.posZ);
            out.println("XYZ: " + x + " " + y + " " + z + " on block " + Block.getIdFromBlock(world.getBlock(x, y - 1, z))
                    + " biome " + world.getBiome(x, z).biomeID + " " + getDebugLine2());
        } else if (words[0].equals("look") && words.length == 3) {
            player.rotationYaw = Float.parseFloat(words[1]);
            player.rotationPitch = Float.parseFloat(words[2]);
            render();
        } else if (words[0].equals("use") && currentScreen == null) {
            rightClickMouse();
        } else if (words[0].equals("attack") && currentScreen == null) {
            leftClickMouse();
        } else if (words[0].equals("player") && words.length == 5) {
            otherPlayer(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
        } else if (words[0].equals("respawn") && player.getHealth() <= 0.0F) {
            player.respawn();
        } else if (words[0].equals("hold") && words.length == 3) {
            String name = words[1].toUpperCase();
            holdKey(name.matches("BUTTON[0-9]") ? name.charAt(6) - '0' - 100 : org.lwjgl.input.Keyboard.getKeyIndex(name), Integer.parseInt(words[2]));
        } else if (words[0].equals("creative") && words.length >= 2) {
            int id = Integer.parseInt(words[1]);
            Item2 item = id > 0 && id < 256 ? Item2.fromBlock(Block.getBlockById(id)) : Item2.byId(id);
            if (item != null) {
                playerController.sendSlotPacket(player, new ItemStack2(item, words.length > 2 ? Integer.parseInt(words[2]) : 1, words.length > 3 ? Integer.parseInt(words[3]) : 0), player.inventory.currentItem);
            }
        }
    }

    /**
     * The server shows another player of that name at (x, y, z), its feet there: first its spawn-player packet (with an id
     * from the top of the range, which the world's own entities, numbered from 0, do not reach), then its moves by
     * at most 127/32 blocks a packet, as the server's move packets come.
     */
    private void otherPlayer(String name, double x, double y, double z) {
        for (Entity entity : world.loadedEntityList) {
            if (entity instanceof OtherPlayer && entity.getDisplayName().equals(name)) {
                int dx = MathHelper.floor(x * 32.0D) - MathHelper.floor(entity.posX * 32.0D), dy = MathHelper.floor(y * 32.0D) - MathHelper.floor(entity.posY * 32.0D), dz = MathHelper.floor(z * 32.0D) - MathHelper.floor(entity.posZ * 32.0D);
                while (dx != 0 || dy != 0 || dz != 0) {
                    byte stepX = (byte) Math.max(-127, Math.min(127, dx)), stepY = (byte) Math.max(-127, Math.min(127, dy)), stepZ = (byte) Math.max(-127, Math.min(127, dz));
                    netHandler.receivePacket(new SizedPacket.Triple(entity.getEntityId(), stepX, stepY, stepZ));
                    dx -= stepX;
                    dy -= stepY;
                    dz -= stepZ;
                }
                return;
            }
        }
        netHandler.receivePacket(new OtherPlayerSpawnPacket(Integer.MAX_VALUE - otherPlayers++, new com.mojang.authlib.GameProfile(null, name), x, y, z, 0.0F, 0.0F));
    }

    private int otherPlayers;

    /** A key held down for the number of ticks, then let go: the client hears it go down, and the binding of that key (a movement key, sneak...) is held while the game ticks. A mouse button (the key -100 + its number, as the bindings name it: the use button is -99) is held as its binding only. */
    public void holdKey(int key, int ticks) {
        if (key >= 0) {
            org.lwjgl.input.Keyboard.press(key);
        }
        ModInfo.setEnabled(key, true);
        ModInfo.incrementUse(key);
        if (currentScreen == null && key >= 0) {
            Client2.INSTANCE.world.post(new KeyPressEvent(key));
        }
        for (int tick = 0; tick < ticks; tick++) {
            tick();
            render();
        }
        ModInfo.setEnabled(key, false);
        if (key >= 0) {
            org.lwjgl.input.Keyboard.release(key);
        }
    }

    /** The use button (the game's right click): uses the entity or the block looked at, else the held item in the air. */
    public void rightClickMouse() {
        ItemStack2 held = player.inventory.getCurrentItem();
        if (objectMouseOver.typeOfHit == HitResult.Type.ENTITY && playerController.interactWithEntity(player, objectMouseOver.entityHit)) {
            return;
        }
        if (objectMouseOver.typeOfHit == HitResult.Type.BLOCK) {
            if (playerController.rightClickBlock(player, world, held, objectMouseOver.blockX, objectMouseOver.blockY, objectMouseOver.blockZ, objectMouseOver.sideHit, objectMouseOver.hitVec)) {
                player.swingArm();
                if (held != null && held.stackSize == 0) {
                    player.inventory.mainInventory[player.inventory.currentItem] = null;
                }
                return;
            }
        }
        held = player.inventory.getCurrentItem();
        if (held != null) {
            playerController.sendUseItem(player, world, held);
        }
    }

    /** Ticks to wait before the use key held uses the held item again. */
    private int useDelay;

    /** The use key as the game reads it each tick: held, the held item is used (every fourth tick at most); let go while an item is in use (a food being eaten), the use stops. */
    private void useKeyHeld() {
        if (useDelay > 0) {
            --useDelay;
        }
        if (currentScreen != null || player == null) {
            return;
        }
        if (player.isUsingItem()) {
            if (!gameSettings.useKey.isKeyDown()) {
                playerController.stopUsing(player);
            }
        } else if (gameSettings.useKey.isKeyDown() && useDelay == 0) {
            useDelay = 4;
            if (objectMouseOver == null) {
                render();
            }
            rightClickMouse();
        }
    }

    /** Whether the attack button was pressed since the last tick: a tick without it lets go of the block being hit. */
    private boolean attackHeld;

    /** The attack button (the game's left click): hits the entity looked at, or starts breaking the block looked at. */
    public void leftClickMouse() {
        attackHeld = true;
        player.swingArm();
        if (objectMouseOver.typeOfHit == HitResult.Type.ENTITY) {
            playerController.attackEntity(player, objectMouseOver.entityHit);
        } else if (objectMouseOver.typeOfHit == HitResult.Type.BLOCK) {
            playerController.clickBlock(objectMouseOver.blockX, objectMouseOver.blockY, objectMouseOver.blockZ, objectMouseOver.sideHit);
        }
    }

    /** A key typing a character, pressed and released: an open screen takes both (its input handling); otherwise the client hears the key. */
    public void pressKey(int key, char character) {
        if (currentScreen == null) {
            pressKey(key);
            return;
        }
        org.lwjgl.input.Keyboard.press(key, character);
        currentScreen.handleInput();
        org.lwjgl.input.Keyboard.release(key);
        if (currentScreen != null) {
            currentScreen.handleInput();
        }
    }

    /** A drag with the button held from (fromX, fromY) to (toX, toY), screen's scaled pixels: the button goes down (a frame sees it held before the screen's input takes the press, as between the game's ticks), the pointer moves (a frame and a tick: what is dragged follows), the button goes up. */
    public void drag(int fromX, int fromY, int toX, int toY, int button) {
        pointAt(fromX, fromY);
        org.lwjgl.input.Mouse.press(button);
        render();
        if (currentScreen != null) {
            currentScreen.handleInput();
        }
        render();
        pointAt(toX, toY);
        tick();
        if (currentScreen != null) {
            currentScreen.handleInput();
        }
        org.lwjgl.input.Mouse.release(button);
        render();
        if (currentScreen != null) {
            currentScreen.handleInput();
        }
        render();
    }


    /** The proxy the game's connections go through: none unless set. */
    public java.net.Proxy proxy = java.net.Proxy.NO_PROXY;

    public java.net.Proxy getProxy() {
        return proxy;
    }

    public static boolean isGuiEnabled() {
        return instance == null || !instance.gameSettings.hideGUI;
    }

    /** Whether smooth lighting (ambient occlusion) is on: the stand-in keeps the value it is given. */
    public static boolean ambientOcclusionEnabled;

    /** The game's version name, as the host names it (none here). */
    public String getVersion() {
        return "";
    }

    public static boolean isAmbientOcclusionEnabled() {
        // Only the static field is read here; the game reads the options and is on whenever the
        // smooth lighting level is not off.
        return ambientOcclusionEnabled;
    }

    /** The game's folder, where the saved worlds are. */
    public final java.io.File dataDirectory = GamePaths.minecraftDir;

    /** The languages the packs offer and the translations of the one chosen. */
    public PackRepository getLanguageManager() {
        return languageManager;
    }

    /** The server the game runs for its single-player world, or null. */
    public LocalServer integratedServer;

    public LocalServer getIntegratedServer() {
        return integratedServer;
    }

    /** Whether the game is paused (a menu open in single player): the stand-in never pauses. */
    public boolean isGamePaused() {
        return false;
    }

    /** A crash report from the game's server: its description and cause go to the error output. */
    public void dispatch(CrashReport report) {
        System.err.println(report.getDescription() + ": " + report.getCause());
    }

    private final Snooper snooper = new Snooper();

    public Snooper getSnooper() {
        return snooper;
    }

    /** Whether the game has started (its first frame is past). */
    public boolean isReady() {
        return player != null;
    }
}
