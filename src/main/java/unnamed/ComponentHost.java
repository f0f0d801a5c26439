package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The module host: holds the client's modules and the lists the commands keep, and toggles a module on its key. */
public class ComponentHost {
    public final List<ToggleModule> modules = new ArrayList<ToggleModule>();
    public final List<ToggleModule> activeModules = new CopyOnWriteArrayList<ToggleModule>();
    public final List<String> friends = new CopyOnWriteArrayList<String>();
    public final List<String> enemies = new CopyOnWriteArrayList<String>();
    public final List<Integer> xrayBlocks = new CopyOnWriteArrayList<Integer>();
    public final ToggleModule stepOption = add(new OptionModule("Step option", Category.MOVEMENT));
    public final ToggleModule antiNausea = add(new OptionModule("Anti nausea", Category.PLAYER));
    public final ToggleModule noSlow = add(new OptionModule("No slow", Category.MOVEMENT));
    public final ToggleModule settings = add(new OptionModule("Settings", Category.OPTIONS));
    public final ToggleModule lighting = add(new OptionModule("Lighting", Category.DISPLAY));
    public final ToggleModule renderSettings = add(new OptionModule("Render settings", Category.DISPLAY));
    public final FogOption fog = (FogOption) add(new FogOption());
    public final ToggleModule sneakToggle = add(new OptionModule("Sneak toggle", Category.PLAYER));
    public final ToggleModule liquidCollision = add(new OptionModule("Liquid collision", Category.MOVEMENT));
    public final ToggleModule lowLiquidCollision = add(new OptionModule("Low liquid collision", Category.MOVEMENT));
    public final ChatSettings chatSettings = (ChatSettings) add(new ChatSettings());
    public final ToggleModule chatStyle = add(new DisplayModule());
    public final ToggleModule espMobs = add(new TargetModule());
    public final ToggleModule nameTags = add(new OptionModule("Name tags", Category.DISPLAY));
    public final XrayListener blockListener = new XrayListener(xrayBlocks);

    /** The game's use key, which AutoSoup holds for the tick after it picks a soup, so that the soup is used. */
    public final ModInfo autoSneak = Minecraft.getInstance().gameSettings.useKey;

    public ComponentHost() {
        add(new NoFallModule());
        add(new NoFallModule2());
        add(new StepModule());
        add(new Hover());
        add(new Spin());
        add(new WorldModule());
        add(new MovementModule());
        add(new MessageTranslator());
        add(new TrailModule());
        add(new EspTracers());
        add(new NameTagEsp());
        add(new StorageEsp());
        add(new PlayerAlert());
        add(new EntityOutlineRenderer());
        add(new AutoSoup());
        add(new TimedInventoryAction());
        add(new AimAssist());
        add(new InstantBreakModule());
        add(new SprintToggle());
        add(new ScaffoldPlacer());
        add(new ChatFilter());
        add(new ValueEditorModule());
        add(new WaypointModule());
        add(new AimGuideRenderer());
        add(new RenderDistanceHud());
        add(new OptionsModule());
        Client2.INSTANCE.world.register(this);
        Client2.INSTANCE.world.register(new ClickGui());
    }

    private ToggleModule add(ToggleModule module) {
        modules.add(module);
        return module;
    }

    /** What the HUD lists: the names of the enabled modules that are shown, top to bottom. */
    public final List<String> hudLines = new ArrayList<String>();

    /** The game's HUD is drawn: the enabled modules that are shown are listed down its right edge. */
    @EventHandler
    public void onHud(ItemHolder event) {
        Minecraft game = Minecraft.getInstance();
        int right = new ScaledResolution(game.gameSettings, game.displayWidth, game.displayHeight).getScaledWidth() - 2;
        hudLines.clear();
        for (ToggleModule module : activeModules) {
            if (module.isVisible()) {
                game.fontRenderer.drawStringWithShadow(module.getName(), right - game.fontRenderer.getStringWidth(module.getName()), 2 + 10 * hudLines.size(), -1);
                hudLines.add(module.getName());
            }
        }
    }

    public List<ToggleModule> getModules() {
        return modules;
    }

    @EventHandler
    public void onKey(KeyPressEvent event) {
        for (ToggleModule module : modules) {
            if (module.getSlot() == event.key && event.key != 0) {
                module.toggle();
            }
        }
    }
}
