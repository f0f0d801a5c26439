// Stands in for the game's noise generator base (NoiseGenerator): the common type of its noise sources.
package unnamed;

public abstract class NoiseGenerator {
}
