/*
 * Keeps and draws the in-game chat. Incoming components pass through printChatMessage or
 * printChatMessageWithId into addMessage, which wraps each one to the chat width. The wrapped
 * display lines go into chatLines newest-first, and the unwrapped component goes into chatHistory,
 * so rebuildChat can wrap everything again later. drawChat reads chatLines from scrollOffset
 * upward and fades lines by age unless the chat screen is open. When the chatStyle module is
 * enabled, it draws with Fonts.regular inside a frame the user can drag, and dragging moves
 * chatOffset. scroll and resetScroll keep scrollOffset within chatLines. getComponentAt and
 * getComponentAtScaled map a mouse position back to the text piece under it.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ChatOverlay extends Gui
{
    private static final Logger logger = LogManager.getLogger();
    private final Minecraft minecraft;
    /** This is a list of sent chat strings */
    private final List sentHistory = new ArrayList();
    /** History of the printed chat messages, used to rebuild the chat lines */
    private final List chatHistory = new ArrayList();
    /** A list of ChatLine elements. */
    public final List chatLines = new ArrayList();
    /** The number of lines that have been scrolled up */
    private int scrollOffset;
    /** Whether the chat was scrolled up */
    private boolean isScrolled;

    /**
     * Scaled mouse position from the previous frame while the left button was held, used to work
     * out the drag delta.
     */
    private Point lastMousePos = new Point();
    /**
     * Translation applied to the whole chat when chatStyle is enabled. getComponentAtScaled reads
     * it through the ingame GUI's overlay to undo the drag.
     */
    public Point chatOffset = new Point();

    /**
     * Becomes true on the first held frame, which only records lastMousePos, so the chat does not
     * jump by the distance since the last drag.
     */
    private boolean isDragging;

    public ChatOverlay(Minecraft minecraft)
    {
        this.minecraft = minecraft;
    }

    /**
     * Draws the chat box with optional animation
     *  
     * @param updateCounter the current update counter
     */
    public void drawChat(int updateCounter)
    {
        // Nothing is drawn at all when chat visibility is HIDDEN.
        if (this.minecraft.gameSettings.chatVisibility != Player2.ChatVisibility.HIDDEN)
        {
            if (Client2.INSTANCE.renderer.chatStyle.isEnabled()) {
                if (Minecraft.getInstance().currentScreen instanceof ChatScreen) {
                    // Dragging needs the chat screen open and the left button down. Each later
                    // frame adds the mouse movement: last (100,50) and now (110,45) move
                    // chatOffset by (10,-5).
                    if (Mouse.isButtonDown(0)) {
                        if (isDragging) {
                            chatOffset.x += RenderUtils.getScaledMousePoint().x - lastMousePos.x;
                            chatOffset.y += RenderUtils.getScaledMousePoint().y - lastMousePos.y;
                        }
                        isDragging = true;
                        lastMousePos = RenderUtils.getScaledMousePoint();
                    } else
                        isDragging = false;
                }
                else
                    isDragging = false;

                // This push is matched by the pop at the end of the method, which is gated by the
                // same chatStyle check.
                GL11.glPushMatrix();
                GL11.glTranslated(chatOffset.x, chatOffset.y, 0);
            }

            int visibleLines = this.getVisibleLines();
            boolean chatOpen = false;
            int stackUse = 0;
            int count = 0;
            int chats = this.chatLines.size();
            // Maps the 0..1 opacity setting to 0.1..1.0, e.g. 0.5 gives 0.55, so chat never
            // becomes fully invisible through this factor.
            float chatOpacity = this.minecraft.gameSettings.chatOpacity * 0.9F + 0.1F;

            if (chats > 0)
            {
                if (this.isChatOpen())
                    chatOpen = true;

                float chatScale = this.getScale();
                // Width is in unscaled units so it fills the same screen width after glScalef,
                // e.g. width 320 at scale 0.5 gives 640.
                int width = MathHelper.floor(this.getWidth() / chatScale);

                GL11.glPushMatrix();
                // Lines are drawn at negative y from this origin, so the newest line (index 0)
                // sits lowest and older lines stack upward.
                GL11.glTranslatef(2.0f, 20.0f, 0.0f);
                GL11.glScalef(chatScale, chatScale, 1.0f);
                // Calculations
                int stackSize = 0;
                int stackCeil = 0;
                int inset = 0;

                int maxWidth = 0;

                if (Client2.INSTANCE.renderer.chatStyle.isEnabled()) {
                    // This first pass draws nothing; it only finds stackCeil of the topmost
                    // visible line and maxWidth, so the frame can be sized. inset keeps the value
                    // of the last line processed.
                    for (int index = 0; index + this.scrollOffset < this.chatLines.size() && index < visibleLines; ++index) {
                        ItemDrop line = (ItemDrop) this.chatLines.get(index + this.scrollOffset);

                        if (line != null) {
                            // getWeight holds the update counter stored when the line was added,
                            // so age is in ticks.
                            int age = updateCounter - line.getWeight();

                            if (age < 200 || chatOpen) {
                                // Fade factor is 1 for the first 180 ticks, then drops linearly to
                                // 0 at 200, e.g. age 190 gives (1 - 0.95) * 10 = 0.5.
                                double theight = (double) age / 200.0;
                                theight = 1.0 - theight;
                                theight *= 10.0;

                                if (theight < 0) {
                                    theight = 0;
                                }

                                if (theight > 1) {
                                    theight = 1;
                                }

                                // Inside this pass chatStyle is enabled, so opacity comes out as
                                // 255 here.
                                int opacity = (int) (255.0D * (Client2.INSTANCE.renderer.chatStyle.isEnabled() ? 1 : theight * theight));

                                if (chatOpen) {
                                    opacity = 255;
                                }

                                inset = (int) (opacity * chatOpacity);

                                ++count;

                                if (inset > 3) {
                                    stackSize = Client2.INSTANCE.renderer.chatStyle.isEnabled() ? Fonts.regular.height + 4 : 9;
                                    // Top edge of line index with a row height of font height plus
                                    // 4, e.g. a font height of 9 gives stackSize 13, and index 2
                                    // gives -26 + 2 - 13 = -37.
                                    stackCeil = -index * stackSize + 2 - stackSize;

                                    String s = line.getItem().getText();

                                    if (Fonts.regular.getStringWidth(line.getItem().getText()) > maxWidth)
                                        maxWidth = Fonts.regular.getStringWidth(line.getItem().getText());
                                }
                            }
                        }
                    }
                }

                //Click Box
                if (inset > 0 && Client2.INSTANCE.renderer.chatStyle.isEnabled()) {
                    // Background spans from just above the topmost line down to y 4 and is width +
                    // 4 wide. It uses a different colour while the mouse is held in the chat
                    // screen, to show it is being dragged.
                    drawRect(1, stackCeil - 3 - 1, width + 4, 4, Mouse.isButtonDown(0) && Minecraft.getInstance().currentScreen instanceof ChatScreen ? -1879048192 : 1795162112);
                    GL11.glLineWidth(1f);
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    GL11.glEnable(GL11.GL_BLEND);
                    GL11.glColor4f(0f, 0f, 0f, 0.5f);
                    Tessellator tess = Tessellator.instance;
                    // Outlines the same four corners as the rectangle above as a closed loop.
                    tess.begin(GL11.GL_LINE_LOOP);
                    tess.emitVertex(1, stackCeil - 3 - 1, 0);
                    tess.emitVertex(width + 4, stackCeil - 3 - 1, 0);
                    tess.emitVertex(width + 4, 4, 0);
                    tess.emitVertex(1, 4, 0);
                    tess.flush();
                }

                if (GL11.glGetFloat(GL11.GL_LINE_WIDTH_RANGE) > 0) {
                    GL11.glEnable(GL11.GL_LINE_SMOOTH);
                }

                int alpha = 0;
                int calcSize = 0;
                int stackEdge = 0;
                int stackY = 0;

                // Second pass draws each visible line, using the same age fade as the first pass.
                for (int stackCounter = 0; stackCounter + this.scrollOffset < this.chatLines.size() && stackCounter < visibleLines; ++stackCounter) {
                    ItemDrop line = (ItemDrop) this.chatLines.get(stackCounter + this.scrollOffset);

                    if (line != null) {
                        int age = updateCounter - line.getWeight();

                        if (age < 200 || chatOpen) {
                            double fade = (double) age / 200.0D;
                            fade = 1.0D - fade;
                            fade *= 10.0D;

                            if (fade < 0.0D) {
                                fade = 0.0D;
                            }

                            if (fade > 1.0D) {
                                fade = 1.0D;
                            }

                            calcSize = (int) (255.0D * (Client2.INSTANCE.renderer.chatStyle.isEnabled() ? 1 : fade * fade));

                            if (chatOpen) {
                                calcSize = 255;
                            }

                            // Compound assignment truncates back to int, e.g. 255 * 0.55 = 140.25
                            // becomes 140.
                            calcSize *= chatOpacity;
                            ++count;

                            // Lines whose alpha has faded to 3 or below are skipped entirely.
                            if (calcSize > 3) {
                                stackEdge = 0;
                                stackSize = Client2.INSTANCE.renderer.chatStyle.isEnabled() ? Fonts.regular.height + 4 : 9;
                                // Line stackCounter occupies the band from stackY - stackSize up
                                // to stackY.
                                stackY = -stackCounter * stackSize;
                                stackCeil = stackY - stackSize;

                                // Vanilla style draws a per-line translucent backing at half the
                                // line alpha.
                                if (!Client2.INSTANCE.renderer.chatStyle.isEnabled())
                                    drawRect(stackEdge, stackY - 9, stackEdge + width + 4, stackY, calcSize / 2 << 24);

                                String text = line.getItem().getText();

                                if (Fonts.regular.getStringWidth(line.getItem().getText()) > maxWidth)
                                    maxWidth = Fonts.regular.getStringWidth(line.getItem().getText());

                                // Custom style draws white text with a shadow at full alpha.
                                // Vanilla style puts the faded alpha in the top byte of a white
                                // colour.
                                if (Client2.INSTANCE.renderer.chatStyle.isEnabled()) {
                                    Fonts.regular.drawStringWithShadow(text, (float) stackEdge + 3, stackY - Fonts.regular.height - 2, -1);
                                }
                                else
                                {
                                    this.minecraft.fontRenderer.drawString(text, stackEdge, stackY - 8, 16777215 + (calcSize << 24));
                                }

                                GL11.glDisable(GL11.GL_ALPHA_TEST);
                            }
                        }
                    }
                }

                // Scrollbar: stackSize is the height of all lines and calcSize is the height of
                // the counted lines, each row being fontHeight + 1. E.g. chats 20, font height 9,
                // count 10 and offset 5 give 200, 100, edge 25 and bar length 50.
                if (chatOpen) {
                    int fontHeight = this.minecraft.fontRenderer.fontHeight;
                    GL11.glTranslatef(-3.0F, 0.0F, 0.0F);
                    stackSize = chats * fontHeight + chats;
                    calcSize = count * fontHeight + count;
                    stackEdge = this.scrollOffset * calcSize / chats;
                    stackY = calcSize * calcSize / stackSize;

                    if (stackSize != calcSize) {
                        // The bar is brighter once scrolled away from the bottom, and its colour
                        // switches when isScrolled is set.
                        alpha = stackEdge > 0 ? 170 : 96;
                        int color = this.isScrolled ? 13382451 : 3355562;
                        drawRect(0, -stackEdge, 2, -stackEdge - stackY, color + (alpha << 24));
                        drawRect(2, -stackEdge, 1, -stackEdge - stackY, 13421772 + (alpha << 24));
                    }
                }

                GL11.glPopMatrix();
            }

            if (Client2.INSTANCE.renderer.chatStyle.isEnabled()) {
                GL11.glPopMatrix();
            }
        }
    }

    /** Clears the chat. */
    public void clearChat()
    {
        // Also empties sentHistory, so previously sent messages can no longer be recalled.
        this.chatLines.clear();
        this.chatHistory.clear();
        this.sentHistory.clear();
    }

    public void printChatMessage(Expression component)
    {
        this.printChatMessageWithId(component, 0);
    }

    /**
     * prints the ChatComponent to Chat. If the ID is not 0, deletes an existing Chat Line of that ID from the GUI
     */
    public void printChatMessageWithId(Expression component, int chatLineId)
    {
        boolean isLiteral = component instanceof LiteralExpression;
        // The ingame GUI tick counter becomes the line's timestamp, which drawChat compares
        // against to fade it.
        this.addMessage(component, chatLineId, this.minecraft.ingameGui.getTicks(), false);
    }

    private String prepareText(String text) {
        // Returns text unchanged when the chat colours setting is on, otherwise the result of
        // ChatColor.func_110646_a.
        return Minecraft.getInstance().gameSettings.chatColours ? text : ChatColor.func_110646_a(text);
    }

    /**
     * Wraps the component to the chat width and adds the resulting lines; unless refreshing, the component is also
     * recorded in the chat history.
     */
    private void addMessage(Expression component, int chatLineId, int updateCounter, boolean refresh)
    {
        // Refresh calls come from rebuildChat, which has already cleared chatLines. Deleting here
        // would also remove chatHistory entries while rebuildChat is iterating them by index.
        if (chatLineId != 0 && !refresh)
            this.deleteChatLine(chatLineId);
        // The wrap width uses the same unscaled units as drawChat, so wrapped lines fit the drawn
        // width.
        int maxWidth = MathHelper.floor(this.getWidth() / this.getScale());
        int lineWidth = 0;
        LiteralExpression partialMessage = new LiteralExpression("");
        ArrayList partialMessages = Lists.newArrayList();
        // Starts with just the component. Overflow tails are inserted right after the current
        // index, so the loop handles each tail next and carries it onto the following line.
        ArrayList remainingPieces = Lists.newArrayList(component);

        for (int index = 0; index < remainingPieces.size(); ++index)
        {
            Expression textComp = (Expression)remainingPieces.get(index);
            // The formatting code is prefixed so each piece keeps its style after splitting.
            String text = this.prepareText(textComp.getCondition().getFormattingCode() + textComp.getLabel());
            int length = this.minecraft.fontRenderer.getStringWidth(text);
            LiteralExpression piece = new LiteralExpression(text);
            piece.setCondition(textComp.getCondition().copy());
            boolean moveNext = false;

            // Overflow: keep what fits in the room left on this line and carry the rest to a new
            // piece.
            if (lineWidth + length > maxWidth)
            {
                String remainingText = this.minecraft.fontRenderer.trimStringToWidth(text, maxWidth - lineWidth, false);
                String nextText = remainingText.length() < text.length() ? text.substring(remainingText.length()) : null;

                if (nextText != null && nextText.length() > 0)
                {
                    // Prefers breaking at the last space when the text before it has width. E.g.
                    // room for "hello wo" out of "hello world" gives "hello" now and " world"
                    // next.
                    int spaceIndex = remainingText.lastIndexOf(" ");

                    if (spaceIndex >= 0 && this.minecraft.fontRenderer.getStringWidth(text.substring(0, spaceIndex)) > 0)
                    {
                        remainingText = text.substring(0, spaceIndex);
                        nextText = text.substring(spaceIndex);
                    }

                    LiteralExpression nextLine = new LiteralExpression(nextText);
                    nextLine.setCondition(textComp.getCondition().copy());
                    remainingPieces.add(index + 1, nextLine);
                }

                length = this.minecraft.fontRenderer.getStringWidth(remainingText);
                piece = new LiteralExpression(remainingText);
                piece.setCondition(textComp.getCondition().copy());
                moveNext = true;
            }

            // A piece that fits is appended. A trimmed piece closes the line after being appended,
            // and a piece that still does not fit forces a new line.
            if (lineWidth + length <= maxWidth)
            {
                lineWidth += length;
                partialMessage.addChild(piece);
            }
            else
            {
                moveNext = true;
            }

            if (moveNext)
            {
                partialMessages.add(partialMessage);
                lineWidth = 0;
                partialMessage = new LiteralExpression("");
            }
        }

        // The final line is always added, even if it is empty.
        partialMessages.add(partialMessage);
        boolean scrollChat = this.isChatOpen();
        Iterator messageIterator = partialMessages.iterator();

        while (messageIterator.hasNext())
        {
            Expression subMessage = (Expression)messageIterator.next();

            // While the user is scrolled up with chat open, each new line bumps scrollOffset so
            // the view stays on the same messages.
            if (scrollChat && this.scrollOffset > 0)
            {
                this.isScrolled = true;
                this.scroll(1);
            }

            // Inserting each sub-line at index 0 in wrap order leaves the message's last sub-line
            // lowest, at index 0.
            this.chatLines.add(0, new ItemDrop(updateCounter, subMessage, chatLineId));
        }

        // Drops the oldest lines so at most 100 remain.
        while (this.chatLines.size() > 100)
            this.chatLines.remove(this.chatLines.size() - 1);

        if (!refresh)
        {
            // The history keeps the unwrapped component with its timestamp and id, newest first,
            // also capped at 100.
            this.chatHistory.add(0, new ItemDrop(updateCounter, component, chatLineId));

            while (this.chatHistory.size() > 100)
                this.chatHistory.remove(this.chatHistory.size() - 1);
        }
    }

    public void rebuildChat()
    {
        this.chatLines.clear();
        this.resetScroll();

        // Walks from oldest to newest so insertion at index 0 restores newest-first order. refresh
        // keeps the history and the original timestamps unchanged.
        for (int index = this.chatHistory.size() - 1; index >= 0; --index)
        {
            ItemDrop message = (ItemDrop)this.chatHistory.get(index);
            this.addMessage(message.getItem(), message.getCount(), message.getWeight(), true);
        }
    }

    public List getSentHistory()
    {
        return this.sentHistory;
    }

    public void addSentHistory(String chatMessage)
    {
        // Only a message equal to the most recent entry is skipped; earlier duplicates are still
        // added.
        if (this.sentHistory.isEmpty() || !((String)this.sentHistory.get(this.sentHistory.size() - 1)).equals(chatMessage))
            this.sentHistory.add(chatMessage);
    }

    /**
     * Resets the chat scroll
     */
    public void resetScroll()
    {
        this.scrollOffset = 0;
        this.isScrolled = false;
    }

    public void scroll(int lines)
    {
        this.scrollOffset += lines;
        int maxOffset = this.chatLines.size();

        // Caps the offset at total minus visible, e.g. 30 lines, 10 visible and offset 25 gives
        // 20. With fewer lines than visible the cap is negative, and the next check sets it to 0.
        if (this.scrollOffset > maxOffset - this.getVisibleLines())
            this.scrollOffset = maxOffset - this.getVisibleLines();

        if (this.scrollOffset <= 0)
        {
            this.scrollOffset = 0;
            this.isScrolled = false;
        }
    }

    /**
     * Gets the chat component under the mouse
     */
    public Expression getComponentAt(int x, int y)
    {


        if (!this.isChatOpen())
            return null;
        ScaledResolution resolution = new ScaledResolution(this.minecraft.gameSettings, this.minecraft.displayWidth, this.minecraft.displayHeight);
        int scale = resolution.getScaleFactor();
        float chatScale = this.getScale();
        // Converts raw display pixels to scaled GUI units, subtracts the chat origin, then divides
        // by the chat scale.
        int mouseX = x / scale - 3;
        int mouseY = y / scale - 27;
        mouseX = MathHelper.floor(mouseX / chatScale);
        mouseY = MathHelper.floor(mouseY / chatScale);

        if (mouseX >= 0 && mouseY >= 0)
        {
            int linesToDraw = Math.min(this.getVisibleLines(), this.chatLines.size());

            if (mouseX <= MathHelper.floor(this.getWidth() / this.getScale()) && mouseY < this.minecraft.fontRenderer.fontHeight * linesToDraw + linesToDraw)
            {
                int lineIndex = mouseY / this.minecraft.fontRenderer.fontHeight + this.scrollOffset;

                if (lineIndex >= 0 && lineIndex < this.chatLines.size())
                {
                    ItemDrop csls = (ItemDrop)this.chatLines.get(lineIndex);
                    int currentWidth = 0;
                    Iterator componentIterator = csls.getItem().iterator();

                    // Adds up the widths of LiteralExpression children and returns the first one
                    // whose right edge passes mouseX; other child types add no width.
                    while (componentIterator.hasNext())
                    {
                        Expression childComponent = (Expression)componentIterator.next();

                        if ((childComponent instanceof LiteralExpression))
                        {
                            currentWidth += this.minecraft.fontRenderer.getStringWidth(this.prepareText(((LiteralExpression)childComponent).getValue()));

                            if (currentWidth > mouseX)
                                return childComponent;
                        }
                    }

                    return null;
                }
                else
                    return null;
            }
            else
                return null;
        }
        else
            return null;
    }

    /**
     * Gets the chat component under the mouse, taking the dragged chat offset and the custom font into account
     */
    public Expression getComponentAtScaled(int x, int y)
    {

        if (!this.isChatOpen())
            return null;
        ScaledResolution resolution = new ScaledResolution(this.minecraft.gameSettings, this.minecraft.displayWidth, this.minecraft.displayHeight);
        int scale = resolution.getScaleFactor();
        float chatScale = this.getScale();
        int mouseX = x / scale - 3;
        int mouseY = y / scale - 27;
        mouseX = MathHelper.floor(mouseX / chatScale);
        mouseY = MathHelper.floor(mouseY / chatScale);
        // Undoes the drag offset. y is added because rows are counted upward from the bottom while
        // chatOffset.y is a screen offset.
        mouseX = mouseX - Minecraft.getInstance().ingameGui.overlay.chatOffset.x;
        mouseY = mouseY + Minecraft.getInstance().ingameGui.overlay.chatOffset.y;

        if (mouseX >= 0 && mouseY >= 0)
        {
            int linesToDraw = Math.min(this.getVisibleLines(), this.chatLines.size());

            // Rows here use Fonts.regular.height + 4, matching the row height drawChat uses when
            // chatStyle is enabled.
            if (mouseX <= MathHelper.floor(this.getWidth() / this.getScale()) && mouseY < (Fonts.regular.height + 4) * linesToDraw + linesToDraw)
            {
                int lineIndex = mouseY / (Fonts.regular.height + 4) + this.scrollOffset;

                if (lineIndex >= 0 && lineIndex < this.chatLines.size())
                {
                    ItemDrop csls = (ItemDrop)this.chatLines.get(lineIndex);
                    int currentWidth = 0;
                    Iterator componentIterator = csls.getItem().iterator();

                    while (componentIterator.hasNext())
                    {
                        Expression childComponent = (Expression)componentIterator.next();

                        if ((childComponent instanceof LiteralExpression))
                        {
                            currentWidth += Fonts.regular.getStringWidth(this.prepareText(((LiteralExpression) childComponent).getValue()));

                            if (currentWidth > mouseX)
                                return childComponent;
                        }
                    }

                    return null;
                }
                else
                    return null;
            }
            else
                return null;
        }
        else
            return null;
    }

    /**
     * Returns true if the chat GUI is open
     */
    public boolean isChatOpen()
    {
        return this.minecraft.currentScreen instanceof ChatScreen;
    }

    /**
     * finds and deletes the Chat lines of an ID, and the message they were wrapped from in the history
     */
    public void deleteChatLine(int linePosition)
    {
        // Removes every display line with this id, because one wrapped message can span several
        // lines.
        Iterator lineIter = this.chatLines.iterator();

        while (lineIter.hasNext())
        {
            if (((ItemDrop)lineIter.next()).getCount() == linePosition)
            {
                lineIter.remove();
            }
        }

        // Only the first matching history entry is removed, since addMessage deletes earlier
        // entries with the same id before adding.
        Iterator historyIterator = this.chatHistory.iterator();

        while (historyIterator.hasNext())
        {
            if (((ItemDrop)historyIterator.next()).getCount() == linePosition)
            {
                historyIterator.remove();
                return;
            }
        }
    }

    public int getWidth()
    {
        return getChatWidthFor(this.minecraft.gameSettings.chatWidth);
    }

    public int getHeight() {
                return getChatHeightFor(this.isChatOpen() ? this.minecraft.gameSettings.chatHeightFocused : this.minecraft.gameSettings.chatHeightUnfocused);
    }

    public float getScale() {
        return this.minecraft.gameSettings.chatScale;
    }

    public static int getChatWidthFor(float chatWidth)
    {
        int standardWidth = 320;
        int minimumWidth = 40;
        // Maps the 0..1 setting linearly onto 40..320 pixels, e.g. 0.5 gives 180.
        return MathHelper.floor((double)(chatWidth * (float)(standardWidth - minimumWidth) + (float)minimumWidth));
    }

    public static int getChatHeightFor(float chatHeight)
    {
        int standardHeight = 180;
        int minimumHeight = 20;
        // Maps the 0..1 setting linearly onto 20..180 pixels, e.g. 1.0 gives 180.
        return MathHelper.floor((double)(chatHeight * (float)(standardHeight - minimumHeight) + (float)minimumHeight));
    }

    public int getVisibleLines()
    {
        // Assumes 9 pixels per line, e.g. height 180 gives 20 visible lines.
        return this.getHeight() / 9;
    }
}
