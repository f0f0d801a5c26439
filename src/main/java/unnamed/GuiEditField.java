/*
 * Implements a single-line editable text field. It keeps the text, a cursor index, a second
 * selection index and a horizontal scroll offset, and draws the visible slice with a blinking
 * cursor and an inverted selection box. Keyboard and mouse handlers edit the text or move the
 * indices. Every index change ends in setCursorPosition or setSelectionEnd, which clamp to the
 * current text length and recompute the scroll offset, so the text must be replaced before either
 * is called. tick drives the cursor blink, and keyboard input is ignored unless the field is both
 * enabled and focused.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class GuiEditField extends Gui {
    private static final String[] encodedStrings;

    static {
        // drawTextBox reads these strings: index 1 is a regular expression removed before drawing,
        // and index 0's rendered width shifts the selection box.
        String[] strings = new String[] {"", ""};
        for (int n = 0; n < strings.length; n++) {
            char[] chars = strings[n].toCharArray();
            int character = 0;
            // XOR-decodes the string, always touching at least the first character
            if (chars.length > 0) do {
                char actual = chars[character];
                switch (character % 5) {
                    case 0:
                        actual ^= 'Z';
                        break;
                    case 1:
                        actual ^= ':';
                        break;
                    case 2:
                        actual ^= '^';
                        break;
                    case 3:
                        actual ^= 'B';
                        break;
                    default:
                        actual ^= 'D';
                        break;
                }
                chars[character] = actual;
                character++;
            } while (character < chars.length);
            strings[n] = new String(chars).intern();
        }
        encodedStrings = strings;
    }

    /**
     * Position and size in screen pixels, fixed at construction.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text;
    private int maxLength;
    /**
     * Counts tick calls; drawTextBox shows the cursor for 6 counts, then hides it for the next 6.
     */
    private int cursorCounter;
    private boolean enableBackgroundDrawing;
    private boolean enabled;
    private boolean focused;
    private boolean canLoseFocus;
    /**
     * Index of the first drawn character; setSelectionEnd keeps it within 0..text length.
     */
    private int lineScrollOffset;
    /**
     * This and selectionEnd are character indices into text; the selection lies between them in
     * either order, and equal values mean no selection.
     */
    private int cursorPosition;
    private int selectionEnd;
    private int enabledColor;
    private int disabledColor;
    private boolean visible;

    /**
     * Swaps the corners so that x1 >= x2 and y1 >= y2, then fills the quad with the logic op
     * OR_REVERSE (source OR NOT destination). The source colour is black, so every source bit is 0
     * and the result is the bitwise inverse of the pixels underneath. Texturing is turned off for
     * the quad and back on afterwards, and the logic op is disabled again so later drawing is
     * unaffected.
     */
    private void drawSelectionBox(int x1, int y1, int x2, int y2) {
        if (x1 < x2) {
            int swap = x1;
            x1 = x2;
            x2 = swap;
        }

        if (y1 < y2) {
            int swap = y1;
            y1 = y2;
            y2 = swap;
        }

        Tessellator tes = Tessellator.instance;
        GL11.glColor4f(0.0F, 0.0F, 0.0F, 255.0F);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_COLOR_LOGIC_OP);
        GL11.glLogicOp(GL11.GL_OR_REVERSE);
        tes.beginQuads();
        tes.emitVertex(x1, y2, 0.0D);
        tes.emitVertex(x2, y2, 0.0D);
        tes.emitVertex(x2, y1, 0.0D);
        tes.emitVertex(x1, y1, 0.0D);
        tes.flush();
        GL11.glDisable(GL11.GL_COLOR_LOGIC_OP);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * The font renderer argument is not stored; drawing and hit testing read the renderer from the
     * shared instance. Defaults: empty text, 32 characters at most, background on, enabled, focus
     * can be lost, visible.
     */
    public GuiEditField(BaseTextRenderer fontrenderer, int x, int y, int width, int height) {
        this.text = "";
        this.maxLength = 32;
        this.enableBackgroundDrawing = true;
        this.enabled = true;
        this.canLoseFocus = true;
        this.enabledColor = 14737632;
        this.disabledColor = 7368816;
        this.visible = true;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Temporarily replaces text with a copy in which replaceAll removes every match of
     * encodedStrings[1], treated as a regular expression. The field draws from that copy and
     * restores the stored text at the end, so drawing never changes the contents.
     */
    public void drawTextBox() {
        String temp = this.text;
        this.text = this.text.replaceAll(encodedStrings[1], "");
        if (this.getVisible()) {
            if (this.getEnableBackgroundDrawing()) {
                // When focused, the background grows 2 pixels on each side, so it is 4 pixels
                // wider and taller.
                Gui.drawRect(this.x - (this.focused ? 2 : 0), this.y - (this.focused ? 2 : 0), this.x + this.width + (this.focused ? 2 : 0), this.y + this.height + (this.focused ? 2 : 0), -2140509590);
            }
            int color = this.enabled ? this.enabledColor : this.disabledColor;
            // Both indices are made relative to the scroll offset. With offset 5 and cursor 8, the
            // cursor sits after the third visible character.
            int cursorPosition = this.cursorPosition - this.lineScrollOffset;
            int selectionEnd = this.selectionEnd - this.lineScrollOffset;
            // Only the characters from the scroll offset onward that fit in getWidth pixels are
            // drawn.
            String lineTextRender = Minecraft.getInstance().fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), this.getWidth());
            boolean cursorInRender = cursorPosition >= 0 && cursorPosition <= lineTextRender.length();
            // Blink: counter values 0-5 show the cursor and 6-11 hide it, and so on. The cursor is
            // also hidden whenever it lies outside the visible slice.
            boolean cursorFineAnimation = this.focused && this.cursorCounter / 6 % 2 == 0 && cursorInRender;
            int textX = this.enableBackgroundDrawing ? this.x + 2 : this.x;
            // With the background, text is inset 2 pixels and centred for an 8-pixel line: height
            // 20 gives textY = y + 6.
            int textY = this.enableBackgroundDrawing ? this.y + (this.height - 8) / 2 : this.y;
            int drawX = textX;
            // Clamped so that substring(0, selectionEnd) below stays in range when the selection
            // runs past the visible slice.
            if (selectionEnd > lineTextRender.length())
                selectionEnd = lineTextRender.length();

            if (lineTextRender.length() > 0) {
                // Text is split at the cursor so the part after it can be drawn separately; drawX
                // becomes the x just past the first part.
                String beforeCursor = cursorInRender ? lineTextRender.substring(0, cursorPosition) : lineTextRender;
                Minecraft.getInstance().fontRenderer.drawString(beforeCursor, textX - 2, textY - 1, color);
                drawX = this.x + Minecraft.getInstance().fontRenderer.getStringWidth(beforeCursor) + 6;
            }

            boolean cursorInsertPos = this.cursorPosition < this.text.length() || this.text.length() >= this.getMaxStringLength();
            int cursorTextX = drawX;

            // A cursor outside the slice is pinned to the right edge when it is past the slice,
            // else to the left edge.
            if (!cursorInRender)
                cursorTextX = cursorPosition > 0 ? textX + this.width : textX;
            else if (cursorInsertPos) {
                cursorTextX = drawX - 1;
                --drawX;
            }
            if (lineTextRender.length() > 0 && cursorInRender && cursorPosition < lineTextRender.length())
                Minecraft.getInstance().fontRenderer.drawString(lineTextRender.substring(cursorPosition), drawX - (this.enableBackgroundDrawing ? 1 : 4), textY - 1, color);

            if (cursorFineAnimation) {
                if (cursorInsertPos) {
                    // The bar is 1 pixel wide and runs from textY - 1 down to the font height
                    // minus 3 below textY.
                    Gui.drawRect(cursorTextX - (this.enableBackgroundDrawing ? 1 : 4), textY - 1, cursorTextX - (this.enableBackgroundDrawing ? 0 : 3), textY - 3 + Minecraft.getInstance().fontRenderer.fontHeight, -3092272);
                } else {
                    Minecraft.getInstance().fontRenderer.drawString("", cursorTextX - (cursorTextX > Minecraft.getInstance().fontRenderer.getStringWidth("") ? Minecraft.getInstance().fontRenderer.getStringWidth("") : 0) + (this.enableBackgroundDrawing ? 3 : 0), textY - 2, color);
                }
            }

            // Drawn only when the two ends differ; drawSelectionBox orders the corners, so either
            // end may be the larger.
            if (selectionEnd != cursorPosition) {
                int selectionX = textX + Minecraft.getInstance().fontRenderer.getStringWidth(lineTextRender.substring(0, selectionEnd));
                this.drawSelectionBox(cursorTextX + Minecraft.getInstance().fontRenderer.getStringWidth(encodedStrings[0]), textY - 2, selectionX - 1, textY - 1 + Minecraft.getInstance().fontRenderer.fontHeight);
            }
        }
        this.text = temp;
    }

    /**
     * Returns the index reached after |pos| word steps from position, moving forward for positive
     * pos and backward for negative pos, with word breaks at space characters (32). Forward: "ab
     * cd" from 0 with pos 1 finds the space at 2 and, with start set, skips it to give 3; with no
     * further space it stops at the text length. Backward: from 5 it first skips spaces before the
     * index, then non-spaces, to land on 3. pos 0 returns position unchanged.
     */
    private int getNthWordPosition(int pos, int position, boolean start) {
        int result = position;
        boolean backwards = pos < 0;
        int count = Math.abs(pos);

        for (int n = 0; n < count; ++n) {
            if (!backwards) {
                int length = this.text.length();

                result = this.text.indexOf(32, result);
                if (result == -1) {
                    result = length;
                } else {
                    while (start && result < length && this.text.charAt(result) == 32) {
                        ++result;
                    }
                }
            } else {
                while (start && result > 0 && this.text.charAt(result - 1) == 32) {
                    --result;
                }

                while (result > 0 && this.text.charAt(result - 1) != 32) {
                    --result;
                }
            }
        }

        return result;
    }

    public int getCursorPosition() {
        return this.cursorPosition;
    }

    public boolean getEnableBackgroundDrawing() {
        return this.enableBackgroundDrawing;
    }

    public int getMaxStringLength() {
        return this.maxLength;
    }

    private int getNthWordFromCursor(int num) {
        return this.getNthWordFromPos(num, this.getCursorPosition());
    }

    /**
     * Always passes start = true, so runs of spaces are skipped.
     */
    private int getNthWordFromPos(int num, int position) {
        return this.getNthWordPosition(num, position, true);
    }

    /**
     * Works for either order of the two indices; equal indices give no characters.
     */
    public String getSelectedText() {
        int start = this.cursorPosition < this.selectionEnd ? this.cursorPosition : this.selectionEnd;
        int end = this.cursorPosition < this.selectionEnd ? this.selectionEnd : this.cursorPosition;
        return this.text.substring(start, end);
    }

    public int getSelectionEnd() {
        return this.selectionEnd;
    }

    public String getText() {
        return this.text;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public int getWidth() {
        // The background padding takes 8 pixels from the usable text width.
        return this.getEnableBackgroundDrawing() ? this.width - 8 : this.width;
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void mouseClicked(int x, int y, int mouseButton) {
        // Hit test on a half-open rectangle: the right and bottom edges are outside.
        boolean inside = x >= this.x && x < this.x + this.width && y >= this.y && y < this.y + this.height;

        // When canLoseFocus is false, a click never changes focus. Otherwise focus goes to the
        // field only if it is enabled and the click lands inside.
        if (this.canLoseFocus)
            this.setFocused(this.enabled && inside);

        if (this.focused && mouseButton == 0) {
            // For a left click, x becomes the pixel offset into the drawn text, less 4 more for
            // the background inset.
            x -= this.x;

            if (this.enableBackgroundDrawing)
                x -= 4;

            String visibleText = Minecraft.getInstance().fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), this.getWidth());
            // The number of visible characters that fit in x pixels, plus the scroll offset, is
            // the clicked index. With offset 2 and 3 characters fitting, the cursor goes to 5.
            this.setCursorPosition(Minecraft.getInstance().fontRenderer.trimStringToWidth(visibleText, x).length() + this.lineScrollOffset);
        }
    }

    /**
     * Steps from selectionEnd, not from cursorPosition, and collapses any selection onto the new
     * index.
     */
    private void moveCursorBy(int amount) {
        this.setCursorPosition(this.selectionEnd + amount);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Clamps to 0..text length, then sets selectionEnd to the same index, which clears any
     * selection and rescrolls.
     */
    public void setCursorPosition(int position) {
        this.cursorPosition = position;
        int length = this.text.length();

        if (this.cursorPosition < 0)
            this.cursorPosition = 0;

        if (this.cursorPosition > length)
            this.cursorPosition = length;

        this.setSelectionEnd(this.cursorPosition);
    }

    private void setCursorPositionEnd() {
        this.setCursorPosition(this.text.length());
    }

    private void setCursorPositionZero() {
        this.setCursorPosition(0);
    }

    public void setDisabledTextColour(int color) {
        this.disabledColor = color;
    }

    public void setEnableBackgroundDrawing(boolean enableBackgroundDrawing) {
        this.enableBackgroundDrawing = enableBackgroundDrawing;
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public void setFocused(boolean isFocused) {
        // Gaining focus restarts the blink counter, so the cursor shows at once.
        if (isFocused && !this.focused)
            this.cursorCounter = 0;
        this.focused = isFocused;
    }

    public void setMaxStringLength(int maxStringLength) {
        this.maxLength = maxStringLength;
        // Lowering the limit below the current length cuts the text down to the new limit.
        if (this.text.length() > maxStringLength)
            this.text = this.text.substring(0, maxStringLength);
    }

    /**
     * Clamps to 0..text length and updates the scroll offset so this end stays visible. The scroll
     * update is skipped while the shared font renderer is null.
     */
    public void setSelectionEnd(int selectionEnd) {
        if (selectionEnd > this.text.length())
            selectionEnd = this.text.length();

        if (selectionEnd < 0)
            selectionEnd = 0;

        this.selectionEnd = selectionEnd;

        if (Minecraft.getInstance().fontRenderer != null) {
            if (this.lineScrollOffset > this.text.length())
                this.lineScrollOffset = this.text.length();

            int width = this.getWidth();
            String visibleText = Minecraft.getInstance().fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), width);
            // Index just past the last visible character.
            int lineScrollOffset = visibleText.length() + this.lineScrollOffset;

            // When the end sits exactly at the scroll start, the offset steps back by the length
            // of trimStringToWidth(text, width, true) before the checks below.
            if (selectionEnd == this.lineScrollOffset) {
                this.lineScrollOffset -= Minecraft.getInstance().fontRenderer.trimStringToWidth(this.text, width, true).length();
            }

            // Scroll just far enough to show the end. Offset 0 with 10 visible characters and end
            // 13 gives offset 3; an end at or before the offset moves the offset onto it.
            if (selectionEnd > lineScrollOffset)
                this.lineScrollOffset += selectionEnd - lineScrollOffset;
            else if (selectionEnd <= this.lineScrollOffset)
                this.lineScrollOffset -= this.lineScrollOffset - selectionEnd;

            if (this.lineScrollOffset < 0)
                this.lineScrollOffset = 0;

            if (this.lineScrollOffset > this.text.length())
                this.lineScrollOffset = this.text.length();

        }
    }

    /**
     * Input longer than maxLength is cut to fit. The cursor then moves to the end, which also
     * clears the selection.
     */
    public void setText(String text) {
        if (text.length() > this.maxLength)
            this.text = text.substring(0, this.maxLength);
        else
            this.text = text;

        this.setCursorPositionEnd();
    }

    public void setEnabledColor(int color) {
        this.enabledColor = color;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns true when the key was consumed. Control characters for select-all, copy, paste and
     * cut are checked before the key codes, and any other character is inserted only if
     * ChatAllowedCharacters accepts it.
     */
    public boolean textboxKeyTyped(char typedchar, int keydetector) {
        if (this.enabled && this.focused) {
            switch (typedchar) {
                case 1: // SELECT ALL
                    // Order matters: setCursorPosition resets selectionEnd, so the selection end
                    // must be set to 0 afterwards.
                    this.setCursorPositionEnd();
                    this.setSelectionEnd(0);
                    return true;
                case 3: // COPY
                    BaseGui.setClipboardString(this.getSelectedText());
                    return true;
                case 22: // PASTE
                    this.writeText(BaseGui.getClipboardString());
                    return true;
                case 24: // CUT
                    BaseGui.setClipboardString(this.getSelectedText());
                    this.writeText("");
                    return true;
                default:
                    break;
            }

            switch (keydetector) {
                case 14: // BACKSPACE KEY
                    if (BaseGui.isCtrlDown())
                        this.deleteWords(-1);
                    else
                        this.deleteFromCursor(-1);

                    return true;
                case 199: // HOME KEY
                    if (BaseGui.isShiftDown())
                        this.setSelectionEnd(0);
                    else
                        this.setCursorPositionZero();

                    return true;
                case 203: // ARROW LEFT KEY
                    // With shift held, only selectionEnd moves, which grows or shrinks the
                    // selection from the fixed cursorPosition.
                    if (BaseGui.isShiftDown()) {
                        if (BaseGui.isCtrlDown())
                            this.setSelectionEnd(this.getNthWordFromPos(-1, this.getSelectionEnd()));
                        else
                            this.setSelectionEnd(this.getSelectionEnd() - 1);

                    } else if (BaseGui.isCtrlDown())
                        this.setCursorPosition(this.getNthWordFromCursor(-1));
                    else
                        this.moveCursorBy(-1);

                    return true;
                case 205: // ARROW RIGHT KEY
                    if (BaseGui.isShiftDown()) {
                        if (BaseGui.isCtrlDown())
                            this.setSelectionEnd(this.getNthWordFromPos(1, this.getSelectionEnd()));
                        else
                            this.setSelectionEnd(this.getSelectionEnd() + 1);

                    } else if (BaseGui.isCtrlDown())
                        this.setCursorPosition(this.getNthWordFromCursor(1));
                    else
                        this.moveCursorBy(1);

                    return true;
                case 207: // END KEY
                    if (BaseGui.isShiftDown())
                        this.setSelectionEnd(this.text.length());
                    else
                        this.setCursorPositionEnd();

                    return true;
                case 211: // DEL KEY
                    if (BaseGui.isCtrlDown())
                        this.deleteWords(1);
                    else
                        this.deleteFromCursor(1);

                    return true;
                default:
                    // Printable input replaces any selection through writeText.
                    if (ChatAllowedCharacters.isValidChar(typedchar)) {
                        this.writeText(Character.toString(typedchar));
                        return true;
                    } else
                        return false;
            }
        } else
            return false;
    }

    /**
     * Called once per update to advance the cursor blink.
     */
    public void tick() {
        ++this.cursorCounter;
    }

    /**
     * A selection is deleted as a whole. Otherwise the span up to the Nth word boundary is
     * deleted: in "ab cd" with the cursor at 5 and num -1, the boundary is 3, so
     * deleteFromCursor(-2) runs.
     */
    private void deleteWords(int num) {
        if (this.text.length() != 0) {
            if (this.selectionEnd != this.cursorPosition)
                this.writeText("");
            else
                this.deleteFromCursor(this.getNthWordFromCursor(num) - this.cursorPosition);
        }
    }

    /**
     * Deletes |num| characters before (negative) or after (positive) the cursor, or the selection
     * if there is one. "abc" with the cursor at 2 and num -1 gives start 1 and end 2, leaving
     * "ac", and the cursor moves back to 1.
     */
    private void deleteFromCursor(int num) {
        if (this.text.length() != 0) {
            if (this.selectionEnd != this.cursorPosition)
                this.writeText("");
            else {
                boolean backwards = num < 0;
                int start = backwards ? this.cursorPosition + num : this.cursorPosition;
                int end = backwards ? this.cursorPosition : this.cursorPosition + num;
                String result = "";

                // A start below 0 keeps nothing from before the cursor.
                if (start >= 0)
                    result = this.text.substring(0, start);

                // An end at or past the text length keeps nothing after it.
                if (end < this.text.length())
                    result = result + this.text.substring(end);

                this.text = result;

                // Only a backward delete moves the cursor; a forward delete leaves it in place.
                if (backwards)
                    this.moveCursorBy(num);
            }
        }
    }

    /**
     * Replaces the selection, or inserts at the cursor when there is none, with the filtered
     * string, cut to the room left under maxLength.
     */
    public void writeText(String writeString) {
        String result = "";
        String filtered = ChatAllowedCharacters.stripInvalidChars(writeString);
        int start = this.cursorPosition < this.selectionEnd ? this.cursorPosition : this.selectionEnd;
        int end = this.cursorPosition < this.selectionEnd ? this.selectionEnd : this.cursorPosition;
        // start - end is minus the selection length, so the selected characters count as free.
        // With max 32, length 30 and 5 selected characters, room = 32 - 30 + 5 = 7.
        int room = this.maxLength - this.text.length() - (start - end);

        if (this.text.length() > 0)
            result = result + this.text.substring(0, start);

        int inserted;

        if (room < filtered.length()) {
            result = result + filtered.substring(0, room);
            inserted = room;
        } else {
            result = result + filtered;
            inserted = filtered.length();
        }

        if (this.text.length() > 0 && end < this.text.length())
            result = result + this.text.substring(end);

        this.text = result;
        // selectionEnd plus this step equals start + inserted, so the cursor lands right after the
        // inserted text. This runs after text is replaced, so the clamp uses the new length.
        this.moveCursorBy(start - this.selectionEnd + inserted);
    }
}
