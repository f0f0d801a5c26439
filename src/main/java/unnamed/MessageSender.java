/*
 * A single-method callback that takes a command context, an integer level, a message and variable
 * arguments.
 */
package unnamed;

public interface MessageSender {
   void sendMessage(CommandContext sender, int level, String message, Object... args);
}
