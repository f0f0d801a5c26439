package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class KeyBindingTest extends ClientTestBase {
    /** The y of a row's middle in the key-binding list (the list's top, 4 pixels, then rows of 24). */
    private int rowY(int index) {
        int top = 4 + game.fontRenderer.fontHeight;
        int slotHeight = game.fontRenderer.fontHeight * 2 + 2 + 4;
        return top + 4 + index * slotHeight + slotHeight / 2;
    }

    /** The options screen's client button opens the list. */
    private KeyBindingScreen openKeyBindings() {
        type("!options");
        game.click(game.currentScreen.width / 2, 80, 0);
        assertTrue(game.currentScreen instanceof KeyBindingScreen);
        return (KeyBindingScreen) game.currentScreen;
    }

    @Test
    public void keySetInTheListTogglesItsModule() {
        ToggleModule module = Client2.INSTANCE.renderer.getModules().get(1);
        KeyBindingScreen screen = openKeyBindings();
        int x = game.currentScreen.width / 2;
        game.click(x, rowY(1), 0);
        game.click(x, rowY(1), 0);
        assertSame(module, screen.getBinding());
        game.pressKey(Keyboard.getKeyIndex("G"));
        assertEquals(Keyboard.getKeyIndex("G"), module.getSlot());
        assertNull(screen.getBinding());

        game.pressKey(Keyboard.KEY_ESCAPE);
        assertTrue(game.currentScreen instanceof OptionsGui);
        game.pressKey(Keyboard.KEY_ESCAPE);
        assertNull(game.currentScreen);
        assertFalse(module.isEnabled());
        game.pressKey(Keyboard.getKeyIndex("G"));
        assertTrue(module.isEnabled());
    }

    @Test
    public void theWheelScrollsTheListToItsLastRowsWhereAModuleThenGetsAKey() {
        java.util.List<ToggleModule> modules = Client2.INSTANCE.renderer.getModules();
        ToggleModule last = modules.get(modules.size() - 2);
        boolean enabled = last.isEnabled();
        KeyBindingScreen screen = openKeyBindings();
        int x = screen.width / 2;
        int bottom = screen.height - 32 - game.fontRenderer.fontHeight;
        int slotHeight = game.fontRenderer.fontHeight * 2 + 2 + 4;
        type("!scroll " + x + " " + rowY(0) + " " + modules.size() * 2, "!click " + x + " " + (bottom - slotHeight * 3 / 2), "!click " + x + " " + (bottom - slotHeight * 3 / 2));
        assertSame(last, screen.getBinding());
        type("!key K", "!key ESCAPE", "!key ESCAPE", "!key K");
        assertEquals(!enabled, last.isEnabled());
    }

    @Test
    public void aSingleClickOnlySelectsAndEscapeWhileBindingUnbinds() {
        ToggleModule first = Client2.INSTANCE.renderer.getModules().get(0);
        ToggleModule third = Client2.INSTANCE.renderer.getModules().get(2);
        third.setSlot(Keyboard.getKeyIndex("H"));
        KeyBindingScreen screen = openKeyBindings();
        int x = game.currentScreen.width / 2;
        game.click(x, rowY(0), 0);
        assertNull(screen.getBinding());
        game.click(x, rowY(2), 0);
        assertNull(screen.getBinding());
        game.click(x, rowY(2), 0);
        assertSame(third, screen.getBinding());
        game.pressKey(Keyboard.KEY_ESCAPE);
        assertEquals(Keyboard.KEY_NONE, third.getSlot());
        assertSame(screen, game.currentScreen);
        assertEquals(Keyboard.KEY_NONE, first.getSlot());
    }
}
