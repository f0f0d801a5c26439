// Stands in for the game class that ExtendedBase extends (none of its members is reached).
package unnamed;

public class Base {
}
