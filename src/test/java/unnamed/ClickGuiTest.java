/*
 * Drives the click GUI as a player would: it opens it with its key, clicks or drags at screen
 * points, then checks modules, settings and themes. A widget's screen point comes from adding x
 * and y up its parent chain, and open renders one frame before any test acts. The tests cover one
 * control per shown module, toggling by click, the theme dropdown reaching every window and
 * widget, and dragging a window or a slider.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ClickGuiTest extends ClientTestBase {

    /** Opens the click GUI as a player does: its key, pressed in the game. */
    private WindowManager open() {
        game.pressKey(ClickGui.KEY);
        assertTrue("the click GUI's key opens it", game.currentScreen instanceof ClickGuiScreen);
        game.render();
        return (WindowManager) ((ClickGuiScreen) game.currentScreen).getManager();
    }

    private static <T> T find(WindowManager gui, Class<T> type) {
        // Returns the first match, searching window by window in order.
        for (LayoutNode window : gui.getNodes()) {
            for (Widget widget : window.getWidgets()) {
                if (type.isInstance(widget)) {
                    return type.cast(widget);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the click GUI");
    }

    /** The screen point (scaled pixels) a little inside the widget. */
    private void clickOn(Widget widget) {
        int x = 2;
        int y = 2;
        // Each position is relative to its parent, so adding every ancestor's x and y gives the
        // screen point; starting at 2 puts the click just inside the widget's corner.
        for (Widget w = widget; w != null; w = w.getParent()) {
            x += w.getX();
            y += w.getY();
        }
        game.click(x, y, 0);
    }

    @Test
    public void keyOpensWindowsOfTheModules() {
        WindowManager gui = open();
        List<ToggleButton> controls = new ArrayList<ToggleButton>();
        for (LayoutNode window : gui.getNodes()) {
            for (Widget widget : window.getWidgets()) {
                if (widget instanceof ToggleButton) {
                    controls.add((ToggleButton) widget);
                }
            }
        }
        int shown = 0;
        for (ToggleModule module : Client2.INSTANCE.renderer.getModules()) {
            // Only modules whose isEnabled2 is true count, since those are the ones expected to
            // have a control.
            shown += module.isEnabled2() ? 1 : 0;
        }
        assertEquals("one control per module", shown, controls.size());
    }

    @Test
    public void clickOnModuleControlTogglesIt() {
        WindowManager gui = open();
        StepModule step = module(StepModule.class);
        // The starting state is saved so the two clicks can be checked as a round trip, whatever
        // state the module began in.
        boolean was = step.isEnabled();
        ToggleButton control = controlOf(gui, step);
        clickOn(control);
        assertNotEquals(was, step.isEnabled());
        // The control's own toggled state has to follow the module's.
        assertEquals(step.isEnabled(), control.isToggled());
        clickOn(control);
        assertEquals(was, step.isEnabled());
    }

    /** The module's control: in its category's window, at the module's place among that category's modules. */
    private static ToggleButton controlOf(WindowManager gui, ToggleModule module) {
        int index = 0;
        for (ToggleModule m : Client2.INSTANCE.renderer.getModules()) {
            if (m == module) {
                break;
            }
            // index counts the shown modules of the same category that come before this one, which
            // assumes the window lists controls in module order. Example: two such earlier modules
            // give widget index 2.
            index += m.isEnabled2() && m.getCategory() == module.getCategory() ? 1 : 0;
        }
        String name = module.getCategory().name().toLowerCase();
        // A window's title is its category name with only the first letter upper case, so OTHER
        // becomes Other.
        String title = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (LayoutNode window : gui.getNodes()) {
            if (title.equals(window.getTitle())) {
                return (ToggleButton) window.getWidgets()[index];
            }
        }
        throw new AssertionError("no window " + title);
    }

    @Test
    public void themeDropdownSwitchesEveryWindow() {
        WindowManager gui = open();
        Dropdown themes = find(gui, Dropdown.class);
        // The dropdown offers one option per theme in gui.modules, in the same order.
        assertEquals(gui.modules.size(), themes.getOptions().length);
        for (int i = gui.modules.size() - 1; i >= 0; i--) {
            BaseScreen theme = gui.modules.get(i);
            themes.setSelectedIndex(i);
            // Selecting a theme must switch the renderer factory and every window's and widget's
            // renderer straight away, before any frame is drawn.
            assertSame(theme, gui.getRendererFactory());
            for (LayoutNode window : gui.getNodes()) {
                assertSame(theme, window.getRenderer());
                for (Widget widget : window.getWidgets()) {
                    assertSame(theme, widget.getRenderer());
                }
            }
            // One frame is drawn so each renderer's draw count can show whether it drew.
            game.render();
            for (LayoutNode window : gui.getNodes()) {
                List<Widget> shown = new ArrayList<Widget>();
                shown.add(window);
                for (Widget widget : window.getWidgets()) {
                    shown.add(widget);
                }
                for (Widget widget : shown) {
                    // This relies on theme.create returning the renderer that drew the widget; a
                    // count of 0 fails the test, naming the theme and the renderer.
                    ElementRenderer<?> renderer = (ElementRenderer<?>) theme.create(widget);
                    if (renderer.getDrawCount() == 0) {
                        fail(theme.getClass().getSimpleName() + "'s " + renderer.getClass().getSimpleName() + " drew nothing");
                    }
                }
            }
        }
    }

    @Test
    public void windowDraggedByItsTitleFollowsThePointer() {
        LayoutNode window = open().getNodes()[0];
        int x = window.getX();
        int y = window.getY();
        // The press lands 5,4 inside the title row, left of its buttons, and the drag moves 100
        // right and 50 down; the window must move by the same amount.
        type("!drag " + (x + 5) + " " + (y + 4) + " " + (x + 105) + " " + (y + 54));
        assertEquals(x + 100, window.getX());
        assertEquals(y + 50, window.getY());
    }

    @Test
    public void dragOnSliderSetsItsSetting() {
        WindowManager gui = open();
        SettingSlider slider = find(gui, SettingSlider.class);
        NumberSetting setting = slider.getSetting();
        // Starting at the minimum means any drag to the right has to raise the value.
        setting.setValue(setting.getMin());
        int x = 0;
        // The drag runs along the slider's middle, from 3 pixels in to its last pixel.
        int y = slider.getHeight() / 2;
        for (Widget w = slider; w != null; w = w.getParent()) {
            x += w.getX();
            y += w.getY();
        }
        type("!drag " + (x + 3) + " " + y + " " + (x + slider.getWidth() - 1) + " " + y);
        assertTrue("dragged right, the setting grows: " + setting.getValue(), setting.getValue() > setting.getMin());
        // The slider's own value has to match the setting within 0.0001.
        assertEquals(setting.getValue(), slider.getValue(), 0.0001);
    }
}
