/*
 * Static helpers for GUI and world rendering over fixed-function OpenGL and the shared
 * Tessellator: converting between display pixels and scaled GUI coordinates, drawing lines, boxes,
 * and textured or coloured rectangles, and packing or mixing colours. Most helpers change global
 * GL state such as blending, texturing, depth testing and the shade model, and reset only some of
 * it to fixed values, so callers must expect the state each method leaves behind. Two
 * packed-colour layouts are used: drawRect, drawGradientRect and blendColors read alpha, red,
 * green, blue from high to low byte, while intToColor, colorToInt and setGlColorInt keep red in
 * the lowest byte and alpha in the highest.
 */
package unnamed;

import java.awt.Color;
import java.awt.Point;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

public class RenderUtils {
	public static WireframeBuffers helper = new WireframeBuffers();
	public static Point getScaledMousePoint(){
		Minecraft mc = Minecraft.getInstance();
		int factor=mc.gameSettings.guiScale;
		// A guiScale of 0 is treated as an effectively unbounded cap, so the display-size test in
		// the loop alone picks the scale.
		if(factor==0)factor=1000;
		int scale;
		// largest scale that still leaves at least 320x240 scaled pixels
        for(scale = 1; scale < factor && mc.displayWidth / (scale + 1) >= 320 && mc.displayHeight / (scale + 1) >= 240; ++scale)
        {
            ;
        }
	    // Mouse.getY counts from the bottom, so Y is flipped to a top-down coordinate; e.g. on
	    // 1920x1080 with no cap the loop stops at scale 4 (1080/5 = 216 < 240), and a mouse at
	    // (800, 1079) maps to (200, 270 - 269 - 1 = 0).
	    Point p=new Point(Mouse.getX()/scale, mc.displayHeight/scale - Mouse.getY()/scale-1);
	    return p;
	}
	public static Point getScaledPoint(int x,int y){
		Minecraft mc = Minecraft.getInstance();
		int scale;
		int factor=mc.gameSettings.guiScale;
		if(factor==0)factor=1000;
        // Same scale search as getScaledMousePoint; the two conversions only match while both
        // loops stay identical.
        for(scale = 1; scale < factor && mc.displayWidth / (scale + 1) >= 320 && mc.displayHeight / (scale + 1) >= 240; ++scale)
        {
            ;
        }
	    // Maps scaled GUI coordinates back to display pixels with a bottom-origin Y, e.g. scale 4
	    // on a 1080-high display turns (10, 0) into (40, 1079).
	    Point p=new Point(x*scale, mc.displayHeight - y*scale-1);
	    return  p;
	}
	public static void drawCubeQuads(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        Tessellator tessellator = Tessellator.instance;
        // Each begin/flush batch is submitted separately with mode 1. Batches one, two, five and
        // six pair consecutive corners that differ only in y, batch three pairs corners around the
        // y2 face and batch four around the y1 face. The last four batches each add one diagonal
        // across a side face: the x1, z1, z2 and x2 faces in turn.
        tessellator.begin(1);
        tessellator.emitVertex(x1, y1, z1);
        tessellator.emitVertex(x1, y2, z1);
        tessellator.emitVertex(x2, y1, z1);
        tessellator.emitVertex(x2, y2, z1);
        tessellator.emitVertex(x2, y1, z2);
        tessellator.emitVertex(x2, y2, z2);
        tessellator.emitVertex(x1, y1, z2);
        tessellator.emitVertex(x1, y2, z2);
        tessellator.flush();
        tessellator.begin(1);
        tessellator.emitVertex(x2, y2, z1);
        tessellator.emitVertex(x2, y1, z1);
        tessellator.emitVertex(x1, y2, z1);
        tessellator.emitVertex(x1, y1, z1);
        tessellator.emitVertex(x1, y2, z2);
        tessellator.emitVertex(x1, y1, z2);
        tessellator.emitVertex(x2, y2, z2);
        tessellator.emitVertex(x2, y1, z2);
        tessellator.flush();
        tessellator.begin(1);
        tessellator.emitVertex(x1, y2, z1);
        tessellator.emitVertex(x2, y2, z1);
        tessellator.emitVertex(x2, y2, z2);
        tessellator.emitVertex(x1, y2, z2);
        tessellator.emitVertex(x1, y2, z1);
        tessellator.emitVertex(x1, y2, z2);
        tessellator.emitVertex(x2, y2, z2);
        tessellator.emitVertex(x2, y2, z1);
        tessellator.flush();
        tessellator.begin(1);
        tessellator.emitVertex(x1, y1, z1);
        tessellator.emitVertex(x2, y1, z1);
        tessellator.emitVertex(x2, y1, z2);
        tessellator.emitVertex(x1, y1, z2);
        tessellator.emitVertex(x1, y1, z1);
        tessellator.emitVertex(x1, y1, z2);
        tessellator.emitVertex(x2, y1, z2);
        tessellator.emitVertex(x2, y1, z1);
        tessellator.flush();
        tessellator.begin(1);
        tessellator.emitVertex(x1, y1, z1);
        tessellator.emitVertex(x1, y2, z1);
        tessellator.emitVertex(x1, y1, z2);
        tessellator.emitVertex(x1, y2, z2);
        tessellator.emitVertex(x2, y1, z2);
        tessellator.emitVertex(x2, y2, z2);
        tessellator.emitVertex(x2, y1, z1);
        tessellator.emitVertex(x2, y2, z1);
        tessellator.flush();
        tessellator.begin(1);
        tessellator.emitVertex(x1, y2, z2);
        tessellator.emitVertex(x1, y1, z2);
        tessellator.emitVertex(x1, y2, z1);
        tessellator.emitVertex(x1, y1, z1);
        tessellator.emitVertex(x2, y2, z1);
        tessellator.emitVertex(x2, y1, z1);
        tessellator.emitVertex(x2, y2, z2);
        tessellator.emitVertex(x2, y1, z2);
        tessellator.flush();
        tessellator.begin(1);
        tessellator.emitVertex(x1, y1, z1);
        tessellator.emitVertex(x1, y2, z2);
        tessellator.flush();
        tessellator.begin(1);
        tessellator.emitVertex(x2, y1, z1);
        tessellator.emitVertex(x1, y2, z1);
        tessellator.flush();
        tessellator.begin(1);
        tessellator.emitVertex(x1, y1, z2);
        tessellator.emitVertex(x2, y2, z2);
        tessellator.flush();
        tessellator.begin(1);
        tessellator.emitVertex(x2, y1, z2);
        tessellator.emitVertex(x2, y2, z1);
        tessellator.flush();
	}
	public static void drawLine3d(double x, double y, double z, double x2, double y2, double z2, float lineWidth)
	{
		GL11.glPushMatrix();
	       
	        setupLineRendering();
	        
	        
			 // The width is set after setupLineRendering and stays in effect after return.
			 GL11.glLineWidth(lineWidth);
	        GL11.glBegin(GL11.GL_LINES);
	        GL11.glVertex3d(x, y, z);
	        GL11.glVertex3d(x2, y2, z2);
	        GL11.glEnd();
	        // These calls set fixed values rather than restoring earlier ones: blending off,
	        // texturing on, depth test on, smoothing and multisampling off. Lighting and the shade
	        // model, also changed by setupLineRendering, are not touched here.
	        GL11.glDisable(GL11.GL_BLEND);
	        GL11.glEnable(GL11.GL_TEXTURE_2D);
	        GL11.glDisable(GL11.GL_LINE_SMOOTH);
	        GL11.glEnable(GL11.GL_DEPTH_TEST);
	        GL11.glDisable(GL13.GL_MULTISAMPLE);
	        GL11.glDisable(GL13.GL_SAMPLE_ALPHA_TO_COVERAGE);
	        GL11.glPopMatrix();
	}
	public static void drawTexturedRect(int id,int x, int y, int w, int h) {
	    double hheight = h / 2.0;
	    double hwidth = w / 2.0;
	    GL11.glPushMatrix();
	    GL11.glDisable(GL11.GL_CULL_FACE);
	    GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
	    // Moves the origin to the rectangle centre and scales by half its size, so the -1..1
	    // square drawn below covers x..x+w and y..y+h; e.g. w=100 puts vertex x=-1 at x and x=1 at
	    // x+100. The z scale of 0 flattens every vertex onto one plane.
	    GL11.glTranslated(x + hwidth, y + hheight, 0);
	    GL11.glScaled(hwidth, hheight, 0);
	    GL11.glEnable(GL11.GL_BLEND);
	    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	    GL11.glColor4f(1, 1, 1, 1);
	    // Two triangles sharing the corners (1,1) and (-1,-1) form the quad, with texture
	    // coordinates 0..1 following vertex coordinates -1..1.
	    GL11.glBegin(GL11.GL_TRIANGLES);
	    GL11.glNormal3f(0,0,1);
	    GL11.glTexCoord2f(1, 1);
	    GL11.glVertex2d(1, 1);

	    GL11.glTexCoord2f(0, 1);
	    GL11.glVertex2d(-1, 1);

	    GL11.glTexCoord2f(0, 0);
	    GL11.glVertex2d(-1, -1);

	    GL11.glTexCoord2f(0, 0);
	    GL11.glVertex2d(-1, -1);

	    GL11.glTexCoord2f(1, 0);
	    GL11.glVertex2d(1, -1);

	    GL11.glTexCoord2f(1, 1);
	    GL11.glVertex2d(1, 1);
	    GL11.glEnd();

	    // Blending is switched off and texture 0 bound regardless of their earlier state; face
	    // culling stays disabled, since popping the matrix restores only the transform.
	    GL11.glDisable(GL11.GL_BLEND);
	    GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
	    GL11.glPopMatrix();
	}
	public static void drawTexturedQuadUv(int x, int y, int u, int v, int w, int h)
    {
        // 1/256: texel size of a 256x256 texture
        float uScale = 0.00390625F;
        float vScale = 0.00390625F;
        Tessellator tessellator=Tessellator.instance;
        tessellator.beginQuads();
        // u, v, w and h are counted in texels, e.g. u=16 and w=16 map to texture coordinates
        // 0.0625 to 0.125.
        tessellator.addVertexWithTexCoord(x + 0, y + h, 0, (u + 0) * uScale, (v + h) * vScale);
        tessellator.addVertexWithTexCoord(x + w, y + h,  0, (u + w) * uScale, (v + h) * vScale);
        tessellator.addVertexWithTexCoord(x + w, y + 0,  0, (u + w) * uScale, (v + 0) * vScale);
        tessellator.addVertexWithTexCoord(x + 0, y + 0,  0, (u + 0) * uScale, (v + 0) * vScale);
        tessellator.flush();
    }
	public static int blendColors(int col1, int col2, float ratio)
    {
        // Channels are unpacked as alpha, red, green and blue from high to low byte.
        int b1 = col1 & 0xFF;
        int g1 = col1 >> 8 & 0xFF;
        int r1 = col1 >> 16 & 0xFF;
        int a1 = col1 >> 24 & 0xFF;
        int b2 = col2 & 0xFF;
        int g2 = col2 >> 8 & 0xFF;
        int r2 = col2 >> 16 & 0xFF;
        int a2 = col2 >> 24 & 0xFF;
        // Each channel moves from the col1 value at ratio 0 to the col2 value at ratio 1.
        // Example: 200 and 100 at ratio 0.25 give 200 - 100*0.25 = 175.
        int b3 = (int)((float)b1 + (float)(b2 - b1) * ratio);
        int g3 = (int)((float)g1 + (float)(g2 - g1) * ratio);
        int r3 = (int)((float)r1 + (float)(r2 - r1) * ratio);
        int a3 = (int)((float)a1 + (float)(a2 - a1) * ratio);
        // ratio is not clamped, so outside 0..1 a channel can leave 0..255 and its bits run into
        // the neighbouring channel when shifted back. An alpha of 128 or more makes the packed
        // result negative.
        return b3 | g3 << 8 | r3 << 16 | a3 << 24;
    }
	public static void enableScissor(int x, int y, int w, int h){
		// w and h are the right and bottom edges in scaled GUI coordinates, not sizes; width and
		// height come from subtracting x and y.
		int width=w-x;
		int height=h-y;
		int factor=new ScaledResolution(Minecraft.getInstance().gameSettings,Minecraft.getInstance().displayWidth,Minecraft.getInstance().displayHeight).getScaleFactor();
		// Scales to framebuffer pixels and flips Y to the bottom origin glScissor expects, e.g.
		// (10, 20, 110, 70) at factor 2 on a 1080-high framebuffer gives glScissor(20, 940, 200,
		// 100). Only the box is set here; the scissor test itself is not enabled.
		GL11.glScissor(x*factor, Minecraft.getInstance().framebuffer.framebufferHeight - h*factor, width*factor, height*factor);
	}
    public static void setGlColor(Color color)
    {
        // Each 0..255 channel is divided into the 0..1 float range glColor4f takes.
        GL11.glColor4f((float)color.getRed() / 255f, (float)color.getGreen() / 255f, (float)color.getBlue() / 255f, (float)color
                .getAlpha() / 255f);
    }
    public static void setGlColorInt(int packed)
    {
        // Reads red from the lowest byte and alpha from the highest, the layout colorToInt
        // produces.
        GL11.glColor4ub((byte)(packed & 0xFF), (byte)(packed >> 8 & 0xFF), (byte)(packed >> 16 & 0xFF), (byte)(packed >> 24 & 0xFF));
    }
	public static void setupLineRendering() {
		GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_LIGHTING);
        // With depth testing off, lines draw over world geometry; drawLine3d turns it back on
        // afterwards.
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        // glGetFloat returns the lower bound of the supported line width range, and smoothing is
        // enabled only when that bound is above zero.
        if (GL11.glGetFloat(GL11.GL_LINE_WIDTH_RANGE) > 0)
            GL11.glEnable(GL11.GL_LINE_SMOOTH);

        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        GL11.glEnable(GL13.GL_MULTISAMPLE);
        GL11.glEnable(GL13.GL_SAMPLE_ALPHA_TO_COVERAGE);

