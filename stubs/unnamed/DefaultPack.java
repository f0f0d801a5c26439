// Stands in for the game's built-in resource pack: the game's own assets, which are not here, so none is made.
package unnamed;

public abstract class DefaultPack implements ResourcePack2 {
}
