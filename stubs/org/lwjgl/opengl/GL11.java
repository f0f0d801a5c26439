/*
 * Unlike LWJGL, which calls into a current GL context, no method here touches one: glEnable,
 * glDisable, glIsEnabled and glGetBoolean share one Java set, and the drawing calls return without
 * effect.
 */
package org.lwjgl.opengl;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for the OpenGL binding: no GL context exists here, so nothing is drawn; enabled capabilities are kept. */
public class GL11 {
    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_LINES = 1;
    public static final int GL_LINE_LOOP = 2;
    public static final int GL_LINE_STRIP = 3;
    public static final int GL_TRIANGLES = 4;
    public static final int GL_QUADS = 7;
    public static final int GL_EQUAL = 514;
    public static final int GL_LEQUAL = 515;
    public static final int GL_GREATER = 516;
    public static final int GL_SRC_COLOR = 768;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
    public static final int GL_LINE_SMOOTH = 2848;
    public static final int GL_LINE_WIDTH_RANGE = 2850;
    public static final int GL_CULL_FACE = 2884;
    public static final int GL_LIGHTING = 2896;
    public static final int GL_FOG = 2912;
    public static final int GL_DEPTH_TEST = 2929;
    public static final int GL_ALPHA_TEST = 3008;
    public static final int GL_BLEND = 3042;
    public static final int GL_COLOR_LOGIC_OP = 3058;
    public static final int GL_LINE_SMOOTH_HINT = 3154;
    public static final int GL_POLYGON_SMOOTH_HINT = 3155;
    public static final int GL_TEXTURE_2D = 3553;
    public static final int GL_NICEST = 4354;
    public static final int GL_OR_REVERSE = 5387;
    public static final int GL_MODELVIEW = 5888;
    public static final int GL_TEXTURE = 5890;
    public static final int GL_FLAT = 7424;
    public static final int GL_SMOOTH = 7425;
    public static final int GL_LINEAR = 9729;
    public static final int GL_TEXTURE_MAG_FILTER = 10240;
    public static final int GL_TEXTURE_MIN_FILTER = 10241;

    /**
     * One static set serves the whole JVM rather than a per-context state, and nothing here clears
     * it, so capabilities enabled by one test stay enabled for the next.
     */
    private static final Set<Integer> enabled = new HashSet<Integer>();

    /**
     * Real GL returns the context's values, and for GL_LINE_WIDTH_RANGE it returns the minimum of
     * two. This stub gives 1.0 for that name and 0.0 for every other name.
     */
    public static float glGetFloat(int name) {
        return name == GL_LINE_WIDTH_RANGE ? 1.0F : 0.0F;
    }

    /** A capability queried as a boolean answers whether it is enabled, as in GL. */
    public static boolean glGetBoolean(int name) {
        return enabled.contains(name);
    }

    public static void glEnable(int cap) {
        enabled.add(cap);
    }

    public static void glDisable(int cap) {
        enabled.remove(cap);
    }

    public static boolean glIsEnabled(int cap) {
        return enabled.contains(cap);
    }

    // Drawing, matrix and pipeline state calls: nothing is drawn, so they do nothing.
    public static void glBegin(int mode) {}
    public static void glEnd() {}
    public static void glVertex2d(double x, double y) {}
    public static void glVertex2f(float x, float y) {}
    public static void glVertex3d(double x, double y, double z) {}
    public static void glTexCoord2f(float s, float t) {}
    public static void glNormal3f(float nx, float ny, float nz) {}
    public static void glColor3f(float red, float green, float blue) {}
    public static void glColor4f(float red, float green, float blue, float alpha) {}
    public static void glColor4b(byte red, byte green, byte blue, byte alpha) {}
    public static void glColor4ub(byte red, byte green, byte blue, byte alpha) {}
    public static void glPushMatrix() {}
    public static void glPopMatrix() {}
    public static void glLoadIdentity() {}
    public static void glMatrixMode(int mode) {}
    public static void glTranslatef(float x, float y, float z) {}
    public static void glTranslated(double x, double y, double z) {}
    public static void glRotatef(float angle, float x, float y, float z) {}
    public static void glRotated(double angle, double x, double y, double z) {}
    public static void glScalef(float x, float y, float z) {}
    public static void glScaled(double x, double y, double z) {}
    public static void glOrtho(double left, double right, double bottom, double top, double zNear, double zFar) {}
    public static void glViewport(int x, int y, int width, int height) {}
    public static void glScissor(int x, int y, int width, int height) {}
    public static void glLineWidth(float width) {}
    public static void glBlendFunc(int sfactor, int dfactor) {}
    public static void glAlphaFunc(int func, float ref) {}
    public static void glDepthFunc(int func) {}
    public static void glDepthMask(boolean flag) {}
    public static void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {}
    public static void glShadeModel(int mode) {}
    public static void glHint(int target, int mode) {}
    public static void glLogicOp(int opcode) {}
    public static void glPolygonOffset(float factor, float units) {}
    public static void glClearColor(float red, float green, float blue, float alpha) {}
    public static void glClearDepth(double depth) {}
    public static void glClear(int mask) {}
    public static void glBindTexture(int target, int texture) {}
    public static void glTexParameterf(int target, int pname, float param) {}
    public static void glTexParameteri(int target, int pname, int param) {}
    public static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, ByteBuffer pixels) {}
    public static void glCopyTexSubImage2D(int target, int level, int xoffset, int yoffset, int x, int y, int width, int height) {}
    public static void glNewList(int list, int mode) {}
    public static void glEndList() {}
    public static void glCallList(int list) {}
    public static void glEnableClientState(int cap) {}
    public static void glDisableClientState(int cap) {}
    public static void glVertexPointer(int size, int stride, FloatBuffer pointer) {}
    public static void glTexCoordPointer(int size, int stride, FloatBuffer pointer) {}
    public static void glTexCoordPointer(int size, int stride, ShortBuffer pointer) {}
    public static void glColorPointer(int size, boolean unsigned, int stride, ByteBuffer pointer) {}
    public static void glNormalPointer(int stride, ByteBuffer pointer) {}
    public static void glDrawArrays(int mode, int first, int count) {}

    public static void glVertexPointer(int size, int type, int stride, long bufferOffset) {}

    public static final int GL_VERTEX_ARRAY = 32884;

    public static final int GL_FLOAT = 5126;
}
