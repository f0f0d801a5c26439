// Stands in for the game's own save exception: a world that cannot be saved (its session lock taken by another program).
package unnamed;

public class CommandException extends Exception {
}
