/*
 * A toggleable display module that records the render position while the player moves and draws
 * the points as a green line strip that fades with distance. Enabling registers the module with
 * Client2.INSTANCE.world and disabling unregisters it, so the two handlers receive events only
 * while the module is on; each also checks isEnabled. Points build up in trailPoints across
 * frames, and nothing in this class removes them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import static org.lwjgl.opengl.GL11.*;

public class TrailModule extends ToggleModule implements LegacyMarker
{
  /**
   * Each entry is {x, y, z}.
   */
  private List<double[]> trailPoints = new ArrayList();
  // Obfuscated string literal, XOR-decoded when the class is loaded
  private static final String moduleName = decode("");

  /**
   * The same position-cycled XOR as ColoredFontRenderer's decode, with different keys.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 60;
          break;
        case 1:
          key = 110;
          break;
        case 2:
          key = 31;
          break;
        case 3:
          key = 34;
          break;
        default:
          key = 46;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }

  public TrailModule() {
    super(moduleName, Category.DISPLAY);
  }

  @Override
  public void onEnable()
  {
    super.onEnable();
    Client2.INSTANCE.world.register(this);
  }

  @Override
  public void onDisable()
  {
    super.onDisable();
    Client2.INSTANCE.world.unregister(this);
  }

  @EventHandler
  public void onRenderWorld(RenderWorldEvent event)
  {
    if (!isEnabled()) return;
    glPushMatrix();
    glLineWidth(2.0F);

    // The current enable states are saved so that only what this method changed gets restored.
    boolean texture = glIsEnabled(GL_TEXTURE_2D);
    boolean light   = glIsEnabled(GL_LIGHTING);
    boolean line    = glIsEnabled(GL_LINE_SMOOTH);
    boolean blend   = glIsEnabled(GL_BLEND);

    if (texture) glDisable(GL_TEXTURE_2D);
    if (light) glDisable(GL_LIGHTING);
    glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
    if (!blend) glEnable(GL_BLEND);
    glBegin(GL_LINE_STRIP);
    for (double[] point : trailPoints)
    {
      // Distance uses only x and y. Points beyond 100 are skipped, and alpha falls linearly: a
      // point 25 away gets 0.75.
      double distance = Math.abs(Math.hypot(point[0] - RenderPosition.renderPosX, point[1] - RenderPosition.renderPosY));

      if (distance > 100.0D) continue;
      glColor4f(0.0F, 1.0F, 0.0F, 1.0F - (float)(distance / 100.0D));
      // Vertices are offset by the same render position used in the distance test.
      glVertex3d(point[0] - RenderPosition.renderPosX, point[1] - RenderPosition.renderPosY, point[2] - RenderPosition.renderPosZ);
    }

    glEnd();
    if (!blend) glDisable(GL_BLEND);
    if (texture) glEnable(GL_TEXTURE_2D);
    if (light) glEnable(GL_LIGHTING);
    glPopMatrix();
  }

  @EventHandler
  public void onPlayerUpdate(PlayerBoundGoal eventPlayerUpdate) {
    if (!isEnabled()) return;

    // Points are added only while a movement input is non-zero.
    if ((Minecraft.getMinecraft().player.input.offsetY != 0.0F) || (Minecraft.getMinecraft().player.input.offsetX != 0.0F))
    {
      double x = RenderPosition.renderPosX;
      double y = RenderPosition.renderPosY;
      double z = RenderPosition.renderPosZ;

      // y is lowered by the player's yOffset and then raised by 0.2.
      trailPoints.add(new double[] { x, 
        y - eventPlayerUpdate.getPlayer().yOffset + 0.2D, 
        z });
    }
  }
}
