// Stands in for the game-mode command, as the default-game-mode command extends it: reading a game type from an argument.
package unnamed;

public abstract class GameModeCommand extends CommandBase {
    /** The game type named (by name or first letter) or numbered by the argument. */
    protected GameModes.GameType parseGameMode(CommandContext sender, String arg) {
        if (arg.equalsIgnoreCase(GameModes.GameType.SURVIVAL.getName()) || arg.equalsIgnoreCase("s")) {
            return GameModes.GameType.SURVIVAL;
        } else if (arg.equalsIgnoreCase(GameModes.GameType.CREATIVE.getName()) || arg.equalsIgnoreCase("c")) {
            return GameModes.GameType.CREATIVE;
        } else if (arg.equalsIgnoreCase(GameModes.GameType.ADVENTURE.getName()) || arg.equalsIgnoreCase("a")) {
            return GameModes.GameType.ADVENTURE;
        }
        return GameModes.GameType.getByID(parseInt(sender, arg, 0, GameModes.GameType.values().length - 2));
    }
}
