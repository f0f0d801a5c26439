// Stands in for the server run on its own, without a client.
package unnamed;

public abstract class DedicatedServer extends Game {
}
