// Stands in for the game's IntegratedServer: the server run inside the client for its single-player world (opened to the LAN).
package unnamed;

public abstract class LanHostedServer extends Game {
}
