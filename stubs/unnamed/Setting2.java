// Stands in for the game's WorldInfo: a world's saved properties (here whether it is a hardcore world and whether it rains).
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

    /** The world's type (the game's terrainType). */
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

    /** The single player's saved data (the game's getPlayerNBTTagCompound), or null. */
    public CompoundTag playerData;

    public CompoundTag getPlayerData() {
        return playerData;
    }
}
