/*
 * Text renderer that draws through Slick UnicodeFont instead of the base bitmap renderer. It loads
 * plain, bold and italic faces of the given AWT font with ASCII glyphs and a white color effect.
 * Each draw scales the matrix by half and doubles the coordinates, so glyphs rasterize at full
 * font size but land at the caller's position; widths and heights are halved to match.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.UnicodeFont;
import org.newdawn.slick.font.effects.ColorEffect;

public class SlickFontRenderer extends BaseTextRenderer {
    /**
     * Plain face used for every draw and measurement in this class.
     */
    public final UnicodeFont font;
    private final UnicodeFont boldFont;
    private final UnicodeFont italicFont;
    private static final String[] strings;

    // Decodes the string table
    static {
        String[] table = new String[2];
        String[] target = table;
        int index = 0;
        String encoded = "";
        int nextCase = -1;
        // Two slots are filled. The default case fills slot 0; case 0 fills slot 1 and publishes
        // the table. Characters are XORed in place with a key cycled by position modulo 5.
        outer: while (true) {
            int currentCase = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int slot = pos;
                    while (true) {
                        char c = work[slot];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 123;
                                break;
                            case 1:
                                key = 75;
                                break;
                            case 2:
                                key = 114;
                                break;
                            case 3:
                                key = 110;
                                break;
                            default:
                                key = 69;
                                break;
                        }
                        work[slot] = (char) (c ^ key);
                        pos++;
                        if ((end = end) != 0) {
                            break;
                        }
                        work = buffer;
                        slot = end;
                    }
                    state = 1;
                    continue;
                }
                if ((end = end) <= pos) {
                    String decoded = new String(buffer).intern();
                    int remaining = end;
                    switch (currentCase) {
                        case 0:
                            target[index] = decoded;
                            strings = table;
                            break outer;
                        default:
                            target[index] = decoded;
                            target = table;
                            index = 1;
                            encoded = "";
                            nextCase = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    public SlickFontRenderer(Font font) {
        // The base renderer receives the client settings, the texture manager and a resource
        // location named by strings[1].
        super(Minecraft.getMinecraft().gameSettings, new ResourceLocation(strings[1]), Minecraft.getMinecraft().getTextureManager(), false);
        // Styles 1 and 2 are AWT's Font.BOLD and Font.ITALIC, at the same name and size as the
        // given font.
        this.boldFont = new UnicodeFont(new Font(font.getFontName(), 1, font.getSize()));
        this.italicFont = new UnicodeFont(new Font(font.getFontName(), 2, font.getSize()));
        this.font = new UnicodeFont(font);
        this.font.addAsciiGlyphs();
        this.font.getEffects().add(new ColorEffect(Color.WHITE));
        this.boldFont.addAsciiGlyphs();
        this.boldFont.getEffects().add(new ColorEffect(Color.WHITE));
        this.italicFont.addAsciiGlyphs();
        this.italicFont.getEffects().add(new ColorEffect(Color.WHITE));
        // A SlickException from glyph loading is rethrown unchecked, so a font that fails to load
        // aborts construction.
        try {
            this.font.loadGlyphs();
            this.boldFont.loadGlyphs();
            this.italicFont.loadGlyphs();
        } catch (SlickException e) {
            throw new RuntimeException(e);
        }

        String measureString = strings[0];
        // Halved to match the half-scale drawing; for example, a measured height of 20 gives
        // fontHeight 10.
        this.fontHeight = this.font.getHeight(strings[0]) / 2;
    }

    /**
     * Returns 0 for null text without touching GL state. Otherwise returns x after doubling, not
     * the end of the text: a call at x = 10 returns 20 whatever the text's width.
     */
    @Override
    public int renderString(String text, int x, int y, int color) {
        if (text == null) {
            return 0;
        }

        // The push/pop pair keeps the half scale from leaking into later drawing.
        GL11.glPushMatrix();

        GL11.glScaled(0.5D, 0.5D, 0.5D);
        // Capabilities are sampled first so each can be put back to its prior state afterwards.
        boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
        boolean lighting = GL11.glIsEnabled(GL11.GL_LIGHTING);
        boolean texture = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
        if (!blend) {
            GL11.glEnable(GL11.GL_BLEND);
        }

        // Lighting and 2D texturing are switched off only if they were on, matching the restore
        // steps after drawing.
        if (lighting) {
            GL11.glDisable(GL11.GL_LIGHTING);
        }

        if (texture) {
            GL11.glDisable(GL11.GL_TEXTURE_2D);
        }

        // Standard alpha blending so glyph edges mix with what is already drawn.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Doubling cancels the 0.5 scale: x = 10 becomes 20, which the scaled matrix places back
        // at 10.
        x *= 2;
        y *= 2;
        font.drawString(x, y, text, new org.newdawn.slick.Color(color));

        if (texture) {
            GL11.glEnable(GL11.GL_TEXTURE_2D);
        }

        if (lighting) {
            GL11.glEnable(GL11.GL_LIGHTING);
        }

        if (!blend) {
            GL11.glDisable(GL11.GL_BLEND);
        }

        GL11.glPopMatrix();

        return x;
    }

    /**
     * Float-position variant of renderString with the same state handling and scaling. It returns
     * nothing and draws nothing for null text.
     */
    public void drawStringAt(String text, float x, float y, int color) {
        if (text == null) {
            return;
        }

        GL11.glPushMatrix();
        GL11.glScaled(0.5D, 0.5D, 0.5D);
        boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
        boolean lighting = GL11.glIsEnabled(GL11.GL_LIGHTING);
        boolean texture = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);

        if (!blend) {
            GL11.glEnable(GL11.GL_BLEND);
        }

        if (lighting) {
            GL11.glDisable(GL11.GL_LIGHTING);
        }

        if (texture) {
            GL11.glDisable(GL11.GL_TEXTURE_2D);
        }

        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Example: x = 2.5 becomes 5.0 in the scaled space and so appears at 2.5.
        x *= 2.0F;
        y *= 2.0F;
        font.drawString(x, y, text, new org.newdawn.slick.Color(color));

        if (texture) {
            GL11.glEnable(GL11.GL_TEXTURE_2D);
        }

        if (lighting) {
            GL11.glEnable(GL11.GL_LIGHTING);
        }

        if (!blend) {
            GL11.glDisable(GL11.GL_BLEND);
        }

        GL11.glPopMatrix();
    }

    /**
     * Delegates so both entry points share the GL state handling and the doubled-x return value.
     */
    @Override
    public int drawString(String text, int x, int y, int color) {
        return this.renderString(text, x, y, color);
    }

    /**
     * Measures a one-character string, so character widths get the same halving as getStringWidth.
     */
    @Override
    public int getCharWidth(char c) {
        return getStringWidth(Character.toString(c));
    }

    /**
     * Integer division halves the Slick height, dropping any remainder: 19 gives 9.
     */
    public int getHeight(String str) {
        return font.getHeight(str) / 2;
    }

    /**
     * Integer division halves the Slick width: 25 becomes 12.
     */
    @Override
    public int getStringWidth(String s) {
        return font.getWidth(s) / 2;
    }

}
