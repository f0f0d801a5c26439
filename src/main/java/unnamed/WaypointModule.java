/*
 * Keeps a list of named world positions, each tagged with an owner string, and draws them during
 * world rendering. Owned waypoints get a slowly spinning translucent beam and a camera-facing
 * label with the title and distance. The execute method changes the same list from chat commands:
 * add at the player's position, remove by title, clear, and list. The owner string comes from a
 * fixed table entry in singleplayer and from the trimmed current chat text otherwise. The render
 * and command paths use the same owner rule, so only waypoints whose tooltip matches it are drawn
 * or removed. All fixed text comes from the strings table, which the static initializer fills
 * before any instance exists.
 */
package unnamed;

import static java.lang.Math.sqrt;
import static org.lwjgl.opengl.GL11.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.vecmath.Vector3d;

import org.lwjgl.util.glu.Cylinder;

public class WaypointModule extends ToggleModule implements CommandHandler, LegacyMarker {
    /**
     * Both onRender and execute use this list, so it is a copy-on-write list. Each entry's title
     * is the waypoint name and its tooltip is the owner string it was created under.
     */
    public List<LabeledPosition> waypoints = new CopyOnWriteArrayList<>();
    /**
     * Beam spin angle in degrees, stepped by onRender and wrapped back to 0 after reaching 360.
     */
    private double rotation = 0;
    private long lastRotateTime = 0;
    /**
     * Sixteen entries filled in index order by the static initializer; they supply the module
     * name, description, usage, command keywords and message fragments.
     */
    private static final String[] strings;

    public WaypointModule() {
        super(strings[4], Category.DISPLAY);

        // Registers with the settings and with the world event dispatcher, so onRender starts
        // receiving RenderWorldEvent calls, while the module starts hidden and disabled.
        Client2.INSTANCE.settings.addModule(this);

        this.setVisible(false);
        this.setEnabledFlag(false);

        Client2.INSTANCE.world.register(this);
    }
    
    @Override
    public String getDescription() {
        return strings[3];
    }

    @Override
    public String getUsage() {
        return strings[2];
    }

    @Override
    public String getName2() {
        return strings[15];
    }

