/*
 * Runs every theme in gui.modules through the same checks. Each test opens the click GUI, finds
 * the theme dropdown and selects each index in turn. It renders so that the theme takes effect,
 * then brings the widget's window to the front and drives the real mouse path through game.drag or
 * game.click. The helpers find widgets across all windows and turn widget-relative points into
 * screen points for those calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import org.junit.Test;

/** What each theme's renderers work out themselves: a slider's value from the mouse, a dropdown's hit rows. */
public class RendererRulesTest extends ClientTestBase {

    /**
     * The cast holds only if the key press and render left a ClickGuiScreen as currentScreen;
     * otherwise it throws ClassCastException.
     */
    private WindowManager open() {
        game.pressKey(ClickGui.KEY);
        game.render();
        return (WindowManager) ((ClickGuiScreen) game.currentScreen).getManager();
    }

    /**
     * Gives the first match in window order, then widget order. When nothing matches it throws
     * AssertionError, so the test fails there rather than on a null later.
     */
    private static <T> T find(WindowManager gui, Class<T> type) {
        for (LayoutNode window : gui.getNodes()) {
            for (Widget widget : window.getWidgets()) {
                if (type.isInstance(widget)) {
                    return type.cast(widget);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Where the widget's point (x, y) is on the screen. */
    private static int[] onScreen(Widget widget, int x, int y) {
        // Adds the x and y of the widget and of each ancestor up to the root. For example, point
        // (3, 2) in a widget at (5, 10) inside a window at (100, 40) gives (108, 52).
        for (Widget w = widget; w != null; w = w.getParent()) {
            x += w.getX();
            y += w.getY();
        }
        return new int[] { x, y };
    }

    private static String name(WindowManager gui, int theme) {
        // Gives the theme's class name, which prefixes each assertion message so a failure names
        // the theme.
        return gui.modules.get(theme).getClass().getSimpleName();
    }

    @Test
    public void everyThemesSliderFollowsTheDrag() {
        WindowManager gui = open();
        Dropdown themes = find(gui, Dropdown.class);
        for (int i = 0; i < gui.modules.size(); i++) {
            themes.setSelectedIndex(i);
            game.render();
            SettingSlider slider = find(gui, SettingSlider.class);
            gui.updateNode((LayoutNode) slider.getParent()); // in front, as a click on its window puts it
            NumberSetting setting = slider.getSetting();
            // Starting at the minimum means the share computed below comes only from this drag.
            setting.setValue(setting.getMin());
            // Starts 3 pixels in from the left edge and ends three quarters across, both at half
            // height.
            int[] from = onScreen(slider, 3, slider.getHeight() / 2);
            int[] to = onScreen(slider, slider.getWidth() * 3 / 4, slider.getHeight() / 2);
            game.drag(from[0], from[1], to[0], to[1], 0);
            // This is the fraction of the range the value now covers. With min 0, max 10 and value
            // 7.5 it is 0.75, which passes the open interval (0.5, 0.9).
            double share = (setting.getValue() - setting.getMin()) / (setting.getMax() - setting.getMin());
            assertTrue(name(gui, i) + ": dragged three quarters along, got " + share, share > 0.5 && share < 0.9);
            assertFalse(name(gui, i) + ": let go, the slider stops following", slider.isPressed());
        }
    }

    @Test
    public void everyThemesDropdownOpensAndTakesTheRowClicked() {
        WindowManager gui = open();
        Dropdown themes = find(gui, Dropdown.class);
        for (int i = 0; i < gui.modules.size(); i++) {
            themes.setSelectedIndex(i);
            game.render();
            gui.updateNode((LayoutNode) themes.getParent()); // in front, as a click on its window puts it
            int[] head = onScreen(themes, 2, 2);
            game.click(head[0], head[1], 0);
            assertTrue(name(gui, i) + ": a click on it opens it", themes.isExpanded());
            // This builds theme i's renderer for the dropdown and takes its first hit region.
            // Open, that region must reach below the closed head.
            Rectangle open = gui.modules.get(i).create(themes).getRegions(themes)[0];
            assertTrue(name(gui, i) + ": open, it takes clicks below itself", open.height > themes.getHeight());
            // The listed rows skip the chosen option, so the first row is option 0, or option 1
            // when 0 is chosen. Selected 0 expects 1; selected 3 expects 0.
            int expected = themes.getSelectedIndex() == 0 ? 1 : 0;
            // Four pixels below the head's bottom edge falls inside the first listed row.
            int[] row = onScreen(themes, 2, themes.getHeight() + 4);
            game.click(row[0], row[1], 0);
            assertEquals(name(gui, i) + ": the first row listed is the first option not chosen", expected, themes.getSelectedIndex());
            assertFalse(name(gui, i) + ": chosen, it closes", themes.isExpanded());
        }
    }
}
