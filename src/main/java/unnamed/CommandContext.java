/*
 * Supplies a command's sender: label, source, messaging, permission checks, position and world.
 */
package unnamed;

public interface CommandContext {
	String getLabel();
	
	Expression getSource();

	void sendMessage(Expression message);

	boolean hasPermission(int minLevel, String pertm);

	BlockPos getPosition();

	World getWorld();
}
