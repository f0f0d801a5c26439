package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** The game's options screen, opened by "!options" (a 427 by 240 scaled screen), and the screens its buttons open. */
public class OptionsScreenTest extends ClientTestBase {
    private String optionsFile() throws Exception {
        return new String(Files.readAllBytes(GameSettings.optionsFile().toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void difficultyAndFieldOfViewChangedAreSavedAndReadAgain() throws Exception {
        type("!options");
        assertTrue(game.currentScreen instanceof OptionsGui);
        game.click(290, 38, 0);
        assertEquals(Difficulty.HARD, game.world.difficulty);
        game.click(62 + 71, 38, 0);
        assertEquals(70.0F, game.gameSettings.fovSetting, 0.5F);
        game.click(213, 218, 0);
        assertNull(game.currentScreen);
        assertTrue(optionsFile().contains("difficulty:3"));

        GameSettings read = new GameSettings();
        read.loadOptions();
        assertEquals(Difficulty.HARD, read.difficulty);
        assertEquals(70.0F, read.fovSetting, 0.5F);
    }

    @Test
    public void controlsScreenBindsAGameKey() throws Exception {
        type("!options");
        game.click(290, 140, 0);
        assertTrue(game.currentScreen instanceof MouseOptionsScreen);
        game.click(230, 67 + 3 * 20 + 8, 0);
        game.pressKey(Keyboard.getKeyIndex("X"));
        assertEquals(Keyboard.getKeyIndex("X"), game.gameSettings.keyBindSneak.getKeyCode());
        assertTrue(optionsFile().contains("sneak:" + Keyboard.getKeyIndex("X")));

        game.click(136, 37, 0);
        assertTrue(game.gameSettings.invertMouse);
    }

    @Test
    public void controlsScreenShowsTheMouseSensitivityAsAShare() {
        type("!options", "!click 290 140", "");
        assertTrue(game.fontRenderer.frameTexts.contains("Sensitivity: 50%"));
    }

    @Test
    public void snooperScreenSwitchesTheSnooper() {
        type("!options");
        game.click(290, 188, 0);
        assertTrue(game.currentScreen instanceof SystemDetailsScreen);
        game.click(136, 220, 0);
        assertFalse(game.gameSettings.snooperEnabled);
        game.click(290, 220, 0);
        assertTrue(game.currentScreen instanceof OptionsGui);
    }

    @Test
    public void packChosenInThePackScreenIsLoaded() throws Exception {
        new File(GamePaths.minecraftDir, "resourcepacks/extra/sounds").mkdirs();
        type("!options");
        game.click(136, 188, 0);
        assertTrue(game.currentScreen instanceof ResourcePackScreen);
        game.click(100, 50, 0);
        game.click(290, 202, 0);
        assertTrue(game.currentScreen instanceof OptionsGui);
        assertEquals("[extra]", game.gameSettings.resourcePacks.toString());
        assertTrue(game.resourceManager.names().contains("sounds"));
        assertEquals(1, Utils.getResourcePacks().length);
        assertTrue(optionsFile().contains("packs:extra"));
    }
}
