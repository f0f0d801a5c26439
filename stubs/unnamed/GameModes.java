// Stands in for the game types, and a new world's settings (seed, game type, world type).
package unnamed;

public class GameModes {
    public static enum GameType {
        NOT_SET(-1), SURVIVAL(0), CREATIVE(1), ADVENTURE(2);

        private final int id;

        GameType(int id) {
            this.id = id;
        }

        public int getID() {
            return id;
        }

        /** The game type's name ("" for NOT_SET), as the commands read and write it. */
        public String getName() {
            return this == NOT_SET ? "" : name().toLowerCase();
        }

        public boolean isAdventure() {
            return this == ADVENTURE;
        }

        public boolean isCreative() {
            return this == CREATIVE;
        }

        /** Sets the player's abilities for the game type. */
        public void configurePlayerCapabilities(PlayerAbilities abilities) {
            if (this == CREATIVE) {
                abilities.allowFlying = true;
                abilities.creativeMode = true;
                abilities.disableDamage = true;
            } else {
                abilities.allowFlying = false;
                abilities.creativeMode = false;
                abilities.disableDamage = false;
                abilities.flying = false;
            }
            abilities.allowEdit = !isAdventure();
        }

        public static GameType getByID(int id) {
            for (GameType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return SURVIVAL;
        }
    }

    /** A new world's settings: its seed, game type, world type and generator options. */
    private final long seed;
    private final GameType gameType;
    private final ChatFormat format;
    private final String generator;
    /** Whether the world is hardcore (read by the integrated server as isOnlineMode). */
    public boolean hardcore;
    /** Whether commands may be used in the world (cheats). */
    public boolean commandsAllowed;

    public GameModes(long seed, GameType gameType, ChatFormat format, String generator) {
        this.seed = seed;
        this.gameType = gameType;
        this.format = format;
        this.generator = generator;
    }

    public long getSeed() {
        return seed;
    }

    public GameType getGameType() {
        return gameType;
    }

    /** The game type the server starts in. */
    public GameType getStartGameType() {
        return gameType;
    }

    public boolean isOnlineMode() {
        return hardcore;
    }

    public ChatFormat getFormat() {
        return format;
    }

    public String getGenerator() {
        return generator;
    }
}
