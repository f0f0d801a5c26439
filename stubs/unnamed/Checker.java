// Stands in for the client of the game maker's online hosting service. The service is not rebuilt: every call is answered as by a service that cannot be reached (nothing is hosted).
package unnamed;

public class Checker {
    /** The HTTP status of a service that cannot be reached. */
    public static final int UNAVAILABLE = 503;

    public Checker(String sessionId, String username, String version, String gameVersion) {
    }

    public Checker(String sessionId, String username, String version, java.net.Proxy proxy) {
    }

    /** The address to join the hosted world at. */
    public JsonPayload join(long worldId) throws CompileException, ParseException, java.io.IOException {
        throw unavailable();
    }

    /** Renames the hosted world; the world as the service then holds it. */
    public OnlineWorldInfo renameWorld(long worldId, String name) throws ParseException, java.io.IOException {
        throw unavailable();
    }

    private static ParseException unavailable() {
        return new ParseException(UNAVAILABLE, "Service Unavailable", -1);
    }
}
