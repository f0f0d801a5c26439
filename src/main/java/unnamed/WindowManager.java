/*
 * Builds a set of GUI windows and keeps them sized and tiled under one renderer factory.
 * setRendererFactory must supply a factory first. clearNodes then creates, once, a slider window,
 * a sidebar whose dropdown switches the factory among the nine modules, a main window, and one
 * window per category of enabled toggle modules, and tiles them to fit the scaled screen. Each
 * factory change reaches all windows, evens out container widget sizes and gives every window one
 * width. onRefresh refills the main window with a label for each other player and its distance.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WindowManager implements RenderListener, LegacyMarker {
    /**
     * Fixed-size list from Arrays.asList, so add or remove throws; the sidebar dropdown maps its
     * selected index straight into this list, so the order must match getModuleNames.
     */
    public List<BaseScreen> modules;
    /**
     * Copy-on-write, so the loops here walk a snapshot, and addNode or removeNode during a refresh
     * does not disturb them.
     */
    private final List<LayoutNode> windows;
    /**
     * Null until setRendererFactory runs; clearNodes and the create methods call renderer.create,
     * so the factory must be set before clearNodes.
     */
    private WidgetRendererFactory renderer;
    private boolean initialized;
    /**
     * Set by createMainWindow; onRefresh dereferences it, so onRefresh must not run before
     * clearNodes.
     */
    private LayoutNode mainWindow;
    private static final String[] strings;

    public WindowManager() {
        super();
        this.modules = Arrays.asList(new BaseScreen[] { new UiTheme(), new FontHolder(), new SettingsScreen(),
                new FontContext(), new MenuScreen(), new SettingsPanel(), new GuiFontScreen(),
                new FontMenu(), new WidgetPanel() });
        this.windows = new CopyOnWriteArrayList<LayoutNode>();
        this.initialized = false;
        Client2.INSTANCE.world.register(this);
    }

    @Override
    public void addNode(final LayoutNode window) {
        // The window gets the current factory before it joins the list, so it renders like the
        // rest.
        window.setRenderer(this.renderer);
        this.windows.add(window);
    }

    @EventHandler
    public void onRefresh(final PlayerBoundGoal e) {
        final Widget[] children;
        final int length = (children = this.mainWindow.getWidgets()).length;
        for (int i = 0; i < length; ++i) {
            final Widget widget = children[i];
            this.mainWindow.remove(widget);
        }
        // Adds one label per player other than the local one, showing the name and the distance
        // from the event's player truncated to an int; for example, 12.9 shows as 12.
        for (final Player2 player : (List<Player2>) Minecraft.getWorld().getPlayers()) {
            if (player == Minecraft.getPlayer()) {
                continue;
            }
            this.mainWindow.place(new Label(String.valueOf(player.getName()) + WindowManager.strings[4]
                    + (int) e.getPlayer().getDistanceToEntity((Entity) player) + ""), new ChildPadding[0]);
        }
        this.mainWindow.setTitle(String.valueOf(WindowManager.strings[3]) + this.mainWindow.getWidgets().length + "");
        // Height grows by 14 per label plus 16; for example, three labels give 58.
        this.mainWindow.setHeight(this.mainWindow.getWidgets().length * 14 + 16);
    }

    @Override
    public void updateNode(final LayoutNode window) {
        // Only a window already in the list moves to the head; an unknown window is ignored.
        if (this.windows.remove(window)) {
            this.windows.add(0, window);
        }
    }

    private void createSidebarWindow() {
        final LayoutNode window = new BasicWindow(WindowManager.strings[0]);
        window.setRenderer(this.renderer);
        final Dropdown dropdown = new BasicDropdown(this.getModuleNames());
        // Choosing an entry switches every window to that module's factory through
        // setRendererFactory.
        dropdown.addListener(new SelectionListener() {
            @Override
            public void onSelect(Dropdown dropdown) {
                WidgetRendererFactory renderer = WindowManager.this.modules.get(dropdown.getSelectedIndex());
                WindowManager.this.setRendererFactory(renderer);
            }
        });
        window.place(dropdown, new ChildPadding[0]);
        window.setX(50);
        window.setY(50);
        final Dimension size = this.renderer.create(window).getDefaultSize(window);
        window.setWidth(size.width);
        window.setHeight(size.height);
        window.layoutChildren();
        window.setVisible(true);
        window.setMovable(true);
        window.setMinimized(false);
        this.addNode(window);
    }

    private void createMainWindow() {
        final LayoutNode window = new BasicWindow(WindowManager.strings[5]);
        window.setRenderer(this.renderer);
        window.setX(50);
        window.setY(50);
        final Dimension size = this.renderer.create(window).getDefaultSize(window);
        window.setWidth(size.width);
        window.setHeight(size.height);
        window.layoutChildren();
        window.setVisible(true);
        window.setMovable(true);
        window.setMinimized(false);
        this.addNode(window);
        this.mainWindow = window;
    }

    private void createPluginWindow() {
        final LayoutNode window = new BasicWindow(WindowManager.strings[6]);
        window.setRenderer(this.renderer);
        for (final NumberSetting numberSetting : NumberSetting.ALL_SETTINGS) {
            final SettingSlider slider = new SettingSlider(numberSetting);
            slider.addListener(new Callback() {
                @Override
                public void onValueChanged(Slider slider) {
                }
            });
            window.place(slider, new ChildPadding[0]);
        }
        window.setX(170);
        window.setY(25);
        final Dimension size = this.renderer.create(window).getDefaultSize(window);
        // Width is fixed at 150, while height comes from the factory's default size.
        window.setWidth(150);
        window.setHeight(size.height);
        window.layoutChildren();
        window.setVisible(true);
        window.setClosable(false);
        window.setMovable(true);
        window.setMinimized(false);
        this.addNode(window);
    }

    @Override
    public LayoutNode[] getNodes() {
        return this.windows.toArray(new LayoutNode[this.windows.size()]);
    }

    @Override
    public WidgetRendererFactory getRendererFactory() {
        return this.renderer;
    }

    private String[] getModuleNames() {
        final List<String> list = new CopyOnWriteArrayList<String>();
        for (final BaseScreen baseScreen : this.modules) {
            list.add(baseScreen.name);
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * The first pass finds the widest default width and sets each window's height; the second
     * gives every window that width and lays it out again, so default widths 80 and 120 both
     * become 120. The returned height is the tallest default height, except that a minimized
     * window counts only its tallest region.
     */
    private Dimension layoutWindows(final List<LayoutNode> list) {
        int max = 0;
        int max2 = 0;
        for (final LayoutNode window : list) {
            final Dimension size = window.getRenderer().create(window).getDefaultSize(window);
            max = Math.max(max, size.width);
            window.setHeight(size.height);
            if (window.isMinimized()) {
                for (final Rectangle rectangle : window.getRenderer().create(window).getRegions(window)) {
                    max2 = Math.max(max2, rectangle.height);
                }
            } else {
                max2 = Math.max(max2, size.height);
            }
        }
        for (final LayoutNode window : list) {
            window.setWidth(max);
            window.layoutChildren();
        }
        return new Dimension(max, max2);
    }

    @Override
    public void removeNode(final LayoutNode layoutNode) {
        this.windows.remove(layoutNode);
    }

    @Override
    public void refresh() {
        final Iterator<LayoutNode> iterator = this.windows.iterator();
        while (iterator.hasNext()) {
            iterator.next().update();
        }
    }

    private void normalizeSizes() {
        // Measures two buttons labelled strings[2] and strings[1] and gives every Container widget
        // the larger width and the larger height; for example, 40x12 and 55x10 yield 55x12.
        final Button button = new Button(WindowManager.strings[2]);
        final Button button2 = new Button(WindowManager.strings[1]);
        final Dimension size = this.renderer.create(button).getDefaultSize(button);
        final Dimension size2 = this.renderer.create(button2).getDefaultSize(button2);
        final int max = Math.max(size.width, size2.width);
        final int max2 = Math.max(size.height, size2.height);
        final Iterator<LayoutNode> iterator = this.windows.iterator();
        while (iterator.hasNext()) {
            for (final Widget widget : iterator.next().getWidgets()) {
                if (widget instanceof Container) {
                    widget.setWidth(max);
                    widget.setHeight(max2);
                }
            }
        }
    }

    @Override
    public void setRendererFactory(final WidgetRendererFactory renderer) {
        // Stores the factory, hands it to every window, then resizes containers and lays the
        // windows out again to match the new factory's metrics.
        this.renderer = renderer;
        final Iterator<LayoutNode> iterator = this.windows.iterator();
        while (iterator.hasNext()) {
            iterator.next().setRenderer(renderer);
        }
        this.normalizeSizes();
        this.layoutWindows(this.windows);
    }

    @Override
    public void clearNodes() {
        // Builds the windows only on the first call; later calls return at once.
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        // Creation order sets list order: plugin, sidebar and main windows, then one window per
        // category.
        this.createPluginWindow();
        this.createSidebarWindow();
        this.createMainWindow();
        // Maps each category to its window, so a category gets exactly one, created with its first
        // enabled module.
        final Map map = new HashMap<>();
        for (final ToggleModule toggleModule : Client2.INSTANCE.renderer.getModules()) {
            // Modules whose isEnabled2 is false get no button; a category with none left gets no
            // window.
            if (!toggleModule.isEnabled2()) {
                continue;
            }
            ModuleButton moduleButton = (ModuleButton) map.get(toggleModule.getCategory());
            if (moduleButton == null) {
                // The title is the category name with only its first letter upper case; for
                // example, MOVEMENT becomes Movement.
                String lowerCase = toggleModule.getCategory().name().toLowerCase();
                moduleButton = new ModuleButton(lowerCase = String.valueOf(Character.toUpperCase(lowerCase.charAt(0)))
                        + lowerCase.substring(1));
                moduleButton.setRenderer(this.renderer);
                moduleButton.setVisible(true);
                moduleButton.setMinimized(false);
                moduleButton.setMovable(true);
                this.addNode(moduleButton);
                map.put(toggleModule.getCategory(), moduleButton);
            }
            moduleButton.place(new ToggleButton(toggleModule.getName()) {
                @Override
                public boolean isModuleEnabled() {
                    return toggleModule.isEnabled();
                }

                @Override
                public void toggleModule() {
                    toggleModule.toggle();
                }
            }, new ChildPadding[0]);
        }
        this.normalizeSizes();
        this.layoutWindows(this.windows);
        final Minecraft mc = Minecraft.getMinecraft();
        // The common width and tallest height returned here become the grid cell size below.
        final Dimension layoutSize = this.layoutWindows(this.windows);
        int x = 5;
        int y = 5;
        int maxScale = mc.gameSettings.guiScale;
        // A guiScale of 0 leaves the scale bounded only by the display size.
        if (maxScale == 0) {
            maxScale = 1000;
        }
        // Largest GUI scale that still leaves at least 320x240
        int scale = 0;
        // With a 1920x1080 display and no cap, 1080/5 is 216, below 240, so the loop stops with
        // scale 4.
        while (scale < maxScale) {
            if (mc.displayWidth / (scale + 1) < 320) {
                break;
            }
            if (mc.displayHeight / (scale + 1) < 240) {
                break;
            }
            ++scale;
        }
        // A display under 320x240 leaves scale at 0, so it becomes 1 to avoid dividing by zero
        // below.
        if (scale == 0) {
            scale = 1;
        }
        // Windows tile left to right from (5,5) in cells of the shared size plus 5, and a row
        // wraps when the next cell would pass the scaled width; for example, cells 100 wide in a
        // 480 width sit at x 5, 110, 215 and 320.
        for (final LayoutNode window : this.windows) {
            window.setX(x);
            window.setY(y);
            x += layoutSize.width + 5;
            if (x + layoutSize.width + 5 > mc.displayWidth / scale) {
                x = 5;
                y += layoutSize.height + 5;
            }
        }
    }

    static {
        // Fills strings: 0, 5 and 6 are window titles, 1 and 2 are the measuring-button labels, 3
        // is the main title prefix, and 4 is the text between a player's name and distance.
        String[] encoded = new String[] { "", "", "", "", "", "", "" };
        String[] decoded = new String[7];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            // Each char is XOR-ed with a repeating five-value key; the first char is always processed
            if (chars.length > 0) do {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 126;
                        break;
                    case 1:
                        key = 108;
                        break;
                    case 2:
                        key = 94;
                        break;
                    case 3:
                        key = 117;
                        break;
                    default:
                        key = 68;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    /**
     * Window type for each category's toggle buttons; it adds nothing to BasicWindow beyond its
     * constructors.
     */
    private class ModuleButton extends BasicWindow {
        private ModuleButton() {
        }

        private ModuleButton(String title) {
            super(title);
        }
    }
}