        GL11.glShadeModel(GL11.GL_SMOOTH);
    }
	  public static Color intToColor(int packed)
	    {
	        // Inverse of colorToInt: red in the lowest byte, alpha in the highest.
	        return new Color(packed & 0xFF, packed >> 8 & 0xFF, packed >> 16 & 0xFF, packed >> 24 & 0xFF);
	    }
	  public static int colorToInt(Color color)
	    {
	        // An alpha of 128 or more sets the sign bit, so mostly opaque colours come out
	        // negative.
	        return color.getRed() | color.getGreen() << 8 | color.getBlue() << 16 | color.getAlpha() << 24;
	    }
	public static void drawColoredRect(int x1, int y1, int x2, int y2, int col)
    {
        // The packed int is read by the Slick Color constructor and bound as the current colour.
        // No blend or texture state is changed, so the caller must set those up.
        org.newdawn.slick.Color color=new org.newdawn.slick.Color(col);
        color.bind();
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f((float)x1, (float)y1);
        GL11.glVertex2f((float)x2, (float)y1);
        GL11.glVertex2f((float)x2, (float)y2);
        GL11.glVertex2f((float)x1, (float)y2);
        GL11.glEnd();
    }
	public static void drawGradientRect(double x, double y, double x2, double y2, int startColor, int endColor)
    {
        // f..f3 are the start colour's alpha, red, green and blue, and f4..f7 the end colour's,
        // each scaled to 0..1.
        float f = (float)(startColor >> 24 & 0xff) / 255F;
        float f1 = (float)(startColor >> 16 & 0xff) / 255F;
        float f2 = (float)(startColor >> 8 & 0xff) / 255F;
        float f3 = (float)(startColor & 0xff) / 255F;
        float f4 = (float)(endColor >> 24 & 0xff) / 255F;
        float f5 = (float)(endColor >> 16 & 0xff) / 255F;
        float f6 = (float)(endColor >> 8 & 0xff) / 255F;
        float f7 = (float)(endColor & 0xff) / 255F;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        Tessellator tessellator=Tessellator.instance;
        tessellator.beginQuads();
        // startColor goes on the two corners at y and endColor on the two at y2, so with smooth
        // shading the colour fades from y to y2 and stays constant across x.
        tessellator.setColor(f1, f2, f3, f);
        tessellator.emitVertex(x2, y, 0.0D);
        tessellator.emitVertex(x, y, 0.0D);
        tessellator.setColor(f5, f6, f7, f4);
        tessellator.emitVertex(x, y2, 0.0D);
        tessellator.emitVertex(x2, y2, 0.0D);
        tessellator.flush();
        // Leaves flat shading, blending off, and alpha test and texturing on, whatever the caller
        // had before.
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
	public static void drawBoxWithNormals(double x1, double y1, double z1, double x2, double y2, double z2){
		Tessellator tessellator=Tessellator.instance;
		tessellator.beginQuads();
		
		// Each face sets its normal before its four vertices, in the order z1, z2, y1, y2, x1, x2.
		// The normals point outward only when x1<x2, y1<y2 and z1<z2.
		tessellator.setNormal(0.0F, 0.0F, -1.0F);
         tessellator.emitVertex(x1, y2, z1);
         tessellator.emitVertex(x2, y2, z1);
         tessellator.emitVertex(x2, y1, z1);
         tessellator.emitVertex(x1, y1, z1);
         tessellator.setNormal(0.0F, 0.0F, 1.0F);
         tessellator.emitVertex(x1, y1, z2);
         tessellator.emitVertex(x2, y1, z2);
         tessellator.emitVertex(x2, y2, z2);
         tessellator.emitVertex(x1, y2, z2);
         tessellator.setNormal(0.0F, -1.0F, 0.0F);
         tessellator.emitVertex(x1, y1, z1);
         tessellator.emitVertex(x2, y1, z1);
         tessellator.emitVertex(x2, y1, z2);
         tessellator.emitVertex(x1, y1, z2);
         tessellator.setNormal(0.0F, 1.0F, 0.0F);
         tessellator.emitVertex(x1, y2, z2);
         tessellator.emitVertex(x2, y2, z2);
         tessellator.emitVertex(x2, y2, z1);
         tessellator.emitVertex(x1, y2, z1);
         tessellator.setNormal(-1.0F, 0.0F, 0.0F);
         tessellator.emitVertex(x1, y1, z2);
         tessellator.emitVertex(x1, y2, z2);
         tessellator.emitVertex(x1, y2, z1);
         tessellator.emitVertex(x1, y1, z1);
         tessellator.setNormal(1.0F, 0.0F, 0.0F);
         tessellator.emitVertex(x2, y1, z1);
         tessellator.emitVertex(x2, y2, z1);
         tessellator.emitVertex(x2, y2, z2);
         tessellator.emitVertex(x2, y1, z2);
         tessellator.setOffset(0.0D, 0.0D, 0.0D);
         tessellator.flush();
	}
	public static void drawRect(double left, double top, double right, double bottom, int color)
    {
        // The swaps leave left as the larger x and top as the larger y, so corners may be passed
        // in either order; e.g. left=10, right=50 becomes left=50, right=10.
        if (left < right){
        	double i = left;
            left = right;
            right = i;
        }
        if (top < bottom){
        	double j = top;
            top = bottom;
            bottom = j;
        }
        // color is read as alpha, red, green, blue from high to low byte, with f3 holding alpha.
        float f3 = (float)(color >> 24 & 0xff) / 255f;
        float f = (float)(color >> 16 & 0xff) / 255f;
        float f1 = (float)(color >> 8 & 0xff) / 255f;
        float f2 = (float)(color & 0xff) / 255f;
        Tessellator tessellator = Tessellator.instance;
        // Only the states changed here are restored afterwards.
        boolean flag = GL11.glIsEnabled(GL11.GL_BLEND);
        boolean flag1 = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
        if(!flag)
            GL11.glEnable(GL11.GL_BLEND);
        if(flag1)
            GL11.glDisable(GL11.GL_TEXTURE_2D);
        MultiTexture.blendFuncSeparate(770, 771, 1, 0);
        // This colour remains the current GL colour after the method returns.
        GL11.glColor4f(f, f1, f2, f3);
        tessellator.beginQuads();
        tessellator.emitVertex(left, bottom, 0.0D);
        tessellator.emitVertex(right, bottom, 0.0D);
        tessellator.emitVertex(right, top, 0.0D);
        tessellator.emitVertex(left, top, 0.0D);
        tessellator.flush();
        if(flag1)
            GL11.glEnable(GL11.GL_TEXTURE_2D);
        if(!flag)
            GL11.glDisable(GL11.GL_BLEND);
    }
}
