/*
 * Draws a scrollable, zoomable tree of achievements over a procedurally tiled rock background, and
 * shows loading text until the loading flag is cleared. The constructor centers the view on the
 * root achievement. Each drawScreen call handles mouse drag and wheel input, clamps the target
 * position, then calls drawMap and drawTitle. onOpen eases the current view toward the target and
 * keeps the previous position for per-frame interpolation, so three position pairs (lastView,
 * view, target) are shared across these methods. The stats tracker decides each achievement's
 * brightness, connector color and tooltip, and the static block fills the string table before the
 * bounds and texture that depend on it.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class MapScreen extends BaseGui implements LoadingTips
{
    /**
     * Scroll bounds in map pixels, set in the static block from the achievement display extents at
     * 24 pixels per grid cell; the target and the drawn view are both clamped to [min, max - 1].
     */
    private static final int minX;
    private static final int minY;
    private static final int maxX;
    private static final int maxY;
    /**
     * Seven text entries filled by the static block and read by index 0 to 6: title, button label,
     * loading text, tooltip lines and the frame texture name.
     */
    private static final String[] strings;
    /**
     * Sheet holding the window frame, achievement frames and connector arrows; each
     * drawTexturedModalRect call in this class draws from it.
     */
    private static final ResourceLocation mapTexture;
    protected BaseGui parentScreen;
    /**
     * Size of the frame sprite, used to center the window on screen and to recenter the view when
     * zoom changes.
     */
    protected int windowWidth = 256;
    protected int windowHeight = 202;
    /**
     * Mouse position from the previous drag frame, so each frame moves the view only by the new
     * motion.
     */
    protected int dragStartX;
    protected int dragStartY;
    /**
     * Map pixels per screen pixel, kept in [1, 2] in steps of 0.25; larger values show more of the
     * map.
     */
    protected float zoom = 1.0f;
    /**
     * Position at the previous update, blended with viewX/viewY by partialTicks in drawMap for
     * smooth motion.
     */
    protected double lastViewX;
    protected double lastViewY;
    protected double viewX;
    protected double viewY;
    /**
     * Position that onOpen eases the view toward; drag and zoom set all three pairs equal, so
     * those moves take effect at once.
     */
    protected double targetX;
    protected double targetY;
    /**
     * 0 while the button is up, 1 once a press has begun inside the map area.
     */
    private int dragState;
    private StatsTrackerBase mapData;
    /**
     * While true, drawScreen shows only the loading text, the back button does nothing and
     * isPauseable returns false.
     */
    private boolean loading = true;

    public MapScreen(BaseGui parentScreen, StatsTrackerBase mapData)
    {
        super();
        this.parentScreen = parentScreen;
        this.mapData = mapData;
        // Viewport size used only to center the start position; half of 141 is 70 in integer
        // division.
        int mapWidth = 141;
        int mapHeight = 141;
        // The root's cell times 24, minus half the viewport; column 0 gives 0 - 70 - 12 = -82, and
        // row 0 gives -70 below. All three pairs start equal, so nothing animates on open.
        double startX = Achievements.rootAchievement.column * 24 - mapWidth / 2 - 12;
        this.targetX = startX;
        this.lastViewX = startX;
        this.viewX = startX;
        double startY = Achievements.rootAchievement.row * 24 - mapHeight / 2;
        this.targetY = startY;
        this.lastViewY = startY;
        this.viewY = startY;
    }

    @Override
    public void initialize()
    {
        // Requests statistics from the server each time the screen is initialized, before the
        // button list is rebuilt.
        this.minecraft.getNetHandler().sendPacket(new ClientCommandPacket(
            ClientCommandPacket.Action.REQUEST_STATS));
        // Clearing first keeps repeated initialization from stacking duplicate buttons.
        this.buttons.clear();
        this.buttons.add(new GuiButton2(1, this.width / 2 + 24, this.height / 2 + 74, 80, 20,
            Translator.translate(MapScreen.strings[1])));
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        // The back button is ignored while the loading flag is set.
        if(!this.loading && button.buttonId == 1)
        {
            this.minecraft.displayScreen(this.parentScreen);
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // The inventory key closes every screen and returns focus to the game instead of going
        // back to the parent; other keys keep the base behavior.
        if(keyCode == this.minecraft.gameSettings.keyBindInventory.getKeyCode())
        {
            this.minecraft.displayScreen(null);
            this.minecraft.setIngameFocus();
        }
        else
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        if(this.loading)
        {
            drawDefaultBackground();
            drawCenteredString(this.fontRenderer, Translator.translate(MapScreen.strings[2]),
                this.width / 2, this.height / 2, 16777215);
            // The tip index advances every 150 ms of system time and wraps by the tip count; at
            // 1,050 ms it is 7 modulo the length.
            drawCenteredString(this.fontRenderer, LoadingTips.TIPS[
                (int)(Minecraft.getSystemTime() / 150L % (long)LoadingTips.TIPS.length)],
                this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
        }
        else
        {
            if(Mouse.isButtonDown(0))
            {
                // Drag input is accepted in a 224 by 155 pixel area at window +8,+17, the same
                // size drawMap uses to cull tiles and icons.
                int left = (this.width - this.windowWidth) / 2;
                int top = (this.height - this.windowHeight) / 2;
                int areaX = left + 8;
                int areaY = top + 17;

                // A press that starts outside the area leaves dragState at 0, so panning begins
                // only once the held cursor enters the area.
                if((this.dragState == 0 || this.dragState == 1) && mouseX >= areaX &&
                    mouseX < areaX + 224 && mouseY >= areaY && mouseY < areaY + 155)
                {
                    // The first frame of a press only records the anchor, so the view does not
                    // jump by the distance from an old anchor.
                    if(this.dragState == 0)
                    {
                        this.dragState = 1;
                    }
                    else
                    {
                        // Screen motion is scaled by zoom into map pixels: moving 5 pixels right
                        // at zoom 2 lowers viewX by 10. Setting lastView and target too makes the
                        // pan immediate, with no easing or interpolation.
                        this.viewX -= (double)((mouseX - this.dragStartX) * this.zoom);
                        this.viewY -= (double)((mouseY - this.dragStartY) * this.zoom);
                        this.lastViewX = this.viewX;
                        this.lastViewY = this.viewY;
                        this.targetX = this.viewX;
                        this.targetY = this.viewY;
                    }

                    this.dragStartX = mouseX;
                    this.dragStartY = mouseY;
                }
            }
            else
            {
                // Releasing the button resets the state, so the next press starts a fresh drag.
                this.dragState = 0;
            }

            int wheel = Mouse.getDWheel();
            float oldZoom = this.zoom;

            // A negative wheel delta raises zoom and shows more of the map; a positive one lowers
            // it.
            if(wheel < 0)
            {
                this.zoom += 0.25f;
            }
            else if(wheel > 0)
            {
                this.zoom -= 0.25f;
            }

            // Because the clamp follows the step, extra notches at a limit leave zoom unchanged,
            // and the oldZoom check then skips recentering.
            this.zoom = MathHelper.clamp(this.zoom, 1.0f, 2.0f);

            if(this.zoom != oldZoom)
            {
                // Shifts the view by half the change in visible size so the window center stays
                // put. From zoom 1 to 1.25 the width grows from 256 to 320, so viewX drops 32; the
                // height grows from 202 to 252.5, so viewY drops 25.25.
                float oldWidth = oldZoom * this.windowWidth;
                float oldHeight = oldZoom * this.windowHeight;
                float newWidth = this.zoom * this.windowWidth;
                float newHeight = this.zoom * this.windowHeight;
                this.viewX -= (double)((newWidth - oldWidth) * 0.5f);
                this.viewY -= (double)((newHeight - oldHeight) * 0.5f);
                this.lastViewX = this.viewX;
                this.lastViewY = this.viewY;
                this.targetX = this.viewX;
                this.targetY = this.viewY;
            }

            // Only the target is clamped here; drawMap clamps its own interpolated copy, so the
            // stored view can sit outside the bounds until onOpen eases it back.
            if(this.targetX < (double)MapScreen.minX)
            {
                this.targetX = (double)MapScreen.minX;
            }

            if(this.targetY < (double)MapScreen.minY)
            {
                this.targetY = (double)MapScreen.minY;
            }

            if(this.targetX >= (double)MapScreen.maxX)
            {
                this.targetX = (double)(MapScreen.maxX - 1);
            }

            if(this.targetY >= (double)MapScreen.maxY)
            {
                this.targetY = (double)(MapScreen.maxY - 1);
            }

            // The title is drawn after the map with lighting and depth test off so it lands on top
            // of the frame; both are switched back on afterwards.
            drawDefaultBackground();
            drawMap(mouseX, mouseY, partialTicks);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            drawTitle();
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
        }
    }

    @Override
    public void initGui()
    {
        // Clearing the flag switches drawScreen to the map and enables the back button and
        // pausing; later calls change nothing.
        if(this.loading)
        {
            this.loading = false;
        }
    }

    @Override
    public void onOpen()
    {
        // Each call saves the old position for interpolation, then covers 85% of the remaining
        // gap, snapping once the gap is under 2 pixels. A gap of 10 becomes 1.5, and the next call
        // snaps because 1.5 squared is 2.25, below 4.
        if(!this.loading)
        {
            this.lastViewX = this.viewX;
            this.lastViewY = this.viewY;
            double deltaX = this.targetX - this.viewX;
            double deltaY = this.targetY - this.viewY;

            if(deltaX * deltaX + deltaY * deltaY < 4.0D)
            {
                this.viewX += deltaX;
                this.viewY += deltaY;
            }
            else
            {
                this.viewX += deltaX * 0.85D;
                this.viewY += deltaY * 0.85D;
            }
        }
    }

    protected void drawTitle()
    {
        int left = (this.width - this.windowWidth) / 2;
        int top = (this.height - this.windowHeight) / 2;
        // Title text is drawn from the table as is, without translation, at window +15,+5.
        this.fontRenderer.drawString(MapScreen.strings[0], left + 15, top + 5, 4210752);
    }

    protected void drawMap(int posX, int posY, float partialTicks)
    {
        // Blends the previous and current view by partialTicks, floors to whole pixels and clamps
        // to the bounds; every tile, line and icon below is offset by these ints.
        int viewX = MathHelper.floor(this.lastViewX + (this.viewX - this.lastViewX) *
            (double)partialTicks);
        int viewY = MathHelper.floor(this.lastViewY + (this.viewY - this.lastViewY) *
            (double)partialTicks);

        if(viewX < MapScreen.minX)
        {
            viewX = MapScreen.minX;
        }

        if(viewY < MapScreen.minY)
        {
            viewY = MapScreen.minY;
        }

        if(viewX >= MapScreen.maxX)
        {
            viewX = MapScreen.maxX - 1;
        }

        if(viewY >= MapScreen.maxY)
        {
            viewY = MapScreen.maxY - 1;
        }

        int windowX = (this.width - this.windowWidth) / 2;
        int windowY = (this.height - this.windowHeight) / 2;
        // Map content starts at window +16,+17, eight pixels right of where drag input begins.
        int mapX = windowX + 16;
        int mapY = windowY + 17;
        this.zLevel = 0.0F;
        // 518 is GL_GEQUAL, restored to GL_LEQUAL after the tiles. The translate pushes the map to
        // z -200, and scaling by 1/zoom shrinks it, so a larger zoom fits more map into the
        // window.
        GL11.glDepthFunc(518);
        GL11.glPushMatrix();
        GL11.glTranslatef((float)mapX, (float)mapY, -200.0F);
        GL11.glScalef(1.0F / this.zoom, 1.0F / this.zoom, 0.0F);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        // 0x803A and 2903 enable normal rescaling and color material, so glColor4f tints the block
        // icons.
        GL11.glEnable('\u803a');
        GL11.glEnable(2903);
        // Background tiles are 16 pixels and the view is shifted by 288 first: viewX -82 gives
        // 206, so tile column 12 with a 14-pixel offset into it.
        int tileX = viewX + 288 >> 4;
        int tileY = viewY + 288 >> 4;
        int topLeftOffsetX = (viewX + 288) % 16;
        int topLeftOffsetY = (viewY + 288) % 16;
        // Reseeding per tile below makes the layout depend only on the session profile and tile
        // position, so it is identical from frame to frame.
        Random rand = new Random();
        float sizeX = 16.0F / this.zoom;
        float sizeY = 16.0F / this.zoom;

        // The outer loop walks rows, each one a step in the absolute row tileY + offsetX, until
        // past 155 screen pixels; the inner loop walks columns until past 224.
        for(int offsetX = 0; (float)offsetX * sizeX - (float)topLeftOffsetY < 155.0F; ++offsetX)
        {
            // Rows darken with depth: row 0 has shade 0.6 and row 25 has 0.3, and it keeps falling
            // below that.
            float shade = 0.6F - (float)(tileY + offsetX) / 25.0F * 0.3F;
            GL11.glColor4f(shade, shade, shade, 1.0F);

            for(int offsetY = 0; (float)offsetY * sizeY - (float)topLeftOffsetX < 224.0F; ++offsetY)
            {
                rand.setSeed((long)(this.minecraft.getSession().getProfile().hashCode() + tileX +
                    offsetY + (tileY + offsetX) * 16));
                // The index grows with depth: row 0 always gives 0 (sand), and row 10 gives 5 to
                // 15. Absolute row 35 and any index over 37 are bedrock. Index 22 splits between
                // two ores on a second draw, 10 and 8 pick single ores, other values 5 to 37 give
                // stone and 1 to 4 give dirt.
                int tileIndex = rand.nextInt(1 + tileY + offsetX) + (tileY + offsetX) / 2;
                Icon tileTexture = Blocks.SAND.getIcon(0, 0);

                if( (tileIndex > 37) || (tileY + offsetX == 35))
                {
                    tileTexture = Blocks.bedrock.getIcon(0, 0);
                }
                else if(tileIndex == 22)
                {
                    if(rand.nextInt(2) == 0)
                    {
                        tileTexture = Blocks.diamondOre.getIcon(0, 0);
                    }
                    else
                    {
                        tileTexture = Blocks.redstoneOre.getIcon(0, 0);
                    }
                }
                else if(tileIndex == 10)
                {
                    tileTexture = Blocks.ironOre.getIcon(0, 0);
                }
                else if(tileIndex == 8)
                {
                    tileTexture = Blocks.coalOre.getIcon(0, 0);
                }
                else if(tileIndex > 4)
                {
                    tileTexture = Blocks.STONE.getIcon(0, 0);
                }
                else if(tileIndex > 0)
                {
                    tileTexture = Blocks.dirt.getIcon(0, 0);
                }

                this.minecraft.getTextureManager().bindTexture(Registry.blocksTexture);
                // Positions are in unscaled map pixels; the glScalef above maps them to screen,
                // which is why the loop limits step by 16 / zoom.
                drawIcon(offsetY * 16 - topLeftOffsetX, offsetX * 16 - topLeftOffsetY,
                    tileTexture, 16, 16);
            }
        }

        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        this.minecraft.getTextureManager().bindTexture(MapScreen.mapTexture);
        int x1;
        int y1;
        int x2;
        int y2;

        for(int index = 0; index < Achievements.achievementList.size(); ++index)
        {
            Achievement child = (Achievement)Achievements.achievementList.get(index);

            if(child.parentAchievement != null)
            {
                // Adding 11 puts each end at the center of its icon cell, so lines join icon
                // centers.
                x1 = child.column * 24 - viewX + 11;
                y1 = child.row * 24 - viewY + 11;
                x2 = child.parentAchievement.column * 24 - viewX + 11;
                y2 = child.parentAchievement.row * 24 - viewY + 11;
                boolean achieved = this.mapData.hasAchievementUnlocked(child);
                boolean unlockable = this.mapData.canUnlock(child);
                int depth = this.mapData.getDepth(child);

                // Children deeper than 4 get no connector at all.
                if(depth <= 4)
                {
                    // ARGB colors: opaque black by default, grey once unlocked, green when
                    // unlockable; unlocked takes priority when both hold.
                    int lineColor = -16777216;

                    if(achieved)
                    {
                        lineColor = -6250336;
                    }
                    else if(unlockable)
                    {
                        lineColor = -16711936;
                    }

                    // An L-shaped path runs along the child's row to the parent's column, then
                    // vertically to the parent's row.
                    drawHorizontalLine(x1, x2, y1, lineColor);
                    drawVerticalLine(x2, y1, y2, lineColor);

                    // One arrow sits on the child's side facing the parent, 11 pixels from its
                    // center. A horizontal offset takes priority, and no arrow is drawn when both
                    // ends coincide.
                    if(x1 > x2)
                    {
                        drawTexturedModalRect(x1 - 11 - 7, y1 - 5, 114, 234, 7, 11);
                    }
                    else if(x1 < x2)
                    {
                        drawTexturedModalRect(x1 + 11, y1 - 5, 107, 234, 7, 11);
                    }
                    else if(y1 > y2)
                    {
                        drawTexturedModalRect(x1 - 5, y1 - 11 - 7, 96, 234, 11, 7);
                    }
                    else if(y1 < y2)
                    {
                        drawTexturedModalRect(x1 - 5, y1 + 11, 96, 241, 11, 7);
                    }
                }
            }
        }

        Achievement hoveredAchievement = null;
        ItemRenderer itemRenderer = new ItemRenderer();
        // Converts the cursor into scaled map space by undoing the 1/zoom scale, so it compares
        // directly with icon offsets.
        float mouseMapX = (float)(posX - mapX) * this.zoom;
        float mouseMapY = (float)(posY - mapY) * this.zoom;

        RenderHelper.disableStandardItemLighting();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable('\u803a');
        GL11.glEnable(2903);

        for(int sum = 0; sum < Achievements.achievementList.size(); ++sum)
        {
            Achievement achievement = (Achievement)Achievements.achievementList.get(sum);
            int achX = achievement.column * 24 - viewX;
            int achY = achievement.row * 24 - viewY;

            // Culls icons outside the visible area, which is widened by zoom because the map is
            // drawn shrunk; the -24 margin keeps partly visible icons.
            if(achX >= -24 && achY >= -24 && (float)achX <= 224.0F * this.zoom &&
                (float)achY <= 155.0F * this.zoom)
            {
                // Brightness order: unlocked 0.75, unlockable 1.0, then by depth 0.3 below 3, 0.2
                // at 3 and 0.1 at 4. Locked icons deeper than 4 are skipped, so they cannot be
                // hovered either.
                int states = this.mapData.getDepth(achievement);

                if(this.mapData.hasAchievementUnlocked(achievement))
                {
                    float brightness = 0.75F;
                    GL11.glColor4f(brightness, brightness, brightness, 1.0F);
                }
                else if(this.mapData.canUnlock(achievement))
                {
                    float brightness = 1.0F;
                    GL11.glColor4f(brightness, brightness, brightness, 1.0F);
                }
                else if(states < 3)
                {
                    float brightness = 0.3F;
                    GL11.glColor4f(brightness, brightness, brightness, 1.0F);
                }
                else if(states == 3)
                {
                    float brightness = 0.2F;
                    GL11.glColor4f(brightness, brightness, brightness, 1.0F);
                }
                else
                {
                    if(states != 4)
                    {
                        continue;
                    }

                    float brightness = 0.1F;
                    GL11.glColor4f(brightness, brightness, brightness, 1.0F);
                }

                this.minecraft.getTextureManager().bindTexture(MapScreen.mapTexture);

                if(achievement.isSpecial())
                {
                    // The 26-pixel frame starts 2 pixels up and left of the cell corner; special
                    // achievements use the frame at u 26, others the one at u 0.
                    drawTexturedModalRect(achX - 2, achY - 2, 26, 202, 26, 26);
                }
                else
                {
                    drawTexturedModalRect(achX - 2, achY - 2, 0, 202, 26, 26);
                }

                // Locked icons are darkened and drawn with item shading off; shading is switched
                // back on after the draw, so the shared renderer starts the next icon shaded.
                if(!this.mapData.canUnlock(achievement))
                {
                    float disabledIcons = 0.1F;
                    GL11.glColor4f(disabledIcons, disabledIcons, disabledIcons, 1.0F);
                    itemRenderer.shadeEnabled = false;
                }

                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glEnable(GL11.GL_CULL_FACE);
                itemRenderer.renderItemInGui(this.minecraft.fontRenderer,
                    this.minecraft.getTextureManager(), achievement.icon, achX + 3, achY + 3);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                GL11.glDisable(GL11.GL_LIGHTING);

                if(!this.mapData.canUnlock(achievement))
                {
                    itemRenderer.shadeEnabled = true;
                }

                // Resets the tint so later drawing is not dimmed.
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

                // The hit box is the 22-pixel icon area; when icons overlap, the last one in the
                // list wins.
                if(mouseMapX >= achX && mouseMapX <= achX + 22 && mouseMapY >= achY &&
                    mouseMapY <= achY + 22)
                {
                    hoveredAchievement = achievement;
                }
            }
        }

        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        // Popping the matrix returns to screen space before the frame is drawn over the map, so
        // the frame covers tiles that spill past the map area.
        GL11.glPopMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(MapScreen.mapTexture);
        drawTexturedModalRect(windowX, windowY, 0, 0, this.windowWidth, this.windowHeight);
        this.zLevel = 0.0F;
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Buttons come from the base draw, after the frame, so they appear above it.
        super.drawScreen(posX, posY, partialTicks);

        if(hoveredAchievement != null)
        {
            String title = hoveredAchievement.getStatName().getText();
            String description = hoveredAchievement.getDescription();
            // x1,y1 are reused as the tooltip origin, 12 pixels right of and 4 above the cursor;
            // x2,y2 become its width and height.
            x1 = posX + 12;
            y1 = posY - 4;
            int depth = this.mapData.getDepth(hoveredAchievement);

            if(this.mapData.canUnlock(hoveredAchievement))
            {
                // Width is at least 120 pixels and wide enough for the title; unlocked ones get 12
                // more pixels of height for the extra line under the description.
                x2 = Math.max(this.fontRenderer.getStringWidth(title), 120);
                y2 = this.fontRenderer.getWordWrappedHeight(description, x2);

                if(this.mapData.hasAchievementUnlocked(hoveredAchievement))
                {
                    y2 += 12;
                }

                // The box pads 3 pixels on each side and adds 12 above the wrapped text for the
                // title line.
                drawGradientRect(x1 - 3, y1 - 3, x1 + x2 + 3, y1 + y2 + 3 + 12, -1073741824,
                    -1073741824);
                this.fontRenderer.drawSplitString(description, x1, y1 + 12, x2, -6250336);

                if(this.mapData.hasAchievementUnlocked(hoveredAchievement))
                {
                    this.fontRenderer.drawStringWithShadow(Translator.translate(
                        MapScreen.strings[3]), x1, y1 + y2 + 4, -7302913);
                }
            }
            else if(depth == 3)
            {
                // At depth 3 the real name is replaced by a translated placeholder title, and the
                // text is formatted with the parent's name.
                title = Translator.translate(MapScreen.strings[5]);
                x2 = Math.max(this.fontRenderer.getStringWidth(title), 120);
                String requirement = (new FormattedMessage2(MapScreen.strings[4],
                    hoveredAchievement.parentAchievement.getStatName())).getText();
                y2 = this.fontRenderer.getWordWrappedHeight(requirement, x2);
                drawGradientRect(x1 - 3, y1 - 3, x1 + x2 + 3, y1 + y2 + 12 + 3, -1073741824,
                    -1073741824);
                this.fontRenderer.drawSplitString(requirement, x1, y1 + 12, x2, -9416624);
            }
            else if(depth < 3)
            {
                x2 = Math.max(this.fontRenderer.getStringWidth(title), 120);
                String requirement = (new FormattedMessage2(MapScreen.strings[4],
                    hoveredAchievement.parentAchievement.getStatName())).getText();
                y2 = this.fontRenderer.getWordWrappedHeight(requirement, x2);
                drawGradientRect(x1 - 3, y1 - 3, x1 + x2 + 3, y1 + y2 + 12 + 3, -1073741824,
                    -1073741824);
                this.fontRenderer.drawSplitString(requirement, x1, y1 + 12, x2, -9416624);
            }
            else
            {
                // Locked achievements at depth 4 can be hovered but get no tooltip; a null title
                // skips the title draw below.
                title = null;
            }

            if(title != null)
            {
                // Title color is white, or a yellow tint for special ones, when unlockable;
                // otherwise it is grey.
                this.fontRenderer.drawStringWithShadow(title, x1, y1, this.mapData
                    .canUnlock(hoveredAchievement) ? (hoveredAchievement.isSpecial() ? -128 : -1) :
                    (hoveredAchievement.isSpecial() ? -8355776 : -8355712));
            }
        }

        // Restores the depth test and standard item lighting that were switched off for the icons
        // and tooltip.
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_LIGHTING);
        RenderHelper.enableStandardItemLighting();
    }

    @Override
    public boolean isPauseable()
    {
        // Pausing is allowed only after loading ends.
        return !this.loading;
    }

    static
    {
        // Fills seven slots one pass at a time: rotPos starts at -1, and each pass writes fillPos,
        // then moves to the next slot and next source value. The loop stops after slot 6, once
        // rotPos has reached 5.
        final String[] rawStrings = new String[7];
        String[] decStrings = rawStrings;
        int fillPos = 0;
        int rotPos = -1;
        String secret = "";

        decode:
        while(true)
        {
            char[] data = secret.toCharArray();
            int charOffset = data.length;
            int dataIndex = 0;

            // each character is XORed with a five-value repeating key
            if (charOffset > 0) do
            {
                int key;

                // The key cycles by character position: positions 0 and 5 use 1, positions 1 and 6
                // use 92, and so on through 108 at positions 4 and 9.
                switch(dataIndex % 5)
                {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 108;
                    break;
                }

                data[dataIndex] = (char)(data[dataIndex] ^ key);
                ++dataIndex;
            }
            while(dataIndex < charOffset);

            // Interning makes equal entries share one instance.
            String decoded = new String(data).intern();

            // rotPos -1 fills slot 0, 0 fills slot 1, and so on up to 5, which fills slot 6 and
            // leaves the loop.
            switch(rotPos)
            {
            case 0:
                decStrings[fillPos] = decoded;
                decStrings = rawStrings;
                fillPos = 2;
                secret = "";
                rotPos = 1;
                continue;
            case 1:
                decStrings[fillPos] = decoded;
                decStrings = rawStrings;
                fillPos = 3;
                secret = "";
                rotPos = 2;
                continue;
            case 2:
                decStrings[fillPos] = decoded;
                decStrings = rawStrings;
                fillPos = 4;
                secret = "";
                rotPos = 3;
                continue;
            case 3:
                decStrings[fillPos] = decoded;
                decStrings = rawStrings;
                fillPos = 5;
                secret = "";
                rotPos = 4;
                continue;
            case 4:
                decStrings[fillPos] = decoded;
                decStrings = rawStrings;
                fillPos = 6;
                secret = "";
                rotPos = 5;
                continue;
            case 5:
                decStrings[fillPos] = decoded;
                break decode;
            default:
                decStrings[fillPos] = decoded;
                decStrings = rawStrings;
                fillPos = 1;
                secret = "";
                rotPos = 0;
                continue;
            }
        }

        strings = rawStrings;
        // Grid extents times 24 with fixed margins: a minimum column of -2 gives minX = -48 - 112
        // = -160.
        minX = Achievements.minDisplayColumn * 24 - 112;
        minY = Achievements.minDisplayRow * 24 - 112;
        maxX = Achievements.maxDisplayColumn * 24 - 77;
        maxY = Achievements.maxDisplayRow * 24 - 77;
        // Built last because it reads the table filled above.
        mapTexture = new ResourceLocation(MapScreen.strings[6]);
    }
}
