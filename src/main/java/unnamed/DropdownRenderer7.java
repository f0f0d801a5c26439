/*
 * Draws and drives a dropdown: a header shows the selected option in upper case, and when expanded
 * the other options are listed below it. handleClick toggles expansion from the header and picks
 * an option from the list, and render draws the option text on the same rows, each non-selected
 * option taking fontHeight + 2 pixels starting 2 pixels under the header. getHitBoxes grows its
 * rectangle to cover the list while expanded.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class DropdownRenderer7 extends ElementRenderer<Dropdown> {
	
	private final WidgetPanel font;

    DropdownRenderer7(WidgetPanel font) {
        super(Dropdown.class);
        this.font = font;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(80, 80, 80, 100);
    }

    @Override
    protected Rectangle[] getHitBoxes(Dropdown dropdown) {
        // Expanded height adds fontHeight + 2 for every option, the selected one included, plus 2.
        // A header of 15, fontHeight 9 and three options give 15 + 33 + 2 = 50.
        int selectedHeight = dropdown.getHeight();

        int totalHeight = selectedHeight;
        if (dropdown.isExpanded()) {
            for (String value : dropdown.getOptions()) {
                totalHeight += (font.getSmallFont().fontHeight + 2);
            }
            totalHeight += 2;
        }

        return new Rectangle[]{new Rectangle(0, 0, dropdown.getWidth(), totalHeight)};
    }

    @Override
    protected Dimension getPreferredSize(Dropdown dropdown) {
        int width;
        int optionWidth = 0;
        for (String value : dropdown.getOptions()) {
        	optionWidth = Math.max(optionWidth, font.getSmallFont().getStringWidth(value));
		}
        
        // Width is the widest option plus 8 plus one fontHeight, and height is fontHeight + 6, so
        // a widest option of 40 with fontHeight 9 gives 57 x 15.
        width = optionWidth + 8 + font.getSmallFont().fontHeight;
        
        return new Dimension(width, font.getSmallFont().fontHeight + 6);
    }

	@Override
	protected void handleClick(Dropdown dropdown, Point point, int button) {
		if (button != 0) {
			return;
		}
		// A left click on the header toggles the list, with the point taken relative to the
		// dropdown's corner as in the hit box.
		if (point.x <= dropdown.getWidth() && point.y <= dropdown.getHeight()) {
			dropdown.setExpanded(!dropdown.isExpanded());
		} else if (point.x <= dropdown.getWidth() && dropdown.isExpanded()) {
			// Rows match the option text: with header 15, fontHeight 9 and selected index 0,
			// option 1 spans y 17 to 26 and option 2 spans 28 to 37. The 2-pixel gaps take no
			// click, and the selected option is skipped without advancing y.
			int y = dropdown.getHeight() + 2;
			
			String[] options = dropdown.getOptions();
			for (int i = 0; i < options.length; i++) {
				if (i != dropdown.getSelectedIndex()) {
					if (point.y >= y && point.y <= y + (font.getSmallFont().fontHeight)) {
						
						dropdown.setSelectedIndex(i);
						dropdown.setExpanded(false);
						return;
					}
					
					y += (font.getSmallFont().fontHeight + 2);
					
				}
			}
		}
	}

    @Override
    protected void render(Dropdown dropdown) {
        setRenderState(dropdown, false);
        Rectangle selectedBounds = dropdown.getBounds();
        // The header is widened to the parent's full width and moved to x 0, so hover and drawing
        // span the parent, while y keeps the dropdown's position for the hover tests.
        selectedBounds.width = dropdown.getParent().getWidth();
        selectedBounds.x = 0;

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);

        int maxOptionWidth = 0;
        for (String value : dropdown.getOptions()) {
			maxOptionWidth = Math.max(maxOptionWidth, font.getSmallFont().getStringWidth(value));
		}

        //background
        
        int totalHeight = 0;
        if (dropdown.isExpanded()) {
            // One row is counted for each listed option (options minus one), plus 2, so three
            // options with fontHeight 9 give 2 * 11 + 2 = 24 pixels of white backdrop under the
            // header.
            for (int i = 0; i < dropdown.getOptions().length - 1; i++) {
                totalHeight += (font.getSmallFont().fontHeight + 2);
            }
            totalHeight += 2;
            GL11.glColor4f(1, 1, 1, 0.8f);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0, selectedBounds.height);
            GL11.glVertex2d(0, totalHeight + selectedBounds.height);
            GL11.glVertex2d(selectedBounds.width, totalHeight + selectedBounds.height);
            GL11.glVertex2d(selectedBounds.width, selectedBounds.height);
            GL11.glEnd();
        }

        //top separator line
        GL11.glColor4f(0.4f, 0.4f, 0.4f, 0.6f);
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2d(0, 0);
        GL11.glVertex2d(selectedBounds.width, 0);
        GL11.glEnd();
        
        //hover effect
        Point point = RenderUtils.getScaledMousePoint();
        // Subtracting each ancestor's offset puts the mouse in the parent's space, where
        // selectedBounds lives.
        for (Widget path = dropdown.getParent(); path != null; path = path.getParent()) {
            point.x -= path.getX();
            point.y -= path.getY();
        }
        
        GL11.glColor4f(0, 0, 0, Mouse.isButtonDown(0) ? 0.5f : 0.3f);
        if (selectedBounds.contains(point)) {
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0, 0);
            GL11.glVertex2d(selectedBounds.width, 0);
            GL11.glVertex2d(selectedBounds.width, selectedBounds.height);
            GL11.glVertex2d(0, selectedBounds.height);
            GL11.glEnd();

        } else if (dropdown.isExpanded() && (point.x >= selectedBounds.x && point.x <= selectedBounds.x + selectedBounds.width)) {
            // Hover rows start at the header's bottom edge, so the first row also covers the
            // 2-pixel gap above the first option text.
            int y = dropdown.getHeight();
            String[] options = dropdown.getOptions();
			for (int i = 0; i < options.length; i++) {
            	if (i != dropdown.getSelectedIndex()) {
            		int optionHeight = (font.getSmallFont().fontHeight + 2);
            		
            		// the first and the last visible option are one pixel taller
            		if ((dropdown.getSelectedIndex() == 0 ? i == 1 : i == 0) || 
            				(dropdown.getSelectedIndex() == options.length - 1 ? i == options.length - 2 : i == options.length - 1)) {
            			optionHeight += 1;
            		}
            		
					// point.y is in parent space, so selectedBounds.y is added here, while the
					// quad is drawn at the local y.
					if (point.y >= selectedBounds.y + y && point.y <= selectedBounds.y + y + optionHeight) {
						GL11.glBegin(GL11.GL_QUADS);
		            	GL11.glVertex2d(0, y);
		                GL11.glVertex2d(0, y + optionHeight);
		                GL11.glVertex2d(selectedBounds.width, y + optionHeight);
		                GL11.glVertex2d(selectedBounds.width, y);
		                GL11.glEnd();
		                break;
					}
					
					y += optionHeight;
				}
			}
        }

        //text
        int height = font.getSmallFont().fontHeight + 4;
        GL11.glLineWidth(1f);
        GL11.glColor4f(0, 0, 0, 1f);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        String selected = dropdown.getSelectedText();
        // The selected text is centered like the button label but raised one pixel, and its colour
        // is a literal int rather than the element's primary colour.
        font.getSmallFont().drawString(selected.toUpperCase(), selectedBounds.width / 2 - font.getSmallFont().getStringWidth(selected.toUpperCase()) / 2, selectedBounds.height / 2 - font.getSmallFont().fontHeight / 2 - 1, -1873784752);

        if (dropdown.isExpanded()) {
            //text
            int optionY = selectedBounds.height + 2;
            String[] options = dropdown.getOptions();
            for (int i = 0; i < options.length; i++) {
            	if (i != dropdown.getSelectedIndex()) {
            		font.getSmallFont().drawString(options[i], 2, optionY, -1152364464);
                    optionY += (font.getSmallFont().fontHeight + 2);
            	}
			}
        }

        //clean up gl
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(dropdown, true);
    }
}
