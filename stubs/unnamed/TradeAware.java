package unnamed;

/** Stand-in for the game's marker interface of non-player characters (villagers). */
public interface TradeAware {
}