    @EventHandler
    public void onRender(RenderWorldEvent event) {
        // 4,000,000 ns is 4 ms, and at most one degree is added per frame. At 60 frames per second
        // (about 16.7 ms per frame) the beam therefore turns one degree per frame, so the spin
        // speed follows the frame rate.
        if(System.nanoTime() - lastRotateTime >= 4000000) {
            if (rotation < 360) {
                rotation += 1;
            } else {
                rotation = 0;
            }

            lastRotateTime = System.nanoTime();
        }

        String playerName;

        if (Minecraft.getInstance().isSingleplayer()) {
            playerName = strings[1];
        } else {
            playerName = Minecraft.getInstance().getCurrentChat().text.trim();
        }

        Minecraft.getInstance().entityRenderer.setLightLevel(0);

        // These GL states are recorded before anything is changed so that the end of the method
        // can put each one back as it was.
        boolean lighting = glIsEnabled(GL_LINE_SMOOTH);
        boolean depth = glIsEnabled(GL_DEPTH_TEST);
        boolean texture = glIsEnabled(GL_TEXTURE_2D);
        boolean blending = glIsEnabled(GL_BLEND);
        glPushMatrix();

        // Line smoothing is turned on only if it was off and the first value of the reported line
        // width range is above zero.
        if (!lighting && glGetFloat(GL_LINE_WIDTH_RANGE) > 0) {
            glEnable(GL_LINE_SMOOTH);
        }

        if (texture) {
            glDisable(GL_TEXTURE_2D);
        }

        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

        if (!blending) {
            glEnable(GL_BLEND);
        }

        glLineWidth(2);

        // Shifting by the negative render position makes all later world coordinates relative to
        // the camera.
        glTranslated(
            -RenderPosition.renderPosX,
            -RenderPosition.renderPosY,
            -RenderPosition.renderPosZ);

        glPushMatrix();

        for (LabeledPosition position : this.waypoints) {
            if (!position.tooltip.equalsIgnoreCase(playerName)) continue;

            Cylinder cylinder = new Cylinder();

            glPushMatrix();

            // Every beam starts at world height 0, whatever the waypoint's Y, and the box below
            // reaches 256 blocks up with a half-block square footprint.
            double playery = 0;
            glTranslated(position.position.x, playery, position.position.z);
            // The first rotation spins the beam about the vertical axis by the current angle, and
            // the second adds a fixed 270-degree turn about the same axis.
            glRotated(this.rotation, 0, 0.5, 0);
            glRotated(270, 0, 1, 0);
            glColor4f(1, 1, 1, 0.2f);

            RenderUtils.drawBoxWithNormals(-0.25, 0.0, -0.25, 0.25, 256.0, 0.25);

            glPopMatrix();
        }

        glPopMatrix();

        for (LabeledPosition waypoint : waypoints) {
            if (!waypoint.tooltip.equalsIgnoreCase(playerName)) continue;

            // Only X and Z separate the player from this position, because the player's own Y is
            // passed in; this value drives the label scale, while the text shows the full 3D
            // distance.
            double distanceFromPlayer = Minecraft.getInstance().player.distanceTo(waypoint.position.x, Minecraft.getInstance().player.posY, waypoint.position.z);

            String text = waypoint.title + strings[0]
                    + Math.round(Minecraft.getInstance().player.distanceTo(waypoint.position.x, waypoint.position.y, waypoint.position.z)) + "";

            BaseTextRenderer fontRenderer = Minecraft.getInstance().fontRenderer;

            float f = 1.6f;
            float f1 = 0.016666668F * f;
            glPushMatrix();

            double minRenderDistance = 6;
            double renderDistance = sqrt((distanceFromPlayer * distanceFromPlayer / minRenderDistance) * minRenderDistance);

            // The label sits one block above the player's Y at the waypoint's X/Z, rotates to face
            // the viewer, and takes a negative scale that flips Y into the font's downward-growing
            // pixel coordinates.
            glTranslatef((float) waypoint.position.x, (float) Minecraft.getInstance().player.posY + 1, (float) waypoint.position.z);
            glNormal3f(0.0f, 1.0f, 0.0f);
            glRotatef(-RenderPosition.viewer.yaw, 0.0f, 1.0f, 0.0f);
            glRotatef(RenderPosition.viewer.pitch, 1.0f, 0.0f, 0.0f);
            // f1 is 0.016666668 × 1.6, about 0.0267 world units per font pixel before any distance
            // scaling.
            glScalef(-f1, -f1, f1);

            double minRD2 = minRenderDistance * minRenderDistance;
            double distanceFromPlayer2 = distanceFromPlayer * distanceFromPlayer;
            // This works out to distance / 6, so a label 12 blocks away gets sqrt(144 / 36) = 2
            // and is drawn twice as large, which keeps its on-screen size roughly constant.
            double renderDistance2 = sqrt(distanceFromPlayer2 / minRD2);


            // At 6 blocks or closer no extra scale is applied, so near labels keep the base size.
            if (distanceFromPlayer > minRenderDistance) {
                glScaled(renderDistance2, renderDistance2, renderDistance2);
            }

            glColor4f(0, 0, 0, 0.6f);

            Minecraft.getInstance().entityRenderer.setLightLevel(0.0D);
            glDisable(GL_LIGHTING);
            // With depth writes and the depth test off, the label draws over terrain and does not
            // hide anything drawn after it.
            glDepthMask(false);
            glDisable(GL_DEPTH_TEST);
            glEnable(GL_BLEND);
            glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            Tessellator tessellator = Tessellator.instance;


            int j2 = 0;
            glDisable(GL_TEXTURE_2D);
            tessellator.beginQuads();
            // i1 is half the text width, so a 40-pixel text gives a backdrop quad from x = -21 to
            // 21 and y = -1 to 8, one pixel wider than the text on each side.
            int i1 = fontRenderer.getStringWidth(text) / 2;
            tessellator.setColor(0, 0, 0, 0.6f);
            tessellator.emitVertex((double) (-i1 - 1), (double) (-1 + j2), 0.0D);
            tessellator.emitVertex((double) (-i1 - 1), (double) (8 + j2), 0.0D);
            tessellator.emitVertex((double) (i1 + 1), (double) (8 + j2), 0.0D);
            tessellator.emitVertex((double) (i1 + 1), (double) (-1 + j2), 0.0D);
            tessellator.flush();
            glEnable(GL_TEXTURE_2D);
            // The text is drawn twice: once with the first colour value while blending is on and
            // the light level is still zeroed, and again with colour -1 after resetLightLevel.
            fontRenderer.drawString(text, -fontRenderer.getStringWidth(text) / 2, j2, 553648127);
            Minecraft.getInstance().entityRenderer.resetLightLevel(0.0D);

            fontRenderer.drawString(text, -fontRenderer.getStringWidth(text) / 2, j2, -1);
            glDisable(GL_BLEND);
            // Depth and colour are restored for each label, so the next loop pass and the code
            // after the loop start from the same state.
            glEnable(GL_DEPTH_TEST);
            glDepthMask(true);
            glColor4f(1, 1, 1, 1);
            glPopMatrix();
        }

        // Each flag saved at the top decides whether its state is turned back on or off. This also
        // undoes the depth-test disable left by the label loop when depth testing was on at entry.
        if (!lighting) {
            glDisable(GL_LINE_SMOOTH);
        }

        if (depth) {
            glEnable(GL_DEPTH_TEST);
        }

        if (texture) {
            glEnable(GL_TEXTURE_2D);
        }

        if (!blending) {
            glDisable(GL_BLEND);
        }

        glPopMatrix();

        Minecraft.getInstance().entityRenderer.resetLightLevel(0.0D);
    }

