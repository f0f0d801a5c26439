// Stands in for the game's MinecraftException: a world that cannot be saved (its session lock taken by another program).
package unnamed;

public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
