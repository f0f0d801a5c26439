package org.lwjgl.opengl;

/** Stand-in for the OpenGL 2.0 shader binding: no GL context here, so no program is ever linked and no name has a location. */
public final class GL20 {
    private GL20() {}

    /** As GL does for a name that the program does not hold: -1. */
    public static int glGetAttribLocation(int program, CharSequence name) {
        return -1;
    }

    /** As GL does for a name that the program does not hold: -1. */
    public static int glGetUniformLocation(int program, CharSequence name) {
        return -1;
    }

    public static void glUseProgram(int program) {}
    public static void glUniform1i(int location, int v0) {}
}
