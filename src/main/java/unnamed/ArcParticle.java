/*
 * Draws the start entity's model flying from where that entity stands toward a second entity over
 * a short lifetime. The constructor fixes both entities and the lifetime, tick() counts ticks and
 * kills the particle at the end, and render() turns the count into an eased position each frame.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ArcParticle extends Particle {
  
  private Entity startPoint;
  private Entity endPoint;
  private int tick;
  private int duration;
  private float yOffset;
  
  public ArcParticle (World world, Entity startPoint, Entity endPoint, float yOffset) {
    super(world, startPoint.posX, startPoint.posY, startPoint.posZ, startPoint.motionX, startPoint.motionY, startPoint.motionZ);
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    // Lifetime in ticks; tick() calls setDead once the counter reaches this value.
    duration = 3;
    this.yOffset = yOffset;
  }
  
  @Override
  public void render (Tessellator tessellator, float partialTicks, float viewX, float viewZ, float viewYZ, float viewXY, float viewXZ) {
    float progress = (this.tick + partialTicks) / this.duration;
    // Squaring eases in: at progress 0.5 the model has covered only a quarter of the path.
    float delta = progress * progress;
    double startX = this.startPoint.posX;
    double startY = this.startPoint.posY;
    double startZ = this.startPoint.posZ;
    // Only the end point is interpolated by partialTicks, so a moving target is followed smoothly
    // while the start uses its current position.
    double endX = this.endPoint.prevPosX + (this.endPoint.posX - this.endPoint.prevPosX) * partialTicks;
    double endY = this.endPoint.prevPosY + (this.endPoint.posY - this.endPoint.prevPosY) * partialTicks + this.yOffset;
    double endZ = this.endPoint.prevPosZ + (this.endPoint.posZ - this.endPoint.prevPosZ) * partialTicks;
    double x = startX + (endX - startX) * delta;
    double y = startY + (endY - startY) * delta;
    double z = startZ + (endZ - startZ) * delta;
    int brightness = this.getBrightnessForRender(partialTicks);
    // Block light sits in the low 16 bits and sky light above them, e.g. 15728880 splits into 240
    // and 240.
    int blockLight = brightness % 65536;
    int skyLight = brightness / 65536;
    MultiTexture.multiTexCoord2f(MultiTexture.secondTextureUnit, blockLight / 1.0f, skyLight / 1.0f);
    GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    double dx = x - Particle.renderPosX;
    double dy = y - Particle.renderPosY;
    double dz = z - Particle.renderPosZ;
    
    RenderPosition.instance.renderEntity(this.startPoint, (float) dx, (float) dy, (float) dz, this.startPoint.rotationYaw, partialTicks);
  }
  
  @Override
  public void tick () {
    ++this.tick;
    if (this.tick == this.duration) {
      setDead();
    }
    
  }
  
  @Override
  public int getRenderType () {
    return 3;
  }
}
