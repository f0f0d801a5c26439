package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The integrated server's own commands (ToggleCommand is the server's weather toggle, not the client's .toggle). */
public class ServerCommandsTest {
    /** A console-like sender that may use every command and keeps what it is told. */
    private static class Sender implements CommandContext {
        final List<Expression> messages = new ArrayList<>();
        final World world;

        Sender(World world) {
            this.world = world;
        }

        public String getLabel() {
            return "Admin";
        }

        public Expression getSource() {
            return new FormattedMessage2(getLabel());
        }

        public void sendMessage(Expression message) {
            messages.add(message);
        }

        public boolean hasPermission(int minLevel, String command) {
            return true;
        }

        public BlockPos getPosition() {
            return new BlockPos(0, 64, 0);
        }

        public World getWorld() {
            return world;
        }
    }

    private ServerWorld overworld;
    private Sender sender;

    @Before
    public void startServer() {
        overworld = new ServerWorld();
        final ServerWorld first = overworld;
        new Game() {
            {
                worlds = new ServerWorld[] {first};
            }

            @Override
            public boolean isCommandBlockEnabled() {
                return false;
            }
        };
        sender = new Sender(overworld);
    }

    @Test
    public void toggleCommandFlipsTheRainOfTheFirstWorldAndTellsTheSender() {
        ToggleCommand command = new ToggleCommand();
        assertFalse(overworld.getProperties().isRaining());

        command.execute(sender, new String[0]);
        assertTrue(overworld.getProperties().isRaining());
        assertEquals(1, sender.messages.size());

        command.execute(sender, new String[0]);
        assertFalse(overworld.getProperties().isRaining());
    }

    @Test
    public void nameCommandLiftsTheBanOfAnAddressAndRefusesAnArgumentThatIsNoAddress() {
        Game server = Game.getInstance();
        server.playerList = new PlayerList(server) {
        };
        EntryFileStore bans = server.getPlayerList().getBannedIps();
        bans.setEnabled(true);
        bans.put(new Notice("192.168.0.7"));
        bans.put(new Notice("10.0.0.1"));
        NameCommand command = new NameCommand();
        assertTrue(command.canUse(sender));

        command.execute(sender, new String[] {"192.168.0.7"});
        assertFalse(bans.contains("192.168.0.7"));
        assertTrue(bans.contains("10.0.0.1"));
        assertEquals(1, sender.messages.size());

        try {
            command.execute(sender, new String[] {"10.0.0.x"});
            fail("an argument that is no address was taken");
        } catch (FormattedException3 refused) {
            assertEquals(FormattedException3.class, refused.getClass());
        }
        assertTrue(bans.contains("10.0.0.1"));
        assertEquals(1, sender.messages.size());
    }

    /** The time command (its words are hidden, so the empty word is the "set" mode): it sets the time of every world, and refuses another mode. */
    @Test
    public void timeCommandSetsTheTimeOfEveryWorldAndRefusesAnUnknownMode() {
        CommandExperience command = new CommandExperience();
        command.execute(sender, new String[] {"", "6000"});
        assertEquals(6000L, overworld.getWorldTime());
        try {
            command.execute(sender, new String[] {"rewind", "5"});
            fail("an unknown mode is refused");
        } catch (UsageException expected) {
        }
        assertEquals(6000L, overworld.getWorldTime());
    }
}
