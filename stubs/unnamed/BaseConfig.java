// Stands in for the game's Realms ValueObject: the base of the values read from the Realms service's JSON.
package unnamed;

public class BaseConfig {
}
