package org.lwjgl.opengl;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the OpenGL binding: no GL context exists here, so nothing is drawn; enabled capabilities are kept. */
public class GL11 {
    public static final int GL_LINE_SMOOTH = 2848;
    public static final int GL_LINE_WIDTH_RANGE = 2850;

    private static final Set<Integer> enabled = new HashSet<Integer>();

    public static float glGetFloat(int name) {
        return name == GL_LINE_WIDTH_RANGE ? 1.0F : 0.0F;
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
}
