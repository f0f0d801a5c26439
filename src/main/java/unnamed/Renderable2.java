/*
 * Combines Container and ElementOwner into one type, adding no members.
 */
package unnamed;

public interface Renderable2 extends Container, ElementOwner {

}
