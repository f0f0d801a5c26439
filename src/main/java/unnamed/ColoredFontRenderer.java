/*
 * Draws text with OpenGL through four TextureFont instances (regular, bold, italic, bold-italic)
 * built from one AWT Font, switching font and color at formatting codes inside the string. The
 * public draw methods all go through renderString, which saves and restores the matrix and blend
 * state around its drawing. getStringWidth walks the same code sequence so that measurement picks
 * the same fonts as drawing. The constructor must run setFonts before getHeight, because
 * lineHeight reads the regular font. The wrapping and trimming helpers measure candidate strings
 * through getStringWidth.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.lwjgl.opengl.GL11.*;

public class ColoredFontRenderer
{

  /**
   * Height of the regular font, taken once in the constructor; later setFonts calls do not update
   * it.
   */
  public final int  lineHeight;

  private final Random           random                   = new Random();
  /**
   * Extra colors indexed by character value. Each non-null entry adds that character to
   * colorCodeChars, and renderString looks the color up by the code character itself. Only index
   * 113 is filled, in the constructor.
   */
  private final Color[]          customColors             = new Color[256];
  /**
   * Packed RGB values filled by initColorPalette; renderString reads only indices 0–15.
   */
  private final int[]            colorPalette             = new int[32];

  /**
   * setFonts replaces all four fonts together; renderString picks one per segment.
   */
  public  TextureFont             regularFont;
  public  TextureFont             boldFont;
  public  TextureFont             italicFont;
  public  TextureFont             boldItalicFont;

  // Obfuscated string literals, XOR-decoded when the class is loaded
  private static final String[]       stringTable          = {
      decode(""),
      decode("")                                           };

  /**
   * A code character's position in this string decides its effect: 0–15 is a palette color, 16–20
   * is a style flag, 21 is a reset, and above 21 is a customColors entry. The constructor rebuilds
   * it.
   */
  private String colorCodeChars = stringTable[1];

  /**
   * Each character is XORed with one of five keys chosen by its position modulo 5, and the result
   * is interned so that equal results share one instance.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 52;
          break;
        case 1:
          key = 42;
          break;
        case 2:
          key = 77;
          break;
        case 3:
          key = 85;
          break;
        default:
          key = 74;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Order matters: the fonts come first, then customColors[113] is set before buildColorCodeString
   * so that character is appended, then the palette, then lineHeight, which needs regularFont.
   */
  public ColoredFontRenderer(Font font, boolean antiAlias, double charOffset) {
    setFonts(font, antiAlias, charOffset);
    customColors[113] = new Color(0, 90, 163);
    colorCodeChars = buildColorCodeString();
    initColorPalette();
    lineHeight = getHeight();
  }

  public ColoredFontRenderer(Minecraft mc, String initialFontName, int initialSize) {
    // Style 0 is Font.PLAIN; anti-aliasing is on and the character offset is zero.
    this(new Font(initialFontName, 0, initialSize), true, 0.0D);
  }

  public void drawString(String text, double x, double y, int hexColor) {
    renderString(text, x, y, hexColor, false);
  }

  public void drawStringWithShadow(String text, double x, double y, int hexColor) {
    // The shadow pass draws first, offset by 0.7 on both axes and darkened in renderString, so the
    // main pass lands on top of it.
    renderString(text, x + 0.7D, y + 0.7D, 0, true);
    renderString(text, x, y, hexColor, false);
  }

  public void drawCenteredString(String text, int x, int y, int hexColor) {
    // Centers by subtracting half the formatted width using integer division, e.g. width 51 at
    // x=100 starts at 75.
    drawStringWithShadow(text, x - getStringWidth(text) / 2, y, hexColor);
  }

  /**
   * Translates to (x, y) so every segment draws at a relative offset, and forces alpha blending
   * on. A null text returns before any GL state changes.
   */
  private void renderString(String text, double x, double y, int color, boolean shadow)
  {
    if (text == null) { return; }

    glPushMatrix();
    glTranslated(x, y, 0.0D);

    boolean blendEnabled = glGetBoolean(GL_BLEND);
    glEnable(GL_BLEND);
    glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

    // This exact value is swapped for 16777215 (0xFFFFFF with zero alpha bits); the next step then
    // makes it opaque.
    if (color == 553648127) {
      color = 16777215;
    }

    // If bits 26–31 are all zero, the alpha counts as unset and is forced to 0xFF, so plain RGB
    // such as 0xFF0000 draws opaque red. An alpha of 0x03 also becomes opaque.
    if ((color & 0xFC000000) == 0) {
      color |= -16777216;
    }

    if (shadow) {
      // Masking with 0xFCFCFC clears each channel's low two bits so the shift cannot carry between
      // channels. Each channel is divided by 4 and alpha is kept, e.g. 0xFFFFFFFF becomes
      // 0xFF3F3F3F.
      color = (color & 0xFCFCFC) >> 2 | color & 0xFF000000;
    }

    float red   = (color >> 16 & 0xFF) / 255.0F;
    float green = (color >> 8 & 0xFF) / 255.0F;
    float blue   = (color & 0xFF) / 255.0F;
    // alpha is also kept on its own because the palette and custom colors reuse it.
    float alpha = (color >> 24 & 0xFF) / 255.0F;

    Color currentColor = new Color(red, green, blue, alpha);

    if (text.contains("")) {
      String[] parts = text.split("");
      Color nextColor = currentColor;
      TextureFont currentFont = regularFont;

      int xOffset = 0;
      boolean obfuscated    = false;
      boolean bold          = false;
      boolean strikethrough = false;
      boolean underline     = false;
      boolean italic        = false;

      // Segment 0 is drawn unchanged. In each later segment, the first character is a code that
      // updates color or style, and the rest is drawn at the running xOffset.
      for (int partIndex = 0; partIndex < parts.length; partIndex++)
      {
        if (parts[partIndex].length() > 0) {
          if (partIndex == 0) {
            currentFont.drawString(parts[partIndex], xOffset, 0.0F, nextColor, shadow);
            xOffset += currentFont.getStringWidth(parts[partIndex]);
          } else {
            String remainingText = parts[partIndex].substring(1);
            char   code = parts[partIndex].charAt(0);
            int    codeIndex = colorCodeChars.indexOf(code);

            if (codeIndex != -1) {
              // A palette color also clears every style flag, so a color code ends bold, italic
              // and the rest.
              if (codeIndex < 16) {
                obfuscated = false;
                bold = false;
                strikethrough = false;
                underline = false;
                italic = false;
                nextColor = toColor(colorPalette[codeIndex], alpha);
              } else if (codeIndex == 16) {
                obfuscated = true;
              } else if (codeIndex == 17) {
                bold = true;
              } else if (codeIndex == 18) {
                strikethrough = true;
              } else if (codeIndex == 19) {
                underline = true;
              } else if (codeIndex == 20) {
                italic = true;
              } else if (codeIndex == 21) {
                obfuscated = false;
                bold = false;
                strikethrough = false;
                underline = false;
                italic = false;
                // A reset returns to the caller's color, not to a palette entry.
                nextColor = currentColor;
              } else if (codeIndex > 21) {
                // The index is the code character itself, not codeIndex.
                Color customColor = customColors[code];
                nextColor = new Color(customColor.getRed() / 255.0F, customColor.getGreen() / 255.0F, customColor.getBlue() / 255.0F, alpha);
              }
            }
            // currentFont is updated so that the line positions and the advance below use the font
            // just drawn with.
            if ((bold) && (italic)) {
              boldItalicFont.drawString(obfuscated ? obfuscateText(currentFont, remainingText) : remainingText, xOffset, 0.0F, nextColor, shadow);
              currentFont = boldItalicFont;
            } else if (bold) {
              boldFont.drawString(obfuscated ? obfuscateText(currentFont, remainingText) : remainingText, xOffset, 0.0F, nextColor, shadow);
              currentFont = boldFont;
            } else if (italic) {
              italicFont.drawString(obfuscated ? obfuscateText(currentFont, remainingText) : remainingText, xOffset, 0.0D, nextColor, shadow);
              currentFont = italicFont;
            } else {
              regularFont.drawString(obfuscated ? obfuscateText(currentFont, remainingText) : remainingText, xOffset, 0.0D, nextColor, shadow);
              currentFont = regularFont;
            }

            if (strikethrough) {
              // The strike line sits one unit below half the segment height and the underline at
              // the full height, both 1.5 wide.
              drawLine(xOffset, currentFont.getStringHeight(remainingText) / 2 + 1, xOffset + currentFont.getStringWidth(remainingText), currentFont.getStringHeight(remainingText) / 2 + 1, 1.5F);
            }
            if (underline) {
              drawLine(xOffset, currentFont.getStringHeight(remainingText), xOffset + currentFont.getStringWidth(remainingText), currentFont.getStringHeight(remainingText), 1.5F);
            }

            xOffset += currentFont.getStringWidth(remainingText);
          }
        }
      }
    }
    else {
      // Text without markers is drawn in one call with the regular font.
      regularFont.drawString(text, 0.0D, 0.0D, currentColor, shadow);
    }

    // Blend is disabled only if it was off on entry, so the caller's blend enable state is kept.
    if (!blendEnabled) {
      glDisable(GL_BLEND);
    }
    glPopMatrix();
  }

  /**
   * Each input character whose entry in ChatAllowedCharacters.INVALID_CHARS is positive is
   * replaced by a random entry from that array. Other characters are left out, so the result can
   * be shorter than the input.
   */
  private String obfuscateText(TextureFont fontRenderer, String text) {
    String result = "";
    char[] arrayOfChar;
    int j = (arrayOfChar = text.toCharArray()).length;
    for (int i = 0; i < j; i++) {
      char character = arrayOfChar[i];
      if ((character <= ChatAllowedCharacters.INVALID_CHARS.length) && (ChatAllowedCharacters.INVALID_CHARS[character] > 0))
      {
        int index = random.nextInt(ChatAllowedCharacters.INVALID_CHARS.length);
        result = result + ChatAllowedCharacters.INVALID_CHARS[index];
      }
    }
    return result;
  }

  public int getStringHeight(String text) {
    if (text == null) { return 0; }
    // Only the regular font is measured, so bold segments do not change the result.
    return regularFont.getStringHeight(text);
  }

  public int getHeight() {
    return regularFont.getHeight();
  }

  /**
   * Follows renderString's segment walk but tracks only bold and italic, which alone change the
   * font. The chained tests reduce to this: code 17 sets bold, code 20 sets italic, palette codes
   * and code 21 clear both, and other codes leave them unchanged. A null text gives 0.
   */
  public int getStringWidth(String text) {
    if (text == null) { return 0; }
    if (text.contains("")) {
      String[] parts = text.split("");
      TextureFont currentFont = regularFont;
      int width = 0;
      boolean bold = false;
      boolean italic = false;

      for (int partIndex = 0; partIndex < parts.length; partIndex++) {
        if (parts[partIndex].length() > 0) {
          if (partIndex == 0) {
            width += currentFont.getStringWidth(parts[partIndex]);
          } else {
            String remainingText = parts[partIndex].substring(1);
            char   colorCode = parts[partIndex].charAt(0);
            int codeIndex = colorCodeChars.indexOf(colorCode);

            if (codeIndex != -1) {
              if (codeIndex < 16) {
                bold = false;
                italic = false;
              } else if ((codeIndex != 16) && 
                (codeIndex == 17)) {
                bold = true;
              }
              else if ((codeIndex != 18) && (codeIndex != 19) && 
                (codeIndex == 20)) {
                italic = true;
              }
              else if (codeIndex == 21) {
                bold = false;
                italic = false;
              }
            }
            if ((bold) && (italic)) {
              currentFont = boldItalicFont;
            } else if (bold) {
              currentFont = boldFont;
            } else if (italic) {
              currentFont = italicFont;
            } else {
              currentFont = regularFont;
            }
            width += currentFont.getStringWidth(remainingText);
          }
        }
      }
      return width;
    }
    return regularFont.getStringWidth(text);
  }

  public void setFonts(Font font, boolean antiAlias, double charOffset) {
    // Style values 1, 2 and 3 are Font.BOLD, Font.ITALIC and both. The lock on this groups the
    // four assignments against other code synchronized on the renderer.
    synchronized (this) {
      regularFont    = new TextureFont(font, antiAlias, charOffset);
      boldFont       = new TextureFont(font.deriveFont(1), antiAlias, charOffset);
      italicFont     = new TextureFont(font.deriveFont(2), antiAlias, charOffset);
      boldItalicFont = new TextureFont(font.deriveFont(3), antiAlias, charOffset);
    }
  }

  public TextureFont getRegularFont() {
    return regularFont;
  }

  public String getFontName() {
    return regularFont.getFont().getFontName();
  }

  public int getFontSize() {
    return regularFont.getFont().getSize();
  }

  /**
   * Text that already fits comes back as one line. Otherwise words split on spaces are packed
   * greedily, each line ending in a space. A new line is prefixed with the character that followed
   * the last '§', so the color carries over.
   */
  public List<String> wrapWords(String text, double width) {
    List<String> finalWords = new ArrayList();
    if (getStringWidth(text) > width) {
      String[] words = text.split(" ");
      String currentWord = "";
      // 65535 means no code has been seen yet.
      char lastColorCode = 65535;

      for (String word : words) {
        for (int i = 0; i < word.toCharArray().length; i++) {
          if ((word.toCharArray()[i] == '§') && (i < word.toCharArray().length - 1)) {
            lastColorCode = word.toCharArray()[(i + 1)];
          }
        }
        // The test is strictly less than, so a candidate exactly as wide as the limit starts a new
        // line. If the first word alone is too wide, the empty currentWord is added as a blank
        // line.
        if (getStringWidth(currentWord + word + " ") < width) {
          currentWord = currentWord + word + " ";
        } else {
          finalWords.add(currentWord);
          currentWord = lastColorCode == 65535 ? word + " " : "" + lastColorCode + word + " ";
        }
      }

      // The leftover line is added if it fits; otherwise wrapCharacters splits it.
      if (!currentWord.equals("")) {
        if (getStringWidth(currentWord) < width) {
          finalWords.add(lastColorCode == 65535 ? currentWord + " " : "" + lastColorCode + currentWord + " ");
          currentWord = "";
        } else {
          for (String s : wrapCharacters(currentWord, width)) {
            finalWords.add(s);
          }
        }
      }
    } else {
      finalWords.add(text);
    }
    return finalWords;
  }

  /**
   * Packs greedily one character at a time. The character that overflows starts the next line,
   * prefixed with the last code character seen.
   */
  public List<String> wrapCharacters(String s, double width) {
    List<String> finalWords = new ArrayList();
    String currentWord = "";
    char lastColorCode = 65535;
    char[] chars = s.toCharArray();

    for (int i = 0; i < chars.length; i++) {
      char c = chars[i];
      if ((c == '§') && (i < chars.length - 1)) {
        lastColorCode = chars[(i + 1)];
      }

      if (getStringWidth(currentWord + c) < width) {
        currentWord = currentWord + c;
      } else {
        finalWords.add(currentWord);
        currentWord = lastColorCode == 65535 ? c + "" : "" + lastColorCode + c;
      }
    }
    if (!currentWord.equals("")) {
      finalWords.add(currentWord);
    }
    return finalWords;
  }

  private void drawLine(double x, double y, double x1, double y1, float width) {
    // Texturing is off while the line draws, so the line takes the current color instead of
    // sampling the glyph texture. It is then re-enabled unconditionally.
    glDisable(GL_TEXTURE_2D);
    glLineWidth(width);
    glBegin(GL_LINES);
    glVertex2d(x, y);
    glVertex2d(x1, y1);
    glEnd();
    glEnable(GL_TEXTURE_2D);
  }

  public boolean isReady() {
    // True only when all four fonts report anti-aliasing.
    return (regularFont.isAntiAlias()) && (boldFont.isAntiAlias()) && (italicFont.isAntiAlias()) && (boldItalicFont.isAntiAlias());
  }

  public void setAntiAlias(boolean antiAlias) {
    regularFont.setAntiAlias(antiAlias);
    boldFont.setAntiAlias(antiAlias);
    italicFont.setAntiAlias(antiAlias);
    boldItalicFont.setAntiAlias(antiAlias);
  }

  /**
   * Bit 3 adds 85 to every channel, and bits 2, 1 and 0 add 170 to red, green and blue. Index 6
   * gets 85 more red, giving 255,170,0. Indices 16–31 repeat the colors at quarter brightness.
   * Example: index 12 gives 255,85,85, and index 22 gives 63,42,0.
   */
  private void initColorPalette() {
    for (int index = 0; index < 32; index++) {
      int noClue       = (index >> 3 & 0x1) * 85;
      int red         = (index >> 2 & 0x1) * 170 + noClue;
      int green       = (index >> 1 & 0x1) * 170 + noClue;
      int blue       = (index >> 0 & 0x1) * 170 + noClue;

      if (index == 6) {
        red += 85;
      }

      if (index >= 16) {
        red /= 4;
        green /= 4;
        blue /= 4;
      }

      colorPalette[index] = ((red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
    }
  }

  public Color toColor(int rgb, float alpha) {
    // Red uses rgb >> 16 without a mask, so rgb must have no bits above 23; palette values meet
    // this.
    return new Color((rgb >> 16) / 255.0F, (rgb >> 8 & 0xFF) / 255.0F, (rgb & 0xFF) / 255.0F, alpha);
  }

  /**
   * Appends to the base characters each character value whose customColors entry is non-null, in
   * ascending order.
   */
  private String buildColorCodeString() {
    String characters = stringTable[1];

    for (int charKey = 0; charKey < this.customColors.length; charKey++) {
      if (this.customColors[charKey] != null) {
        characters = characters + (char)charKey;
      }
    }
    return characters;
  }

  public String trimStringToWidth(String text, int width) {
    return trimStringToWidthDirectional(text, width, false);
  }

  /**
   * '§' returns -1 so the trimmer can spot a code marker. A character found in stringTable[0] is
   * measured as the character whose code point equals its position there.
   */
  private float getCharWidth(char c) {
    if (c == '§')
      return -1.0F;
    if (c == ' ') {
      return getStringWidth(Character.toString(c));
    }

    int index = stringTable[0].indexOf(c);

    if ((c > 0) && (index != -1)) {
      return getStringWidth(Character.toString(Character.toChars(index)[0]));
    }

    // The width is split into a high part i (width >>> 4) and a low nibble j; a j above 7 becomes
    // 15 with i set to 0. The result is (j+1-i)/2+1 in integer math, e.g. width 6 gives 4 and
    // width 9 gives 9.
    if (getStringWidth(Character.toString(c)) != 0) {
      int i = getStringWidth(Character.toString(c)) >>> 4;
      int j = getStringWidth(Character.toString(c)) & 0xF;

      if (j > 7) {
        j = 15;
        i = 0;
      }

      j++;
      return (j - i) / 2 + 1;
    }

    return 0.0F;
  }

  /**
   * Walks from the start, or from the end when reverse, adding character widths. A marker sets
   * flag1 so the next character is read as a code: 'l'/'L' turns on flag2, which adds 1 per later
   * character, and 'r'/'R' turns it off. Neither the marker nor the code adds width. In reverse
   * mode, inserting at the front keeps the original order.
   */
  public String trimStringToWidthDirectional(String text, int width, boolean reverse)
  {
    StringBuilder localStringBuilder = new StringBuilder();

    float charWidth = 0.0F;
    int i = reverse ? text.length() - 1 : 0;
    int j = reverse ? -1 : 1;

    boolean flag1 = false;
    boolean flag2 = false;

    for (int index = i; (index >= 0) && (index < text.length()) && (charWidth < width); index += j) {
      char current_char = text.charAt(index);
      float current_widht = getCharWidth(current_char);

      if (flag1) {
        flag1 = false;

        if ((current_char == 'l') || (current_char == 'L')) {
          flag2 = true;
        } else if ((current_char == 'r') || (current_char == 'R')) {
          flag2 = false;
        }
      } else if (current_widht < 0.0F) {
        flag1 = true;
      } else {
        charWidth += current_widht;

        if (flag2) {
          charWidth += 1.0F;
        }
      }

      // A character that pushes the total past the limit is left out. Reaching the limit exactly
      // keeps it, and then the loop condition stops the walk.
      if (charWidth > width) {
        break;
      }

      if (reverse) {
        localStringBuilder.insert(0, current_char);
      } else {
        localStringBuilder.append(current_char);
      }
    }

    return localStringBuilder.toString();
  }
}
