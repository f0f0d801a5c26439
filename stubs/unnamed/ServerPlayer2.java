package unnamed;

/** Stand-in for the game's server-side player; it types commands as a sender of its own. */
public class ServerPlayer2 extends Player2 implements CommandContext {
    /** The server's player stands at its position: its feet are there, no eye offset (the tree's player list moves it by its position). */
    public ServerPlayer2(World world) {
        super(world);
        yOffset = 0.0F;
    }

    /** The server's play connection to this player. */
    public ServerPlayHandler connection = new ServerPlayHandler();

    private Game server;
    private com.mojang.authlib.GameProfile profile;

    /** How the player breaks and uses blocks. */
    public InteractionManager gameMode;

    /** The player's round trip time in milliseconds, shown in the player list. */
    public int ping;

    private BlockPos spawnPoint;
    private boolean spawnForced;

    /** The texture pack the server asked the player's client to load. */
    public String requestedTexturePack;

    public ServerPlayer2(Game server, World world, com.mojang.authlib.GameProfile profile, InteractionManager gameMode) {
        this(world);
        this.server = server;
        this.profile = profile;
        this.gameMode = gameMode;
        gameMode.player = this;
        BlockPos spawn = world.getSpawnPoint();
        setLocationAndAngles(spawn.x + 0.5D, spawn.y, spawn.z + 0.5D, 0.0F, 0.0F);
    }

    public com.mojang.authlib.GameProfile getProfile() {
        return profile;
    }

    /** A player's name is its profile's. */
    @Override
    public String getDisplayName() {
        return profile.getName();
    }

    public ServerWorld getServerWorld() {
        return (ServerWorld) world;
    }

    /** The player's statistics as the server keeps them. */
    public StatsFileStore getStats() {
        return server.getPlayerList().getPlayerDataStorage(getName());
    }

    /** The server counts the player's statistics in its store (an achievement only once the one before it is had). */
    @Override
    public void addStat(GameEntity stat, int amount) {
        StatsFileStore stats = getStats();
        if (stat != null && (!(stat instanceof Achievement) || stats.canUnlock((Achievement) stat))) {
            stats.updateStat(this, stat, stats.readStat(stat) + amount);
        }
    }

    /** A chat line for this player: it goes out to the player's client. */
    public void sendMessage(Expression message) {
        connection.sendPacket(new ChatComponentPacket(message, true));
    }

    public void requestTexturePack(String url) {
        requestedTexturePack = url;
    }

    /** Sets the player up as a listener of its own inventory: no listeners are kept here. */
    public void finishSpawn() {
    }

    public BlockPos getBedLocation() {
        return spawnPoint;
    }

    public boolean isSpawnForced() {
        return spawnForced;
    }

    public void setSpawnPoint(BlockPos pos, boolean forced) {
        spawnPoint = pos;
        spawnForced = pos != null && forced;
    }

    /** Takes over what a player keeps across a respawn: all of it when coming back from the End. */
    public void copyFrom(ServerPlayer2 old, boolean fromEnd) {
        spawnPoint = old.spawnPoint;
        spawnForced = old.spawnForced;
        if (fromEnd) {
            inventory = old.inventory;
            setHealth(old.getHealth());
            experienceLevel = old.experienceLevel;
            totalExperience = old.totalExperience;
            experience = old.experience;
        }
    }

    /** Sends the container's slots to the client; no window-items packet is here. */
    public void sendContainerToPlayer(Container2 container) {
    }

    /** Sends the held item's slot to the client; no slot packet is here. */
    public void resyncHeldItem() {
    }

    /** The player's IP address, from its connection's remote address "/host:port". */
    public String getGroup() {
        String s = String.valueOf(connection.getPlayerAbilities().getRemoteAddress());
        s = s.substring(s.indexOf("/") + 1);
        return s.indexOf(":") < 0 ? s : s.substring(0, s.indexOf(":"));
    }

    /** Whether the player may break the block at a place in adventure mode, by its abilities. */
    public boolean canPlayerEdit(int x, int y, int z) {
        return abilities.allowEdit;
    }

    /** The player's name as chat text. */
    public Expression getSource() {
        return new LiteralExpression(getName());
    }

    /** Puts the player in a game type; the packet that tells its client is not sent here. */
    public void setGameType(GameModes.GameType type) {
        gameMode.setGameType(type);
    }

    public String getLabel() {
        return getName();
    }

    /**
     * Whether the player may use a command of the level: an operator may, and so may the owner of a single-player
     * world whose commands are allowed, and every player once the owner allowed cheats to all.
     */
    public boolean hasPermission(int level, String command) {
        // Level and command are ignored in this stub; the game lets every player use tell, help
        // and me.
        PlayerList players = server.getPlayerList();
        return players.getOps().contains(getName()) || players.areCheatsAllowed()
                || server.isSinglePlayer() && getName().equalsIgnoreCase(server.getOwnerName()) && server.worlds[0].getProperties().areCommandsAllowed();
    }

    public BlockPos getPosition() {
        return new BlockPos(MathHelper.floor(posX), MathHelper.floor(posY + 0.5D), MathHelper.floor(posZ));
    }

    public World getWorld() {
        return world;
    }

    /** The server's update of its player each tick: the block it digs goes on breaking, and its hurt resistance counts down. */
    public void updateOnServer() {
        gameMode.tickDestruction();
        connection.updateDigging();
        if (hurtResistantTime > 0) {
            --hurtResistantTime;
        }
    }

    /** A status about the server's player (hurt, dead) is for the clients that see it: its own client learns it from its health update. */
    @Override
    public void handleStatusUpdate(byte status) {
    }

    /** A player in creative mode takes no damage but the void's; any other the living entity takes. */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // Unlike the game, PvP being off and the short protection after respawning are not checked
        // here.
        return (!abilities.disableDamage || source == DamageSource.OUT_OF_WORLD) && super.attackEntityFrom(source, amount);
    }
}
