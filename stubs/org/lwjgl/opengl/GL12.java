package org.lwjgl.opengl;

/** Stand-in for the OpenGL 1.2 binding (no GL context here): only the constant the code uses. */
public final class GL12 {
    public static final int GL_RESCALE_NORMAL = 32826;

    private GL12() {}
}
