/*
 * Contract for adding, removing and checking StatusResponse callbacks.
 */
package unnamed;

public interface CallbackHandler {

	public void addCallback(StatusResponse callback);
	public boolean isActive();
	public void removeCallback(StatusResponse callback);
	
}
