/*
 * Runs one full-screen shader step that reads an input framebuffer and writes into an output
 * framebuffer through a named shader program. Extra samplers and their integer pairs are queued
 * with addUniform into four parallel lists, and the projection matrix comes from
 * setProjectionMatrix. Render resets GL state, sets every uniform, binds the program, clears and
 * targets the output, draws one quad covering it, then unbinds the program, the output, the input
 * texture and any framebuffer-valued samplers. Release frees the program.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import javax.vecmath.Matrix4f;

import org.lwjgl.opengl.GL11;

public class ShaderPass {
   private final ShaderProgram shaderProgram;
   public final Framebuffer input;
   public final Framebuffer output;
   /**
    * Four parallel lists: entry i of each describes the same extra sampler, so they must always
    * grow together, as addUniform does.
    */
   private final List uniformValues = Lists.newArrayList();
   private final List uniformNames = Lists.newArrayList();
   private final List uniformX = Lists.newArrayList();
   private final List uniformY = Lists.newArrayList();
   /**
    * Null until setProjectionMatrix is called; render passes it to the matrix uniform as it
    * stands.
    */
   private Matrix4f projectionMatrix;
   /**
    * Seven-entry name table filled once by the static initializer; render uses entries 0 to 6 as
    * uniform and sampler names.
    */
   private static final String[] lookupStrings;

   public ShaderPass(ResourceManager resourceManager, String name, Framebuffer input, Framebuffer output) throws ShaderException {
      this.shaderProgram = new ShaderProgram(resourceManager, name);
      this.input = input;
      this.output = output;
   }

   public void release() {
      // Only the shader program is released; the two framebuffers stay with whoever supplied them.
      this.shaderProgram.release();
   }

   public void addUniform(String name, Object value, int x, int y) {
      // Inserting at the current size appends, keeping the four lists aligned; this entry's
      // integer pair is later sent under a name suffixed with its position.
      this.uniformNames.add(this.uniformNames.size(), name);
      this.uniformValues.add(this.uniformValues.size(), value);
      this.uniformX.add(this.uniformX.size(), Integer.valueOf(x));
      this.uniformY.add(this.uniformY.size(), Integer.valueOf(y));
   }

   private void resetGlState() {
      // Puts fixed-function state into a known baseline so earlier rendering cannot tint or blend
      // the full-screen quad: white color, blending, depth test, alpha test, fog and lighting off,
      // and 2D texturing on with no texture bound.
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glDisable(GL11.GL_BLEND);
      GL11.glDisable(GL11.GL_DEPTH_TEST);
      GL11.glDisable(GL11.GL_ALPHA_TEST);
      GL11.glDisable(GL11.GL_FOG);
      GL11.glDisable(GL11.GL_LIGHTING);
      GL11.glDisable(2903);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
   }

   public void setProjectionMatrix(Matrix4f projectionMatrix) {
      this.projectionMatrix = projectionMatrix;
   }

   public void render(float partialTicks) {
      this.resetGlState();
      // The input is detached as a render target before it is read as a sampler.
      this.input.unbindFramebuffer();
      float outWidth = this.output.framebufferWidth;
      float outHeight = this.output.framebufferHeight;
      // Viewport matches the output size so the quad fills it exactly.
      GL11.glViewport(0, 0, (int)outWidth, (int)outHeight);
      this.shaderProgram.setSampler(lookupStrings[6], this.input);

      for (int i = 0; i < this.uniformValues.size(); ++i) {
         this.shaderProgram.setSampler((String)this.uniformNames.get(i), this.uniformValues.get(i));
         // The integer pair for entry i goes to a uniform named by table entry 2 followed by the
         // decimal index, so the third added sampler uses suffix 2.
         this.shaderProgram.getUniformOrDefault(new StringBuilder(lookupStrings[2]).append(i).toString()).setInts(((Integer)this.uniformX.get(i)).intValue(), ((Integer)this.uniformY.get(i)).intValue());
      }

      this.shaderProgram.getUniformOrDefault(lookupStrings[3]).setMatrix(this.projectionMatrix);
      this.shaderProgram.getUniformOrDefault(lookupStrings[1]).setFloats(this.input.framebufferWidth, this.input.framebufferHeight);
      this.shaderProgram.getUniformOrDefault(lookupStrings[5]).setFloats(outWidth, outHeight);
      this.shaderProgram.getUniformOrDefault(lookupStrings[4]).setFloat(partialTicks);
      Minecraft minecraft = Minecraft.getInstance();
      this.shaderProgram.getUniformOrDefault(lookupStrings[0]).setInts(minecraft.displayWidth, minecraft.displayHeight);
      // Uniforms are set before the program is bound, and the output is cleared before it becomes
      // the target.
      this.shaderProgram.bind();
      this.output.clear();
      this.output.bindFramebuffer(false);
      // Depth writes and alpha writes are off while the quad is drawn, so only color channels
      // change; both masks are restored right after.
      GL11.glDepthMask(false);
      GL11.glColorMask(true, true, true, false);
      Tessellator tessellator = Tessellator.instance;
      tessellator.beginQuads();
      tessellator.setColorRgb(-1);
      // Quad corners go from (0, height) to (0, 0) in output pixels at depth 500.
      tessellator.emitVertex(0.0D, (double)outHeight, 500.0D);
      tessellator.emitVertex((double)outWidth, (double)outHeight, 500.0D);
      tessellator.emitVertex((double)outWidth, 0.0D, 500.0D);
      tessellator.emitVertex(0.0D, 0.0D, 500.0D);
      tessellator.flush();
      GL11.glDepthMask(true);
      GL11.glColorMask(true, true, true, true);
      this.shaderProgram.unbind();
      this.output.unbindFramebuffer();
      this.input.unbindTexture();

      // Framebuffer-valued samplers are unbound after the draw; values of other types are left as
      // they are.
      for (Object value : this.uniformValues) {
         if (value instanceof Framebuffer) {
            ((Framebuffer)value).unbindTexture();
         }
      }
   }

   public ShaderProgram getShaderProgram() {
      return this.shaderProgram;
   }

   // Decodes the obfuscated string table.
   static {
      // Fills the table one slot per pass of the outer loop: step selects the case that stores the
      // interned result, sets the next slot index and advances step, and the last case publishes
      // the array to lookupStrings and leaves the loop, so slots fill in order 0 to 6.
      String[] table = new String[7];
      String[] strings = table;
      int index = 0;
      String encoded = "";
      int step = -1;


      outer:
      while (true) {
         int cur = step;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int end = length;
         char[] buffer = chars;
         boolean checkEnd;
         if (length == 1) {
            checkEnd = false;
         } else {
            checkEnd = true;
         }

         while (true) {
            if (!checkEnd) {
               char[] work = buffer;
               int at = pos;

               while (true) {
                  char ch = work[at];
                  byte key;
                  // Each character is XORed with one of five key values chosen by its position
                  // modulo 5.
                  switch (pos % 5) {
                     case 0:
                        key = 18;
                        break;
                     case 1:
                        key = 71;
                        break;
                     case 2:
                        key = 124;
                        break;
                     case 3:
                        key = 11;
                        break;
                     default:
                        key = 40;
                  }

                  work[at] = (char)(ch ^ key);
                  ++pos;
                  if (end != 0) {
                     checkEnd = true;
                     break;
                  }

                  work = buffer;
                  at = end;
               }
            } else {
               if (end > pos) {
                  checkEnd = false;
                  continue;
               }

               String value = (new String(buffer)).intern();
               switch (cur) {
                  case 0:
                     strings[index] = value;
                     strings = table;
                     index = 2;
                     encoded = "";
                     step = 1;
                     break;
                  case 1:
                     strings[index] = value;
                     strings = table;
                     index = 3;
                     encoded = "";
                     step = 2;
                     break;
                  case 2:
                     strings[index] = value;
                     strings = table;
                     index = 4;
                     encoded = "";
                     step = 3;
                     break;
                  case 3:
                     strings[index] = value;
                     strings = table;
                     index = 5;
                     encoded = "";
                     step = 4;
                     break;
                  case 4:
                     strings[index] = value;
                     strings = table;
                     index = 6;
                     encoded = "";
                     step = 5;
                     break;
                  case 5:
                     strings[index] = value;
                     lookupStrings = table;
                     break outer;
                  default:
                     strings[index] = value;
                     strings = table;
                     index = 1;
                     encoded = "";
                     step = 0;
               }
               break;
            }
         }
      }

   }
}
