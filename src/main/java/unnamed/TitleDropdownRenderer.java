package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

/**
 * The {@link GuiFontScreen} theme's dropdown: the selected option in the title font on a dark bar; a click on the bar
 * opens it, listing the other options below it, and a click on one of them selects it and closes the list.
 */
public class TitleDropdownRenderer extends ThemeRenderer<Dropdown> {
    TitleDropdownRenderer(GuiFontScreen theme) {
        super(Dropdown.class, theme::getTitleRenderer, Color.WHITE, new Color(20, 20, 20, 200));
    }

    private int rowHeight() {
        return font().fontHeight + 2;
    }

    @Override
    protected Dimension getPreferredSize(Dropdown dropdown) {
        int width = 0;
        for (String option : dropdown.getOptions()) {
            width = Math.max(width, font().getStringWidth(option));
        }
        return new Dimension(width + 8 + font().fontHeight, font().fontHeight + 6);
    }

    /** The bar, and while it is open the list of the other options below it. */
    @Override
    protected Rectangle[] getHitBoxes(Dropdown dropdown) {
        int listed = dropdown.isExpanded() ? dropdown.getOptions().length - 1 : 0;
        return new Rectangle[] { new Rectangle(0, 0, dropdown.getWidth(), dropdown.getHeight() + Math.max(0, listed) * rowHeight()) };
    }

    @Override
    protected void handleClick(Dropdown dropdown, Point point, int button) {
        if (button != 0) {
            return;
        }
        if (point.y < dropdown.getHeight()) {
            dropdown.setExpanded(!dropdown.isExpanded());
            return;
        }
        int y = dropdown.getHeight();
        for (int i = 0; dropdown.isExpanded() && i < dropdown.getOptions().length; i++) {
            if (i == dropdown.getSelectedIndex()) {
                continue;
            }
            if (point.y >= y && point.y < y + rowHeight()) {
                dropdown.setExpanded(false);
                dropdown.setSelectedIndex(i);
                return;
            }
            y += rowHeight();
        }
    }

    @Override
    protected void render(Dropdown dropdown) {
        int width = dropdown.getWidth();
        int height = dropdown.getHeight();
        String[] options = dropdown.getOptions();
        setRenderState(dropdown, false);
        beginFlat();
        rect(GL11.GL_QUADS, dropdown.getSecondaryColor(), 0, 0, width, height);
        if (hovered(dropdown)) {
            rect(GL11.GL_QUADS, new Color(255, 255, 255, 40), 0, 0, width, height);
        }
        if (dropdown.isExpanded() && options.length > 1) {
            rect(GL11.GL_QUADS, new Color(0, 0, 0, 200), 0, height, width, height + (options.length - 1) * rowHeight());
        }
        drawCentred(dropdown.getSelectedText(), width, height, dropdown.getPrimaryColor());
        int y = height + 1;
        for (int i = 0; dropdown.isExpanded() && i < options.length; i++) {
            if (i != dropdown.getSelectedIndex()) {
                font().drawString(options[i], 4, y, new Color(170, 170, 170).getRGB());
                y += rowHeight();
            }
        }
        endFlat();
        setRenderState(dropdown, true);
    }
}
