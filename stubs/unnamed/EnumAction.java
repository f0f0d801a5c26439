// Stands in for what using an item looks like.
package unnamed;

public enum EnumAction {
    /**
     * Lacks the game's bow action.
     */
    none, eat, drink, block
}
