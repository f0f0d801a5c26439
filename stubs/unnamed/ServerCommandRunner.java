// Stands in for what runs the server's commands: runs a command typed by a sender, answering how many it succeeded on.
package unnamed;

public interface ServerCommandRunner {
    int executeCommand(CommandContext sender, String command);
}
