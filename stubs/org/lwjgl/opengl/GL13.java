package org.lwjgl.opengl;

/** Stand-in for the OpenGL 1.3 binding: no GL context exists here, so texture unit switches do nothing. */
public final class GL13 {
    public static final int GL_MULTISAMPLE = 32925;
    public static final int GL_SAMPLE_ALPHA_TO_COVERAGE = 32926;

    private GL13() {}

    public static void glActiveTexture(int texture) {}
}
