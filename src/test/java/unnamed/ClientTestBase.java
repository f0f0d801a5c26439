package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;

/** Starts the client on the game stand-in as the start does, and types lines into its chat. */
public abstract class ClientTestBase {
    protected Minecraft game;

    @Before
    public void start() {
        game = new Minecraft(new Session2("Player"));
        game.out = new PrintStream(new ByteArrayOutputStream());
        Client2.INSTANCE.init(game);
    }

    protected void type(String... lines) {
        for (String line : lines) {
            game.enterLine(line);
        }
    }

    protected String lastChat() {
        return game.chatLines.get(game.chatLines.size() - 1);
    }

    /** A module as the module host holds one, for the commands that act on modules. */
    protected static class TestModule extends ToggleModule {
        public TestModule(String name) {
            super(name, Category.OTHER);
        }
    }

    protected TestModule addModule(String name) {
        TestModule module = new TestModule(name);
        Client2.INSTANCE.renderer.modules.add(module);
        return module;
    }
}