    @Override
    public void execute(String message, String[] parts) {
        String playerName;

        if (Minecraft.getInstance().isSingleplayer()) {
            playerName = strings[1];
        } else {
            playerName = Minecraft.getInstance().getCurrentChat().text.trim();
        }

        // The first getDescription().length() characters are dropped, so the message must be at
        // least that long or substring throws.
        String partialCommand = message.substring(getDescription().length()).trim();

        // The length test requires at least one character after the keyword and one separator. For
        // a three-letter keyword, a trimmed command of 8 characters passes (8 > 4) and the name is
        // its substring from index 4.
        if (partialCommand.toLowerCase().startsWith(strings[12]) && partialCommand.trim().length() > strings[12].length()+1) {
            String name = partialCommand.trim().substring(strings[12].length()+1);

            // The new waypoint takes the player's exact position and the current owner string;
            // nothing stops two waypoints from sharing a title.
            waypoints.add(new LabeledPosition(name,
                    new Vector3d(Minecraft.getInstance().player.posX,
                            Minecraft.getInstance().player.posY,
                            Minecraft.getInstance().player.posZ), playerName));
        }

        if (partialCommand.toLowerCase().startsWith(strings[5]) && partialCommand.trim().length() > strings[5].length()+1) {
            String name = partialCommand.trim().substring(strings[5].length()+1);

            // The copy-on-write list iterates over a snapshot, so removing inside the loop is
            // allowed. Every entry whose title and owner both match, ignoring case, is removed,
            // not just the first.
            for (LabeledPosition p : waypoints) {
                if (p.title.equalsIgnoreCase(name)) {
                    if (p.tooltip.equalsIgnoreCase(playerName)) {
                        waypoints.remove(p);
                    }
                }
            }
        }

        // Clearing drops the waypoints of every owner, not only the current one.
        if (partialCommand.toLowerCase().startsWith(strings[14])) {
            waypoints.clear();
        }

        // The listing prints every waypoint whatever its owner, with each coordinate and the 3D
        // distance rounded.
        if (partialCommand.toLowerCase().startsWith(strings[9])) {
            Minecraft.getInstance().player.sendMessage(strings[6]);

            for (LabeledPosition p : waypoints) {
                Minecraft.getInstance().player.sendMessage(strings[11] + p.title
                        + strings[7] + Math.round(p.position.x) + strings[13] + Math.round(p.position.y) + strings[10] + Math.round(p.position.z)
                    + strings[8]+Math.round(Minecraft.getInstance().player.distanceTo(p.position.x, p.position.y, p.position.z)));
            }
        }
    }
    // Decodes the string table.
    static {
        // The loop fills the table one slot at a time and publishes it to strings only after the
        // last slot is written.
        String[] table = new String[16];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        // Starting at state -1 matches no case in the switch below, so the first decoded value
        // goes through the fall-through path after it into slot 0.
        int state = -1;
        decode : while (true) {
            int currentState = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int limit = length;
            char[] buffer = chars;
            int pass;
            if (length == 1) {
                pass = 0;
            } else {
                pass = 1;
            }
            while (true) {
                if (pass == 0) {
                    char[] work = buffer;
                    int position = index;
                    while (true) {
                        char c = work[position];
                        int key;
                        // The keys repeat every five characters, based on the running index, as in
                        // the recipe class's initializer but with different key values.
                        switch (index % 5) {
                            case 0: {
                                key = 25;
                                break;
                            }
                            case 1: {
                                key = 69;
                                break;
                            }
                            case 2: {
                                key = 71;
                                break;
                            }
                            case 3: {
                                key = 64;
                                break;
                            }
                            default: {
                                key = 19;
                            }
                        }
                        work[position] = (char)(c ^ key);
                        index += 1;
                        // For a non-empty input this breaks after one character, handing control
                        // back to the end check.
                        if ((limit = limit) != 0) break;
                        work = buffer;
                        position = limit;
                    }
                    pass = 1;
                    continue;
                }
                if ((limit = limit) <= index) {
                    String value = new String(buffer).intern();
                    limit = limit;
                    // Case n writes slot n + 1 and moves to state n + 1. Case 14 writes slot 15
                    // and then assigns the finished table to strings, which ends the loop.
                    switch (currentState) {
                        case 0: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 2;
                            state = 1;
                            continue decode;
                        }
                        case 1: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 3;
                            state = 2;
                            continue decode;
                        }
                        case 2: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 4;
                            state = 3;
                            continue decode;
                        }
                        case 3: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 5;
                            state = 4;
                            continue decode;
                        }
                        case 4: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 6;
                            state = 5;
                            continue decode;
                        }
                        case 5: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 7;
                            state = 6;
                            continue decode;
                        }
                        case 6: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 8;
                            state = 7;
                            continue decode;
                        }
                        case 7: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 9;
                            state = 8;
                            continue decode;
                        }
                        case 8: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 10;
                            state = 9;
                            continue decode;
                        }
                        case 9: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 11;
                            state = 10;
                            continue decode;
                        }
                        case 10: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 12;
                            state = 11;
                            continue decode;
                        }
                        case 11: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 13;
                            state = 12;
                            continue decode;
                        }
                        case 12: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 14;
                            state = 13;
                            continue decode;
                        }
                        case 13: {
                            target[slot] = value;
                            target = table;
                            encoded = "";
                            slot = 15;
                            state = 14;
                            continue decode;
                        }
                        case 14: {
                            target[slot] = value;
                            strings = table;
                            break decode;
                        }
                    }
                    // Runs only for the initial state -1: it stores slot 0 and moves to state 0
                    // for slot 1.
                    target[slot] = value;
                    target = table;
                    encoded = "";
                    slot = 1;
                    state = 0;
                    continue decode;
                }
                pass = 0;
            }
        }
    }
}
