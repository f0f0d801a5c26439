/*
 * Contract for objects that advance by one step on each tick call.
 */
package unnamed;

public interface Tickable
{
	void tick();
}
