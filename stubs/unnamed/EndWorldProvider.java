package unnamed;

/** Stand-in for the game's provider of the End dimension. */
public class EndWorldProvider extends DimensionKind {
}
