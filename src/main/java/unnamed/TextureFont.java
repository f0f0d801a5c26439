/*
 * Draws text with OpenGL from one texture atlas that holds char codes 0 to 255 drawn by Java2D.
 * The constructor lays the glyphs out in rows, records each glyph's atlas rectangle and uploads
 * the image. drawString then emits two triangles per char at half scale, advancing by each glyph's
 * width minus the padding plus glyphExtraSpacing. Changing the font, anti-aliasing or fractional
 * metrics rebuilds the atlas and replaces textureId. The atlas size sits in static fields shared
 * by all instances, and building a font larger than size 100 sets both to 1300.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.lwjgl.opengl.GL11;

public class TextureFont {
	protected int textureId;
	
    protected Glyph[] glyphs;
    
    public static int textureWidth = 512;
    public static int textureHeight = 512;
    public static final int PADDING_X = 8;
    public static final int PADDING_Y = 8;
       
    public Font font;
    
    protected boolean antiAlias;
    
    protected boolean fractionalMetrics;
    
    /**
     * The tallest glyph height seen, starting at -1; getHeight derives the line height from it.
     */
    protected int maxGlyphHeight = -1;
    
    /**
     * Added to every advance in the doubled coordinate space used by drawString.
     */
    protected double glyphExtraSpacing = 0;
    
    protected class Glyph{
            public int width;
            public int height;
            public int x;
            public int y;
    }
    
	public TextureFont(Font font, boolean antiAlias, boolean fractionalMetrics) {
        glyphs = new Glyph[256];
        this.font = font;
        this.antiAlias = antiAlias;
        this.fractionalMetrics = fractionalMetrics;

        if (font.getSize() > 100) {
            textureWidth = 1300;
            textureHeight = 1300;
        }

        textureId = createTexture(font, antiAlias, fractionalMetrics, glyphs);
       
        
    }
	
	/**
	 * Always turns fractional metrics on.
	 */
	public TextureFont(Font font, boolean antiAlias, double glyphExtraSpacing) {
        this(font, antiAlias, true);
        this.glyphExtraSpacing = glyphExtraSpacing;
    }

    protected int createTexture(Font font, boolean antiAlias, boolean fractionalMetrics, Glyph[] glyphs) {

        BufferedImage bufferedImage = renderGlyphs(font, antiAlias, fractionalMetrics, glyphs);	
        
        try {
			// A NullPointerException during upload is printed, and textureId becomes 0.
			return TextureUtil.uploadTexture(TextureUtil.glGenTextures(), bufferedImage, false, false);
 		} catch (java.lang.NullPointerException e) {
 			e.printStackTrace();
 		}
        
        return 0;
    }

    protected BufferedImage renderGlyphs(Font font, boolean antiAlias, boolean fractionalMetrics, Glyph[] glyphs) {
        BufferedImage bufferedImage = new BufferedImage(textureWidth, textureHeight, BufferedImage.TYPE_INT_ARGB);

        Graphics2D g2D = (Graphics2D) bufferedImage.getGraphics();
        try {
			g2D.setFont(font);
		} catch (java.lang.NullPointerException e) {
			throw e;
		}

        // A transparent white fill lets anti-aliased edges fade toward white; the glyphs are drawn
        // white and tinted by glColor when rendered.
        g2D.setColor(new Color(255, 255, 255, 0));
        g2D.fillRect(0, 0, textureWidth, textureHeight);
        g2D.setColor(Color.WHITE);
        g2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, fractionalMetrics ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
        g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antiAlias ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antiAlias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);

        FontMetrics fontMetrics = g2D.getFontMetrics();

        int positionX = 0;
        int positionY = 0;
        int max_y = 0;
        char ch;

		for (int i=0; i < glyphs.length; i++) {
			ch = (char)i;


			Glyph newglyph = new Glyph();
			Rectangle2D charBounds = fontMetrics.getStringBounds(String.valueOf(ch), g2D);

			// Cells are padded 8 pixels wide and advances subtract that padding again, so it only
			// separates neighbouring cells. Heights carry no padding.
			newglyph.width = (charBounds.getBounds().width + PADDING_X);
			newglyph.height = charBounds.getBounds().height;
			// Wraps to a new row when a cell would reach the right edge: at positionX 500 a
			// 20-wide glyph gives 520 ≥ 512, so the next row starts at x 0, below the tallest
			// glyph of the finished row.
			if ((positionX + newglyph.width) >= textureWidth) {
				positionX = 0;
				positionY += max_y;
				max_y = 0;
			}
			if (newglyph.height > max_y) {
				max_y = newglyph.height;
			}
			
			try {
				newglyph.x = (positionX);
				newglyph.y = (positionY);

				if (newglyph.height > maxGlyphHeight) {
					maxGlyphHeight = newglyph.height;
				}
			} catch (java.lang.NullPointerException e) {
				throw e;
			}
			
			glyphs[i] = newglyph;
			// Each glyph is drawn 2 pixels into its cell, with the baseline one ascent below the
			// top of the row.
			g2D.drawString(String.valueOf(ch), (positionX + 2), positionY + fontMetrics.getAscent());
			positionX += newglyph.width;
		}

        return bufferedImage;
    }

    
	public void drawChar(Glyph[] chars, char c, float x, float y) throws ArrayIndexOutOfBoundsException {
		try {
			drawQuad(x, y, chars[c].width, chars[c].height, chars[c].x, chars[c].y, chars[c].width, chars[c].height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts the pixel rectangle in the atlas to 0 to 1 texture coordinates and emits two
	 * triangles, so it must run between glBegin(GL_TRIANGLES) and glEnd.
	 */
	protected void drawQuad(float x, float y, float width, float height, float srcX, float srcY, float srcWidth, float srcHeight) {
		float renderSRCX = srcX / textureWidth;
		float renderSRCY = srcY / textureHeight;
		float renderSRCWidth = srcWidth / textureWidth;
		float renderSRCHeight = srcHeight / textureHeight;


		glTexCoord2f(renderSRCX + renderSRCWidth, renderSRCY);
		glVertex2d(x + width, y);
		glTexCoord2f(renderSRCX, renderSRCY);
		glVertex2d(x, y);
		glTexCoord2f(renderSRCX, renderSRCY + renderSRCHeight);
		glVertex2d(x, y + height);
		glTexCoord2f(renderSRCX, renderSRCY + renderSRCHeight);
		glVertex2d(x, y + height);
		glTexCoord2f(renderSRCX + renderSRCWidth, renderSRCY + renderSRCHeight);
		glVertex2d(x + width, y + height);
		glTexCoord2f(renderSRCX + renderSRCWidth, renderSRCY);
		glVertex2d(x + width, y);
	}

    public float drawString(String text, double i, double j, Color col, boolean shadow){
        // The coordinates are doubled to cancel glScaled(0.5), so the text lands at (i, j - 3) in
        // caller units: i = 10 becomes 20 and scales back to 10.
        double x = i * 2;
        double y = (j - 3) * 2;
    	try {
			glPushMatrix();
			glHint(GL_POLYGON_SMOOTH_HINT, GL_NICEST);

			glScaled(0.5, 0.5, 0.5);
			
			glColor4f(1, 1, 1, 1);
			
			glEnable(GL11.GL_TEXTURE_2D);
			glBindTexture(GL_TEXTURE_2D, textureId);
			
			
			//makeshift "shadow"
			if (shadow) {
				// Color.darker scales each channel by 0.7, so five calls leave about 17% of the
				// original brightness.
				col = col.darker().darker().darker().darker().darker();
			}
			setColor(col);
	    	
	    	int charCount = text.length();
	    	
			try {
				glBegin(GL_TRIANGLES);
			} catch (java.lang.NullPointerException e) {
				throw e;
			}
			for (int i1 = 0; i1 < charCount; i1++) {
				char c = text.charAt(i1);
				
				if ((c >= glyphs.length) || (c < 0)) {
					continue;
				}

				drawChar(glyphs, c, (float)x, (float)y);
				x += (glyphs[c].width - PADDING_X + (glyphExtraSpacing));
			}
			glEnd();
			glPopMatrix();
			// The end x is halved back into caller units.
			return (float)x / 2;

    	} catch (java.lang.NullPointerException e) {
    		throw e;
    	}

    }

    /**
     * Sets the color of the text
     * 
     * @param color The color of the text that will be rendered
     */
    public void setColor(Color color) {
        glColor4f(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f);
    }

    public int getStringHeight(String textChunk) {
    	return getHeight();
    }
    public int getHeight() {
        // The height is taken in atlas pixels and halved after subtracting the padding: a tallest
        // glyph of 40 gives (40 - 8) / 2 = 16.
        return (maxGlyphHeight - PADDING_Y) / 2;
    }
    
    
    public int getStringWidth(String text) {
    	int width = 0;
        for (char c : text.toCharArray()) {
        	if ((c >= glyphs.length) || (c < 0)) {
				continue;
			}

			try {
				// The compound assignment truncates the sum to an int at each step.
				width += (glyphs[c].width - PADDING_X + (glyphExtraSpacing));
			} catch (java.lang.NullPointerException e) {
				throw e;
			}
        }
        
        // Two glyphs 28 pixels wide with no extra spacing give 2 * (28 - 8) = 40, which halves to
        // 20.
        return width / 2;
    }
    
    public boolean isAntiAlias() {
        return antiAlias;
    }

    public void setAntiAlias(boolean b) {
		try {
			if (antiAlias != b) {
				antiAlias = b;
				// The atlas is rebuilt only when the value actually changes; the glyphs array is
				// refilled in place.
				textureId = createTexture(font, antiAlias, fractionalMetrics, glyphs);
			}
		} catch (java.lang.NullPointerException e) {
			throw e;
		}

    }

    public boolean isFractionalMetrics() {
        return fractionalMetrics;
    }

    public void setFractionalMetrics(boolean fm) {
		try {
			if (fractionalMetrics != fm) {
				fractionalMetrics = fm;
				textureId = createTexture(font, antiAlias, fractionalMetrics, glyphs);
			}
		} catch (java.lang.NullPointerException e) {
			throw e;
		}
    }

    public java.awt.Font getFont() {
        return font;
    }

    public void setFont(java.awt.Font font) {
        this.font = font;
        textureId = createTexture(font, antiAlias, fractionalMetrics, glyphs);
    }
    
}
