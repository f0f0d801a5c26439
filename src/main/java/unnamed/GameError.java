/*
 * An Error subclass with no members of its own, so it behaves exactly like Error.
 */
package unnamed;

public class GameError extends Error {

}
