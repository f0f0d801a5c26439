// Stands in for the player's options and key bindings.
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class GameSettings {
    /** The difficulty chosen, which the integrated server runs its worlds at. */
    public Difficulty difficulty = Difficulty.NORMAL;

    public final BoundKey keyBindSprint = new BoundKey("sprint", 29, "movement");

    public boolean advancedItemTooltips;
    public boolean touchscreen;

    /** The GUI scale (0: as large as the window allows). */
    public int guiScale;

    /** The game's chat, HUD and view options, at the game's defaults. */
    public int thirdPersonView;
    public boolean heldItemTooltips = true;
    public boolean showDebugInfo;
    public boolean fancyGraphics = true;
    public final BoundKey keyPlayerList = new BoundKey("players", 15, "multiplayer");
    public Player2.ChatVisibility chatVisibility = Player2.ChatVisibility.FULL;
    public boolean chatColours = true;
    public float chatOpacity = 1.0F;
    public float chatScale = 1.0F;
    public float chatWidth = 1.0F;
    public float chatHeightFocused = 1.0F;
    public float chatHeightUnfocused = 0.44366196F;

    public final BoundKey keyBindSneak = new BoundKey("sneak", 42, "movement");

    /** Ticks to wait between breaking one block and hitting the next. */
    public int breakDelay = 5;

    /** The options the options screens show: a slider (a number between its bounds) or a button that cycles its values. */
    public enum Option {
        RENDER_DISTANCE("View distance", true, 2.0F, 16.0F),
        FOV("Field of view", true, 30.0F, 110.0F),
        SENSITIVITY("Sensitivity", true, 0.0F, 1.0F),
        DIFFICULTY("Difficulty", false, 0.0F, 0.0F),
        INVERT_MOUSE("Invert mouse", false, 0.0F, 0.0F),
        TOUCHSCREEN("Touchscreen", false, 0.0F, 0.0F),
        SNOOPER_ENABLED("Share usage data", false, 0.0F, 0.0F);

        private final String key;
        private final boolean isFloat;
        private final float min;
        private final float max;

        Option(String key, boolean isFloat, float min, float max) {
            this.key = key;
            this.isFloat = isFloat;
            this.min = min;
            this.max = max;
        }

        public boolean getEnumFloat() {
            return isFloat;
        }

        public int returnEnumOrdinal() {
            return ordinal();
        }

        public static Option getEnumOptions(int ordinal) {
            return values()[ordinal];
        }

        /** The value of a fraction of the slider. */
        public float denormalizeValue(float fraction) {
            // No snapping to steps, unlike the game, which rounds the view distance to whole
            // chunks.
            return min + (max - min) * Math.max(0.0F, Math.min(1.0F, fraction));
        }
    }

    public final BoundKey keyBindInventory = new BoundKey("inventory", 18, "inventory");

    /** The movement keys (W, A, S, D, space) that the movement input reads each tick. */
    public final BoundKey forwardKey = new BoundKey("forward", 17, keyBindSneak.getKey());
    public final BoundKey leftKey = new BoundKey("left", 30, keyBindSneak.getKey());
    public final BoundKey backKey = new BoundKey("back", 31, keyBindSneak.getKey());
    public final BoundKey rightKey = new BoundKey("right", 32, keyBindSneak.getKey());
    public final BoundKey jumpKey = new BoundKey("jump", 57, keyBindSneak.getKey());

    /** The use key, the right mouse button: held, it uses what the player holds (a food is eaten while it stays held). */
    public final BoundKey useKey = new BoundKey("use", -99, keyBindInventory.getKey());

    /** The key bindings the controls screen lists. */
    public final ModInfo[] modInfos = {keyBindSprint, keyPlayerList, keyBindSneak, keyBindInventory};

    /** Binds the key (a mouse button as its number less 100) to the binding. */
    public void adjust(ModInfo binding, int key) {
        binding.setIndex(key);
        saveOptions();
    }

    /** The name a key code is shown by: a mouse button's number, or the key's name. */
    public static String getStateName(int key) {
        return key < 0 ? Translator.translate("button %d", key + 101) : org.lwjgl.input.Keyboard.getKeyName(key);
    }

    /** How far the world is drawn, in chunks. */
    public float renderDistanceChunks = 8.0F;
    public float fovSetting = 70.0F;
    public float mouseSensitivity = 0.5F;
    public boolean invertMouse;
    public boolean snooperEnabled = true;
    /** The names of the resource packs chosen, the earlier first. */
    public final List<String> resourcePacks = new ArrayList<String>();
    /** The texture add-on's detail level: sky layers are drawn from 8 on. */
    public int qualityLevel;
    /** The code of the language chosen. */
    public String language = "en_US";

    public float getFloatOption(Option option) {
        return option == Option.FOV ? fovSetting : option == Option.SENSITIVITY ? mouseSensitivity : renderDistanceChunks;
    }

    public void setOptionFloatValue(Option option, float value) {
        if (option == Option.FOV) {
            fovSetting = value;
        } else if (option == Option.SENSITIVITY) {
            mouseSensitivity = value;
        } else {
            renderDistanceChunks = value;
        }
    }

    /** A button's option moved on by the steps: the difficulty cycles (the world's with it), the others switch. */
    public void setOptionValue(Option option, int steps) {
        if (option == Option.DIFFICULTY) {
            difficulty = Difficulty.func_151523_a(difficulty.ordinal() + steps);
            Minecraft.getWorld().difficulty = difficulty;
        } else if (option == Option.INVERT_MOUSE) {
            invertMouse = !invertMouse;
        } else if (option == Option.TOUCHSCREEN) {
            touchscreen = !touchscreen;
        } else if (option == Option.SNOOPER_ENABLED) {
            snooperEnabled = !snooperEnabled;
        }
    }

    /** The option's label and value, as its button shows them. */
    public String getTranslatedValue(Option option) {
        String value;
        if (option.getEnumFloat()) {
            // a slider over 0 to 1 shows its share as a percentage, the others their whole value
            value = option.max == 1.0F ? Math.round(getFloatOption(option) * 100.0F) + "%" : String.valueOf((int) getFloatOption(option));
        } else if (option == Option.DIFFICULTY) {
            value = Translator.translate(difficulty.name().toLowerCase());
        } else {
            boolean on = option == Option.INVERT_MOUSE ? invertMouse : option == Option.TOUCHSCREEN ? touchscreen : snooperEnabled;
            value = Translator.translate(on ? "on" : "off");
        }
        return Translator.translate(option.key) + ": " + value;
    }

    /** The options file in the game's folder: "name:value" lines, written when an options screen is left, read at the start. */
    public static File optionsFile() {
        return new File(GamePaths.minecraftDir, "options.txt");
    }

    public void saveOptions() {
        try (PrintWriter out = new PrintWriter(optionsFile(), "UTF-8")) {
            out.println("viewChunks:" + renderDistanceChunks);
            out.println("fov:" + fovSetting);
            out.println("sensitivity:" + mouseSensitivity);
            out.println("difficulty:" + difficulty.ordinal());
            out.println("invertMouse:" + invertMouse);
            out.println("touchscreen:" + touchscreen);
            out.println("shareUsage:" + snooperEnabled);
            out.println("packs:" + String.join("/", resourcePacks));
            out.println("language:" + language);
            for (ModInfo binding : modInfos) {
                out.println(binding.getName() + ":" + binding.getIndex());
            }
        } catch (IOException e) {
            // Throws, unlike the game's options code, which logs a failed save or load and goes
            // on.
            throw new UncheckedIOException(e);
        }
    }

    public void loadOptions() {
        if (!optionsFile().isFile()) {
            return;
        }
        Properties values = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(optionsFile()), "UTF-8")) {
            values.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        renderDistanceChunks = Float.parseFloat(values.getProperty("viewChunks", String.valueOf(renderDistanceChunks)));
        fovSetting = Float.parseFloat(values.getProperty("fov", String.valueOf(fovSetting)));
        mouseSensitivity = Float.parseFloat(values.getProperty("sensitivity", String.valueOf(mouseSensitivity)));
        difficulty = Difficulty.func_151523_a(Integer.parseInt(values.getProperty("difficulty", String.valueOf(difficulty.ordinal()))));
        invertMouse = Boolean.parseBoolean(values.getProperty("invertMouse", String.valueOf(invertMouse)));
        touchscreen = Boolean.parseBoolean(values.getProperty("touchscreen", String.valueOf(touchscreen)));
        snooperEnabled = Boolean.parseBoolean(values.getProperty("shareUsage", String.valueOf(snooperEnabled)));
        language = values.getProperty("language", language);
        resourcePacks.clear();
        for (String name : values.getProperty("packs", "").split("/")) {
            if (!name.isEmpty()) {
                resourcePacks.add(name);
            }
        }
        for (ModInfo binding : modInfos) {
            binding.setIndex(Integer.parseInt(values.getProperty(binding.getName(), String.valueOf(binding.getIndex()))));
        }
        ModInfo.rebuildIndex();
    }

    public boolean hideGUI;

    /** Whether the 3D anaglyph mode is on. */
    public boolean anaglyph;
}
