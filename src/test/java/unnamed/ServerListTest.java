package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The server list, opened as the start opens it, pings the servers added to it. */
public class ServerListTest extends ClientTestBase {
    private Game server;

    @After
    public void stopServer() {
        if (server != null) {
            server.getNetwork().close();
        }
        game.displayScreen(null);
    }

    /** Adds a server through the add-server screen, as the player does, and waits for its ping to come back. */
    private WorldMeta addAndPing(String address) throws InterruptedException {
        type("!servers", "!click 300 195", "!type Home", "!click 113 110", "!type " + address, "!click 213 175");
        ServerSelectScreen screen = (ServerSelectScreen) game.currentScreen;
        WorldMeta entry = screen.getServerData().get(0);
        assertEquals("Home", entry.name);
        assertEquals(address, entry.folder);
        // the ping is done once the server's answer to the ping came (its time in milliseconds) or the failure text is set
        for (int i = 0; i < 100 && entry.lastPlayed < 0L && !entry.displayName.startsWith(ChatColor.DARK_RED.toString()); i++) {
            Thread.sleep(50);
            type("");
        }
        return entry;
    }

    @Test(timeout = 20000)
    public void pingOfAServerOnThisMachineFillsTheEntryWithItsStatus() throws Exception {
        server = game.getIntegratedServer();
        server.setMotd("A test world");
        System.setProperty("game.lanPort", "25565");
        try {
            type("!lan");
        } finally {
            System.clearProperty("game.lanPort");
        }
        assertEquals("opened to the LAN", lastChat());

        WorldMeta entry = addAndPing("localhost");
        assertEquals("A test world" + ChatColor.RESET, entry.displayName);
        assertEquals(ChatColor.GRAY + "1" + ChatColor.DARK_GRAY + ChatColor.GRAY + "8", entry.seed);
        // the tooltip names the one player on, and counts no more players than are on
        assertEquals("Player", entry.iconPath);
        // the client's ValueEditorModule gives each status it receives its own version: its hidden name and protocol 4
        assertEquals("", entry.author);
        assertEquals(4, entry.saveVersion);
        assertTrue(entry.lastPlayed >= 0L);
    }

    @Test(timeout = 20000)
    public void anUnreachableAddressGivesTheEntrysFailureText() throws Exception {
        WorldMeta entry = addAndPing("localhost");
        assertEquals(ChatColor.DARK_RED.toString(), entry.displayName);
        assertEquals(-1L, entry.lastPlayed);
    }

    /** The online hosting menu's screens open; the service is not reachable, and each says so. */
    @Test(timeout = 20000)
    public void theHostingScreensReportThatTheServiceCannotBeReached() throws Exception {
        type("!hosting", "!click 213 140");
        for (int i = 0; i < 100 && !game.fontRenderer.frameTexts.contains("Service Unavailable"); i++) {
            Thread.sleep(50);
            type("");
        }
        assertTrue(game.fontRenderer.frameTexts.contains("Service Unavailable"));

        type("!click 213 200", "!click 213 165", "!type Home", "!click 213 175");
        assertTrue(game.currentScreen instanceof WorldNameScreen);
        assertTrue(game.fontRenderer.frameTexts.contains("Service Unavailable"));
    }
}
