package org.lwjgl.opengl;

import java.nio.FloatBuffer;

/** Stand-in for the OpenGL 1.5 (buffer object) binding: no GL context here; buffer ids are handed out, data is not uploaded. */
public final class GL15 {
    public static final int GL_ARRAY_BUFFER = 34962;
    public static final int GL_STATIC_DRAW = 35044;

    private static int lastBuffer;

    private GL15() {}

    public static int glGenBuffers() {
        return ++lastBuffer;
    }

    public static void glBindBuffer(int target, int buffer) {}
    public static void glBufferData(int target, FloatBuffer data, int usage) {}
}
