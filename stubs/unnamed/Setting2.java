// Stands in for a world's saved properties (here whether it is a hardcore world and whether it rains).
package unnamed;

public class Setting2 {
    private boolean hardcore;

    public boolean isHardcore() {
        return hardcore;
    }

    /** Whether it rains in the world. */
    private boolean raining;

    public boolean isRaining() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    /** The world's type. */
    public ChatFormat terrainType = ChatFormat.DEFAULT;

    public ChatFormat getTerrainType() {
        return terrainType;
    }

    public GameModes.GameType gameType = GameModes.GameType.SURVIVAL;

    public GameModes.GameType getGameType() {
        return gameType;
    }

    public boolean allowCommands;

    public boolean areCommandsAllowed() {
        return allowCommands;
    }

    /** The single player's saved data, or null. */
    public CompoundTag playerData;

    public CompoundTag getPlayerData() {
        return playerData;
    }

    /** The world's name, seed, clock, spawn and weather times, as a server world keeps them. */
    public String worldName = "";
    public long seed;
    public long time, totalTime, lastPlayed, sizeOnDisk;
    public int difficulty, spawnX, spawnY = 64, spawnZ, version, rainTime, thunderTime;
    public boolean thundering, initialized = true, mapFeatures = true;
    public ChatFormat generator = ChatFormat.DEFAULT;
    public final WorldRuleSet gameRules = new WorldRuleSet();

    public String getWorldName() {
        return worldName;
    }

    /** The world's name, as the server's status shows it. */
    public String getDataName() {
        return worldName;
    }

    public void setGameMode(GameModes.GameType type) {
        gameType = type;
    }

    /** The properties written into the tag, with the single player's data. */
    public CompoundTag getSpawnPointFrom(CompoundTag player) {
        // Only these keys are written, unlike the game's tag, which also holds hardcore,
        // thundering, rain and thunder times and the rules.
        CompoundTag tag = new CompoundTag();
        tag.setLong("RandomSeed", seed);
        tag.setString("LevelName", worldName);
        tag.setInteger("GameType", gameType.getID());
        tag.setLong("Time", totalTime);
        tag.setLong("DayTime", time);
        tag.setInteger("SpawnX", spawnX);
        tag.setInteger("SpawnY", spawnY);
        tag.setInteger("SpawnZ", spawnZ);
        tag.setBoolean("raining", raining);
        tag.setBoolean("allowCommands", allowCommands);
        if (player != null) {
            tag.setTag("Player", player);
        }
        return tag;
    }

    /** The properties as a tag. */
    public CompoundTag getSpawnPoint() {
        return getSpawnPointFrom(playerData);
    }

    public long getTime() {
        return time;
    }

    public GameModes.GameType getGameRules() {
        return gameType;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getLevel() {
        return spawnY;
    }

    public long getLastPlayed() {
        return lastPlayed;
    }

    public long getSizeOnDisk() {
        return sizeOnDisk;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public CompoundTag getPlayerSpawn() {
        return playerData;
    }

    public int getSpawnAngle() {
        return spawnX;
    }

    public int getVersion() {
        return version;
    }

    public long getTickCount() {
        return totalTime;
    }

    public int getRainTime() {
        return rainTime;
    }

    public boolean isThundering() {
        return thundering;
    }

    public int getThunderTime() {
        return thunderTime;
    }

    public void setGameType(int id) {
        gameType = GameModes.GameType.getByID(id);
    }

    public void setSpawnAngle(int x) {
        spawnX = x;
    }

    public void setDifficulty(int value) {
        difficulty = value;
    }

    public void setSeed(long value) {
        seed = value;
    }

    public void setTime(long value) {
        time = value;
    }

    public void setSpawn(int x, int y, int z) {
        spawnX = x;
        spawnY = y;
        spawnZ = z;
    }

    public void setWorldName(String name) {
        worldName = name;
    }

    public void setRainTime(int value) {
        rainTime = value;
    }

    public void setThundering(boolean value) {
        thundering = value;
    }

    public void setThunderTime(int value) {
        thunderTime = value;
    }

    public void setVersion(int value) {
        version = value;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isMapFeatures() {
        return mapFeatures;
    }

    public ChatFormat getGenerator() {
        return generator;
    }

    public void setGenerator(ChatFormat value) {
        generator = value;
    }

    public boolean isMapInitialized() {
        return initialized;
    }

    public void setHardcore(boolean value) {
        hardcore = value;
    }

    /** The world's rules. */
    public WorldRuleSet getDimension() {
        return gameRules;
    }
}
